/*
 * Maps a C struct for JNA: a pointer-sized chain link at offset 0, then a 32-bit type value at 8,
 * laid out in the order getFieldOrder gives. The ByValue and ByReference subclasses only choose
 * how JNA passes it, and their copy constructors view other's memory and copy its field values.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * 16 bytes on a 64-bit target, type padded to 8.
 */
sealed class WGPUSamplerBindingLayout(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var type: Int = 0

    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain",
        "type"
    )

    class ByValue : WGPUSamplerBindingLayout, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUSamplerBindingLayout) : this(other.pointer) {
            nextInChain = other.nextInChain
            type = other.type
        }
    }

    class ByReference : WGPUSamplerBindingLayout, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUSamplerBindingLayout) : this(other.pointer) {
            nextInChain = other.nextInChain
            type = other.type
        }
    }
}
