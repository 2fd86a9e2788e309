/*
 * Lays out for JNA a chained extension of four 32-bit limits on storage buffers and storage
 * textures in the vertex and fragment stages. The sealed base fixes the fields and their order.
 * ByReference and ByValue choose pointer or inline passing, and each can be built empty, over
 * given memory, or as a copy of another instance.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * WGPUCompatibilityModeLimits structure
 */
internal sealed class WGPUCompatibilityModeLimits(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField
    var chain: WGPUChainedStruct.ByValue = WGPUChainedStruct.ByValue()
/**
 * Each limit starts at 0 in a freshly constructed record and is written as given, with no range
 * check.
 */
@JvmField
var maxStorageBuffersInVertexStage: Int = 0
@JvmField
var maxStorageTexturesInVertexStage: Int = 0
@JvmField
var maxStorageBuffersInFragmentStage: Int = 0
@JvmField
var maxStorageTexturesInFragmentStage: Int = 0

    override fun getFieldOrder(): List<String> = listOf(
    "chain",
    "maxStorageBuffersInVertexStage",
    "maxStorageTexturesInVertexStage",
    "maxStorageBuffersInFragmentStage",
    "maxStorageTexturesInFragmentStage",
    )

    /**
     * ByReference for passing structs by reference.
     */
    class ByReference : WGPUCompatibilityModeLimits, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        
        // Both copy constructors give the new object the source's pointer. When the source owns
        // its memory, the two objects wrap one block, and a write from either one overwrites the
        // same bytes.
        constructor(other: io.dalbeto.wgpu.android.WGPUCompatibilityModeLimits) : this(other.pointer) {
            chain = other.chain
            maxStorageBuffersInVertexStage = other.maxStorageBuffersInVertexStage
            maxStorageTexturesInVertexStage = other.maxStorageTexturesInVertexStage
            maxStorageBuffersInFragmentStage = other.maxStorageBuffersInFragmentStage
            maxStorageTexturesInFragmentStage = other.maxStorageTexturesInFragmentStage
        }
    }

    /**
     * ByValue for passing structs by value.
     */
    class ByValue : WGPUCompatibilityModeLimits, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        
        constructor(other: io.dalbeto.wgpu.android.WGPUCompatibilityModeLimits) : this(other.pointer) {
            chain = other.chain
            maxStorageBuffersInVertexStage = other.maxStorageBuffersInVertexStage
            maxStorageTexturesInVertexStage = other.maxStorageTexturesInVertexStage
            maxStorageBuffersInFragmentStage = other.maxStorageBuffersInFragmentStage
            maxStorageTexturesInFragmentStage = other.maxStorageTexturesInFragmentStage
        }
    }
}
