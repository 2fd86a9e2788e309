/*
 * Mirrors a native texture view descriptor for JNA. It selects which part of a texture a view
 * exposes through mip and array-layer ranges, plus format, dimension and aspect codes. JNA lays
 * out the fields in getFieldOrder's order, and the nested subclasses choose pointer or inline
 * passing. Their copy constructors alias another instance's native memory.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

internal sealed class WGPUTextureViewDescriptor(pointer: Pointer? = null) : Structure(pointer) {

    @JvmField
    var nextInChain: Pointer? = null
    @JvmField
    var label: WGPUStringView.ByValue = WGPUStringView.ByValue()
    @JvmField
    var format: Int = 0
    @JvmField
    var dimension: Int = 0
    /**
     * The mip range starts at baseMipLevel and spans mipLevelCount levels; for example, base 2
     * with count 3 covers levels 2, 3 and 4.
     */
    @JvmField
    var baseMipLevel: Int = 0
    @JvmField
    var mipLevelCount: Int = 0
    /**
     * Layers are chosen the same way, starting at baseArrayLayer and spanning arrayLayerCount
     * layers.
     */
    @JvmField
    var baseArrayLayer: Int = 0
    @JvmField
    var arrayLayerCount: Int = 0
    @JvmField
    var aspect: Int = 0
    /**
     * Last in the field order, so it sits after all the 32-bit fields; as a Long it may need
     * alignment padding before it.
     */
    @JvmField
    var usage: Long = 0L

    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain",
        "label",
        "format",
        "dimension",
        "baseMipLevel",
        "mipLevelCount",
        "baseArrayLayer",
        "arrayLayerCount",
        "aspect",
        "usage",
    )

    class ByReference(
        pointer: Pointer? = null,
    ) : WGPUTextureViewDescriptor(pointer), Structure.ByReference {

        constructor(
            other: WGPUTextureViewDescriptor,
        ) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            format = other.format
            dimension = other.dimension
            baseMipLevel = other.baseMipLevel
            mipLevelCount = other.mipLevelCount
            baseArrayLayer = other.baseArrayLayer
            arrayLayerCount = other.arrayLayerCount
            aspect = other.aspect
            usage = other.usage
        }
    }

    class ByValue(
        pointer: Pointer? = null,
    ) : WGPUTextureViewDescriptor(pointer), Structure.ByValue {

        constructor(
            other: WGPUTextureViewDescriptor,
        ) : this(other.pointer) {
            nextInChain = other.nextInChain
            label = other.label
            format = other.format
            dimension = other.dimension
            baseMipLevel = other.baseMipLevel
            mipLevelCount = other.mipLevelCount
            baseArrayLayer = other.baseArrayLayer
            arrayLayerCount = other.arrayLayerCount
            aspect = other.aspect
            usage = other.usage
        }
    }
}
