/*
 * Maps a native buffer binding layout onto a JNA Structure: nextInChain at 0, type at 8,
 * hasDynamicOffset at 12 and minBindingSize at 16. The two Ints fill exactly the gap before the
 * 8-byte-aligned Long.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * hasDynamicOffset is a WGPUBool; minBindingSize is 64-bit. 24 bytes on a 64-bit target.
 */
sealed class WGPUBufferBindingLayout(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var type: Int = 0
    /**
     * Read this with Int.toBoolean, which treats any nonzero value as true, and write it with
     * Boolean.toInt to store 1 or 0.
     */
    @JvmField var hasDynamicOffset: Int = 0
    /**
     * The native size is unsigned, so a value above Long.MAX_VALUE appears here as a negative
     * Long.
     */
    @JvmField var minBindingSize: Long = 0

    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain",
        "type",
        "hasDynamicOffset",
        "minBindingSize"
    )

    class ByValue : WGPUBufferBindingLayout, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUBufferBindingLayout) : this(other.pointer) {
            nextInChain = other.nextInChain
            type = other.type
            hasDynamicOffset = other.hasDynamicOffset
            minBindingSize = other.minBindingSize
        }
    }

    class ByReference : WGPUBufferBindingLayout, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUBufferBindingLayout) : this(other.pointer) {
            nextInChain = other.nextInChain
            type = other.type
            hasDynamicOffset = other.hasDynamicOffset
            minBindingSize = other.minBindingSize
        }
    }
}
