/*
 * Holds a chain header plus two pointers, display then surface, in a JNA structure whose
 * three-field order comes from getFieldOrder. Where it is used as an argument or field,
 * ByReference makes JNA pass it by pointer, while ByValue embeds or passes its bytes directly.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUSurfaceDescriptorFromWaylandSurface(pointer: Pointer? = null): Structure(pointer) {

    @JvmField
    var chain = WGPUChainedStruct.ByValue()
    @JvmField
    var display: Pointer? = null
    @JvmField
    var surface: Pointer? = null

    override fun getFieldOrder(): List<String> {
        return listOf("chain", "display", "surface")
    }

    class ByReference(pointer: Pointer? = null): WGPUSurfaceDescriptorFromWaylandSurface(pointer), Structure.ByReference {
        /**
         * Shares other's backing memory, so a write through either object reaches the same bytes
         * once JNA syncs them.
         */
        constructor(other: WGPUSurfaceDescriptorFromWaylandSurface): this(other.pointer) {
            chain = other.chain
            display = other.display
            surface = other.surface}
    }

    class ByValue(pointer: Pointer? = null): WGPUSurfaceDescriptorFromWaylandSurface(pointer), Structure.ByValue {
        constructor(other: WGPUSurfaceDescriptorFromWaylandSurface): this(other.pointer) {
            chain = other.chain
            display = other.display
            surface = other.surface}
    }
}
