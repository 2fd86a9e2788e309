/*
 * Maps a native query set descriptor onto a JNA Structure: nextInChain at 0, label at bytes 8
 * through 23, type at 24 and count at 28. The example reads an array of these at index × 32, and
 * that stride depends on this exact layout.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * The label is embedded by value. 32 bytes on a 64-bit target.
 */
sealed class WGPUQuerySetDescriptor(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var label: WGPUStringView.ByValue = WGPUStringView.ByValue()
    @JvmField var type: Int = 0
    /**
     * A signed Int holding a 32-bit count; in the example, a count of 16 sits in bytes 28 to 31 of
     * its descriptor.
     */
    @JvmField var count: Int = 0

    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain",
        "label",
        "type",
        "count"
    )

    class ByValue : WGPUQuerySetDescriptor, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUQuerySetDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            type = other.type
            count = other.count
        }
    }

    class ByReference : WGPUQuerySetDescriptor, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUQuerySetDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            type = other.type
            count = other.count
        }
    }
}
