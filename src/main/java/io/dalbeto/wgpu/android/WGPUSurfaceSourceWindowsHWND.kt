/*
 * Describes a Windows window as a surface source for JNA. An inline chain header is followed by
 * the instance handle and the window handle, both as raw pointers.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUSurfaceSourceWindowsHWND : Structure {

    @JvmField var chain: WGPUChainedStruct.ByValue = WGPUChainedStruct.ByValue()
    /**
     * Both handles are carried as opaque pointers, and nothing in this class reads through them.
     */
    @JvmField var hinstance: Pointer? = null
    @JvmField var hwnd: Pointer? = null

    constructor(pointer: Pointer? = null) : super(pointer)

    override fun getFieldOrder(): List<String> = listOf("chain", "hinstance", "hwnd")

    class ByReference(pointer: Pointer? = null) : WGPUSurfaceSourceWindowsHWND(pointer), Structure.ByReference {
        // Shares other's native memory and copies its three fields, so later writes from either
        // instance land in the same place.
        constructor(other: WGPUSurfaceSourceWindowsHWND) : this(other.getPointer()) {
            this.chain = other.chain
            this.hinstance = other.hinstance
            this.hwnd = other.hwnd
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUSurfaceSourceWindowsHWND(pointer), Structure.ByValue {
        constructor(other: WGPUSurfaceSourceWindowsHWND) : this(other.getPointer()) {
            this.chain = other.chain
            this.hinstance = other.hinstance
            this.hwnd = other.hwnd
        }
    }

}
