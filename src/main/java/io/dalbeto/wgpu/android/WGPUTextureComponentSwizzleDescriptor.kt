/*
 * Maps a native struct onto JNA memory: the base class holds a chained header and a swizzle value,
 * and its two subclasses only choose whether JNA passes it as an address or inline.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUTextureComponentSwizzleDescriptor(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField
    var chain: WGPUChainedStruct.ByValue = WGPUChainedStruct.ByValue()

    @JvmField
    var swizzle: WGPUTextureComponentSwizzle.ByValue = WGPUTextureComponentSwizzle.ByValue()

    /**
     * JNA lays out native memory in this order, so it must match the native struct: chain first,
     * then swizzle.
     */
    override fun getFieldOrder(): List<String> = listOf("chain", "swizzle")

    class ByReference(pointer: Pointer? = null) : WGPUTextureComponentSwizzleDescriptor(pointer), Structure.ByReference {
        constructor(other: WGPUTextureComponentSwizzleDescriptor) : this(other.pointer) {
            chain = other.chain
            swizzle = other.swizzle
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUTextureComponentSwizzleDescriptor(pointer), Structure.ByValue {
        constructor(other: WGPUTextureComponentSwizzleDescriptor) : this(other.pointer) {
            chain = other.chain
            swizzle = other.swizzle
        }
    }
}
