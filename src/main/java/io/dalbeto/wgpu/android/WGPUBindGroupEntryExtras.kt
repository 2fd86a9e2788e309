/*
 * Maps for JNA an extension record linked into a chain through its leading chained-struct header,
 * followed by three pointer-and-count pairs for buffers, samplers and texture views. The sealed
 * base holds the fields and their layout order. ByReference and ByValue choose pointer or inline
 * passing, and each can copy another instance.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * WGPUBindGroupEntryExtras structure
 */
internal sealed class WGPUBindGroupEntryExtras(pointer: Pointer? = null) : Structure(pointer) {
    /**
     * Because it comes first in the field order, the embedded header sits at offset zero, so this
     * record's address is also its header's address.
     */
    @JvmField
    var chain: WGPUChainedStruct.ByValue = WGPUChainedStruct.ByValue()
@JvmField
var buffers: Pointer? = null
/**
 * Counts are Long, so JNA maps them to 64-bit native integers. Nothing here checks a count against
 * what its pointer refers to; the default is a null pointer with a count of 0.
 */
@JvmField
var bufferCount: Long = 0L
@JvmField
var samplers: Pointer? = null
@JvmField
var samplerCount: Long = 0L
@JvmField
var textureViews: Pointer? = null
@JvmField
var textureViewCount: Long = 0L

    override fun getFieldOrder(): List<String> = listOf(
    "chain",
    "buffers",
    "bufferCount",
    "samplers",
    "samplerCount",
    "textureViews",
    "textureViewCount",
    )

    /**
     * ByReference for passing structs by reference.
     */
    class ByReference : WGPUBindGroupEntryExtras, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        
        constructor(other: io.dalbeto.wgpu.android.WGPUBindGroupEntryExtras) : this(other.pointer) {
            chain = other.chain
            buffers = other.buffers
            bufferCount = other.bufferCount
            samplers = other.samplers
            samplerCount = other.samplerCount
            textureViews = other.textureViews
            textureViewCount = other.textureViewCount
        }
    }

    /**
     * ByValue for passing structs by value.
     */
    class ByValue : WGPUBindGroupEntryExtras, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        
        constructor(other: io.dalbeto.wgpu.android.WGPUBindGroupEntryExtras) : this(other.pointer) {
            chain = other.chain
            buffers = other.buffers
            bufferCount = other.bufferCount
            samplers = other.samplers
            samplerCount = other.samplerCount
            textureViews = other.textureViews
            textureViewCount = other.textureViewCount
        }
    }
}
