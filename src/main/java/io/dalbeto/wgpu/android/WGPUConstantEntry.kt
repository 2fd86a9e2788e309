/*
 * Maps one pipeline-overridable constant onto a JNA Structure: nextInChain at 0, then key's
 * pointer and length at 8 and 16, then value at 24. value is a Double, so an integer override such
 * as 64 is stored as 64.0.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * A pipeline-overridable constant: the key's string view is embedded by value, then the 64-bit
 * value. 32 bytes on a 64-bit target.
 */
sealed class WGPUConstantEntry(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var key: WGPUStringView.ByValue = WGPUStringView.ByValue()
    /**
     * Already 8-byte aligned after the 24 bytes before it, so no padding is needed.
     */
    @JvmField var value: Double = 0.0

    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain",
        "key",
        "value"
    )

    class ByValue : WGPUConstantEntry, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUConstantEntry) : this(other.pointer) {
            nextInChain = other.nextInChain
            key = other.key
            value = other.value
        }
    }

    class ByReference : WGPUConstantEntry, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUConstantEntry) : this(other.pointer) {
            nextInChain = other.nextInChain
            key = other.key
            value = other.value
        }
    }
}
