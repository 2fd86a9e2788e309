/*
 * Describes an Android native window as a surface source for JNA. An inline chain header is
 * followed by the window pointer, and both subclasses share this layout.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUSurfaceSourceAndroidNativeWindow : Structure {

    @JvmField var chain: WGPUChainedStruct.ByValue = WGPUChainedStruct.ByValue()
    @JvmField var window: Pointer? = null

    constructor(pointer: Pointer? = null) : super(pointer)

    override fun getFieldOrder(): List<String> = listOf("chain", "window")

    class ByReference(pointer: Pointer? = null) : WGPUSurfaceSourceAndroidNativeWindow(pointer), Structure.ByReference {
        // Maps onto the same native memory as other, then copies its Java-side field values. The
        // chain object is shared by reference, not cloned.
        constructor(other: WGPUSurfaceSourceAndroidNativeWindow) : this(other.getPointer()) {
            this.chain = other.chain
            this.window = other.window
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUSurfaceSourceAndroidNativeWindow(pointer), Structure.ByValue {
        constructor(other: WGPUSurfaceSourceAndroidNativeWindow) : this(other.getPointer()) {
            this.chain = other.chain
            this.window = other.window
        }
    }

}
