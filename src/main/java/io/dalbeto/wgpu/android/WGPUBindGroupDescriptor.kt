/*
 * Maps the native bind group descriptor onto a JNA Structure laid out in getFieldOrder order:
 * nextInChain at 0, label at 8, layout at 24, entryCount at 32 and entries at 40.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * The label is embedded by value; entries points to entryCount consecutive entries. 48 bytes on a
 * 64-bit target.
 */
sealed class WGPUBindGroupDescriptor(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var label: WGPUStringView.ByValue = WGPUStringView.ByValue()
    @JvmField var layout: Pointer? = null
    /**
     * A size_t count held as a Long; it must equal the number of entries behind the entries
     * pointer.
     */
    @JvmField var entryCount: Long = 0
    @JvmField var entries: Pointer? = null

    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain",
        "label",
        "layout",
        "entryCount",
        "entries"
    )

    /**
     * JNA embeds ByValue instances inline when they are struct fields and passes them by value as
     * arguments.
     */
    class ByValue : WGPUBindGroupDescriptor, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        // Binds to other's backing memory and copies its Java field values; label is assigned the
        // same nested object, not a duplicate.
        constructor(other: WGPUBindGroupDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            layout = other.layout
            entryCount = other.entryCount
            entries = other.entries
        }
    }

    class ByReference : WGPUBindGroupDescriptor, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUBindGroupDescriptor) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            layout = other.layout
            entryCount = other.entryCount
            entries = other.entries
        }
    }
}
