/*
 * Describes a Wayland surface source for JNA as an inline chain header, then display and surface
 * pointers. Both pointers stay null until they are set.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUSurfaceSourceWaylandSurface : Structure {

    @JvmField var chain: WGPUChainedStruct.ByValue = WGPUChainedStruct.ByValue()
    @JvmField var display: Pointer? = null
    @JvmField var surface: Pointer? = null

    constructor(pointer: Pointer? = null) : super(pointer)

    /**
     * In a 64-bit process, surface begins eight bytes after display, because both are
     * pointer-sized and follow each other in this order.
     */
    override fun getFieldOrder(): List<String> = listOf("chain", "display", "surface")

    class ByReference(pointer: Pointer? = null) : WGPUSurfaceSourceWaylandSurface(pointer), Structure.ByReference {
        constructor(other: WGPUSurfaceSourceWaylandSurface) : this(other.getPointer()) {
            this.chain = other.chain
            this.display = other.display
            this.surface = other.surface
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUSurfaceSourceWaylandSurface(pointer), Structure.ByValue {
        /**
         * The copy keeps other's memory as well as its field values. Writing either instance to
         * native memory therefore overwrites the same bytes.
         */
        constructor(other: WGPUSurfaceSourceWaylandSurface) : this(other.getPointer()) {
            this.chain = other.chain
            this.display = other.display
            this.surface = other.surface
        }
    }

}
