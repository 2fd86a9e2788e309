/*
 * Describes an Xlib window as a surface source for JNA. An inline chain header is followed by a
 * display pointer and a 64-bit window id.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUSurfaceSourceXlibWindow : Structure {

    @JvmField var chain: WGPUChainedStruct.ByValue = WGPUChainedStruct.ByValue()
    @JvmField var display: Pointer? = null
    /**
     * A Kotlin Long maps to a 64-bit native field, so the id occupies eight bytes after the
     * display pointer.
     */
    @JvmField var window: Long = 0

    constructor(pointer: Pointer? = null) : super(pointer)

    override fun getFieldOrder(): List<String> = listOf("chain", "display", "window")

    class ByReference(pointer: Pointer? = null) : WGPUSurfaceSourceXlibWindow(pointer), Structure.ByReference {
        constructor(other: WGPUSurfaceSourceXlibWindow) : this(other.getPointer()) {
            this.chain = other.chain
            this.display = other.display
            this.window = other.window
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUSurfaceSourceXlibWindow(pointer), Structure.ByValue {
        /**
         * Shares other's native memory and copies its field values. Changing the chain through one
         * instance is therefore visible through the other.
         */
        constructor(other: WGPUSurfaceSourceXlibWindow) : this(other.getPointer()) {
            this.chain = other.chain
            this.display = other.display
            this.window = other.window
        }
    }

}
