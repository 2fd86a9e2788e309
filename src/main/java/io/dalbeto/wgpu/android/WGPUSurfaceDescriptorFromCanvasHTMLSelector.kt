/*
 * Describes a surface by an embedded chain header and a selector pointer. It is laid out for JNA
 * with the same sealed base and ByReference/ByValue pair as the other surface descriptors.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUSurfaceDescriptorFromCanvasHTMLSelector(pointer: Pointer? = null): Structure(pointer) {

    @JvmField
    var chain = WGPUChainedStruct.ByValue()
    @JvmField
    var selector: Pointer? = null

    /**
     * JNA reads and writes fields in exactly this order, so these names must match the declared
     * properties and the order must match the native layout.
     */
    override fun getFieldOrder(): List<String> {
        return listOf("chain", "selector")
    }

    class ByReference(pointer: Pointer? = null): WGPUSurfaceDescriptorFromCanvasHTMLSelector(pointer), Structure.ByReference {
        constructor(other: WGPUSurfaceDescriptorFromCanvasHTMLSelector): this(other.pointer) {
            chain = other.chain
            selector = other.selector}
    }

    class ByValue(pointer: Pointer? = null): WGPUSurfaceDescriptorFromCanvasHTMLSelector(pointer), Structure.ByValue {
        constructor(other: WGPUSurfaceDescriptorFromCanvasHTMLSelector): this(other.pointer) {
            chain = other.chain
            selector = other.selector}
    }
}
