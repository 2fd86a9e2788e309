/*
 * Gives JNA the layout of one bind-group layout entry: an optional chain pointer, a binding
 * number, a visibility value, an array size, and four embedded layouts for buffer, sampler,
 * texture and storage texture. The sealed base owns the fields and their order. ByReference and
 * ByValue choose how the entry is passed, and each has an empty, a memory-backed and a copying
 * constructor.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * WGPUBindGroupLayoutEntry structure
 */
internal sealed class WGPUBindGroupLayoutEntry(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField
    var nextInChain: Pointer? = null
@JvmField
var binding: Int = 0
/**
 * visibility is Long, a 64-bit native field, while binding and bindingArraySize are 32-bit Int. A
 * wrong Kotlin type here would shift the offset of every later field.
 */
@JvmField
var visibility: Long = 0L
@JvmField
var bindingArraySize: Int = 0
/**
 * All four layouts are embedded inline and default-constructed, so each one is written to native
 * memory whether or not the entry uses it.
 */
@JvmField
var buffer: WGPUBufferBindingLayout.ByValue = WGPUBufferBindingLayout.ByValue()
@JvmField
var sampler: WGPUSamplerBindingLayout.ByValue = WGPUSamplerBindingLayout.ByValue()
@JvmField
var texture: WGPUTextureBindingLayout.ByValue = WGPUTextureBindingLayout.ByValue()
@JvmField
var storageTexture: WGPUStorageTextureBindingLayout.ByValue = WGPUStorageTextureBindingLayout.ByValue()

    override fun getFieldOrder(): List<String> = listOf(
    "nextInChain",
    "binding",
    "visibility",
    "bindingArraySize",
    "buffer",
    "sampler",
    "texture",
    "storageTexture",
    )

    /**
     * ByReference for passing structs by reference.
     */
    class ByReference : WGPUBindGroupLayoutEntry, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        
        constructor(other: io.dalbeto.wgpu.android.WGPUBindGroupLayoutEntry) : this(other.pointer) {
            nextInChain = other.nextInChain
            binding = other.binding
            visibility = other.visibility
            bindingArraySize = other.bindingArraySize
            buffer = other.buffer
            sampler = other.sampler
            texture = other.texture
            storageTexture = other.storageTexture
        }
    }

    /**
     * ByValue for passing structs by value.
     */
    class ByValue : WGPUBindGroupLayoutEntry, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        
        constructor(other: io.dalbeto.wgpu.android.WGPUBindGroupLayoutEntry) : this(other.pointer) {
            nextInChain = other.nextInChain
            binding = other.binding
            visibility = other.visibility
            bindingArraySize = other.bindingArraySize
            buffer = other.buffer
            sampler = other.sampler
            texture = other.texture
            storageTexture = other.storageTexture
        }
    }
}
