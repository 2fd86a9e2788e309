/*
 * Carries a chain header and a layer pointer as a JNA structure; the sealed base owns the layout,
 * and its nested variants only add the passing mode and a copy constructor.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUSurfaceDescriptorFromMetalLayer(pointer: Pointer? = null): Structure(pointer) {

    @JvmField
    var chain = WGPUChainedStruct.ByValue()
    /**
     * Stays null until set; JNA writes a null Pointer to native memory as a zero address.
     */
    @JvmField
    var layer: Pointer? = null

    override fun getFieldOrder(): List<String> {
        return listOf("chain", "layer")
    }

    class ByReference(pointer: Pointer? = null): WGPUSurfaceDescriptorFromMetalLayer(pointer), Structure.ByReference {
        constructor(other: WGPUSurfaceDescriptorFromMetalLayer): this(other.pointer) {
            chain = other.chain
            layer = other.layer}
    }

    class ByValue(pointer: Pointer? = null): WGPUSurfaceDescriptorFromMetalLayer(pointer), Structure.ByValue {
        constructor(other: WGPUSurfaceDescriptorFromMetalLayer): this(other.pointer) {
            chain = other.chain
            layer = other.layer}
    }
}
