/*
 * Mirrors a struct of a chain header, a connection pointer and a 32-bit integer window for JNA. It
 * follows the same sealed-base pattern and copy constructors as the other surface descriptors.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUSurfaceDescriptorFromXcbWindow(pointer: Pointer? = null): Structure(pointer) {

    @JvmField
    var chain = WGPUChainedStruct.ByValue()
    @JvmField
    var connection: Pointer? = null
    /**
     * A Kotlin Int maps to a four-byte int in the native layout, unlike the pointer-sized fields
     * before it.
     */
    @JvmField
    var window: Int = 0

    override fun getFieldOrder(): List<String> {
        return listOf("chain", "connection", "window")
    }

    class ByReference(pointer: Pointer? = null): WGPUSurfaceDescriptorFromXcbWindow(pointer), Structure.ByReference {
        constructor(other: WGPUSurfaceDescriptorFromXcbWindow): this(other.pointer) {
            chain = other.chain
            connection = other.connection
            window = other.window}
    }

    class ByValue(pointer: Pointer? = null): WGPUSurfaceDescriptorFromXcbWindow(pointer), Structure.ByValue {
        constructor(other: WGPUSurfaceDescriptorFromXcbWindow): this(other.pointer) {
            chain = other.chain
            connection = other.connection
            window = other.window}
    }
}
