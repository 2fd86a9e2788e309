/*
 * Lays out a chain header, hinstance and hwnd as a JNA structure, with the sealed base fixing that
 * order and the two subclasses choosing how JNA passes it. Both copy constructors assign all three
 * fields by reference.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUSurfaceDescriptorFromWindowsHWND(pointer: Pointer? = null): Structure(pointer) {

    @JvmField
    var chain = WGPUChainedStruct.ByValue()
    @JvmField
    var hinstance: Pointer? = null
    @JvmField
    var hwnd: Pointer? = null

    override fun getFieldOrder(): List<String> {
        return listOf("chain", "hinstance", "hwnd")
    }

    class ByReference(pointer: Pointer? = null): WGPUSurfaceDescriptorFromWindowsHWND(pointer), Structure.ByReference {
        constructor(other: WGPUSurfaceDescriptorFromWindowsHWND): this(other.pointer) {
            chain = other.chain
            hinstance = other.hinstance
            hwnd = other.hwnd}
    }

    /**
     * Used where native code takes the struct itself rather than its address.
     */
    class ByValue(pointer: Pointer? = null): WGPUSurfaceDescriptorFromWindowsHWND(pointer), Structure.ByValue {
        constructor(other: WGPUSurfaceDescriptorFromWindowsHWND): this(other.pointer) {
            chain = other.chain
            hinstance = other.hinstance
            hwnd = other.hwnd}
    }
}
