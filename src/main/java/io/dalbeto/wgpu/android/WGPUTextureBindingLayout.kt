/*
 * Mirrors a native struct describing a texture binding slot: an extension-chain pointer followed
 * by three 32-bit codes. Two nested subclasses set whether JNA passes it by pointer or by value.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUTextureBindingLayout(pointer: Pointer? = null) : Structure(pointer) {

    /**
     * Null leaves the extension chain empty, and JNA writes it as a null pointer.
     */
    @JvmField
    var nextInChain: Pointer? = null
    @JvmField
    var sampleType: Int = 0
    @JvmField
    var viewDimension: Int = 0
    /**
     * Held as an Int rather than a Boolean, so JNA writes a 32-bit value; the default is 0.
     */
    @JvmField
    var multisampled: Int = 0

    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain",
        "sampleType",
        "viewDimension",
        "multisampled",
    )

    class ByReference(
        pointer: Pointer? = null,
    ) : WGPUTextureBindingLayout(pointer), Structure.ByReference {

        constructor(
            other: WGPUTextureBindingLayout,
        ) : this(other.pointer) {
            nextInChain = other.nextInChain
            sampleType = other.sampleType
            viewDimension = other.viewDimension
            multisampled = other.multisampled
        }
    }

    class ByValue(
        pointer: Pointer? = null,
    ) : WGPUTextureBindingLayout(pointer), Structure.ByValue {

        constructor(
            other: WGPUTextureBindingLayout,
        ) : this(other.pointer) {
            nextInChain = other.nextInChain
            sampleType = other.sampleType
            viewDimension = other.viewDimension
            multisampled = other.multisampled
        }
    }
}
