/*
 * Mirrors a native texture creation descriptor for JNA. It mixes scalar codes, two embedded
 * structs and a counted pointer array. JNA places the fields in native memory in the order
 * getFieldOrder gives. The nested ByReference and ByValue subclasses decide whether the descriptor
 * crosses to native code as a pointer or as inline bytes, and their copy constructors reuse
 * another instance's native memory.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

internal sealed class WGPUTextureDescriptor(pointer: Pointer? = null) : Structure(pointer) {

    @JvmField
    var nextInChain: Pointer? = null
    /**
     * Embedded by value, so the label's bytes sit inside this descriptor; the default is a fresh
     * instance.
     */
    @JvmField
    var label: WGPUStringView.ByValue = WGPUStringView.ByValue()
    /**
     * Held as a Long so that all 64 bits of the flag set reach native code.
     */
    @JvmField
    var usage: Long = 0L
    @JvmField
    var dimension: Int = 0
    @JvmField
    var size: WGPUExtent3D.ByValue = WGPUExtent3D.ByValue()
    @JvmField
    var format: Int = 0
    @JvmField
    var mipLevelCount: Int = 0
    @JvmField
    var sampleCount: Int = 0
    /**
     * Element count for the array at viewFormats; the two are set together, since native code
     * reads that many entries from the pointer.
     */
    @JvmField
    var viewFormatCount: Long = 0L
    @JvmField
    var viewFormats: Pointer? = null

    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain",
        "label",
        "usage",
        "dimension",
        "size",
        "format",
        "mipLevelCount",
        "sampleCount",
        "viewFormatCount",
        "viewFormats",
    )

    class ByReference(
        pointer: Pointer? = null,
    ) : WGPUTextureDescriptor(pointer), Structure.ByReference {

        constructor(
            other: WGPUTextureDescriptor,
        ) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            usage = other.usage
            dimension = other.dimension
            size = other.size
            format = other.format
            mipLevelCount = other.mipLevelCount
            sampleCount = other.sampleCount
            viewFormatCount = other.viewFormatCount
            viewFormats = other.viewFormats
        }
    }

    class ByValue(
        pointer: Pointer? = null,
    ) : WGPUTextureDescriptor(pointer), Structure.ByValue {

        constructor(
            other: WGPUTextureDescriptor,
        ) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            usage = other.usage
            dimension = other.dimension
            size = other.size
            format = other.format
            mipLevelCount = other.mipLevelCount
            sampleCount = other.sampleCount
            viewFormatCount = other.viewFormatCount
            viewFormats = other.viewFormats
        }
    }
}
