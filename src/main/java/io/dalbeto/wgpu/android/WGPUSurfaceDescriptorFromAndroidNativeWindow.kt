/*
 * Maps a native struct for JNA: an embedded chain header followed by a window pointer. The sealed
 * base fixes the layout, and its two nested subclasses choose whether JNA passes the struct by
 * pointer or by value.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUSurfaceDescriptorFromAndroidNativeWindow(pointer: Pointer? = null): Structure(pointer) {

    @JvmField
    var chain = WGPUChainedStruct.ByValue()
    @JvmField
    var window: Pointer? = null

    override fun getFieldOrder(): List<String> {
        return listOf("chain", "window")
    }

    class ByReference(pointer: Pointer? = null): WGPUSurfaceDescriptorFromAndroidNativeWindow(pointer), Structure.ByReference {
        /**
         * Builds on the same native memory as other, then copies its Kotlin fields; chain ends up
         * as the same object, not a copy.
         */
        constructor(other: WGPUSurfaceDescriptorFromAndroidNativeWindow): this(other.pointer) {
            chain = other.chain
            window = other.window}
    }

    class ByValue(pointer: Pointer? = null): WGPUSurfaceDescriptorFromAndroidNativeWindow(pointer), Structure.ByValue {
        constructor(other: WGPUSurfaceDescriptorFromAndroidNativeWindow): this(other.pointer) {
            chain = other.chain
            window = other.window}
    }
}
