/*
 * Holds a native connection pointer and a screen number as a JNA structure that its two subclasses
 * can pass by address or inline.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUXcbDisplayHandle(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField
    var connection: Pointer? = null

    @JvmField
    var screen: Int = 0

    /**
     * The pointer comes first, then the 32-bit screen, matching the native layout that JNA writes
     * and reads.
     */
    override fun getFieldOrder(): List<String> = listOf("connection", "screen")

    class ByReference(pointer: Pointer? = null) : WGPUXcbDisplayHandle(pointer), Structure.ByReference {
        constructor(other: WGPUXcbDisplayHandle) : this(other.pointer) {
            connection = other.connection
            screen = other.screen
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUXcbDisplayHandle(pointer), Structure.ByValue {
        constructor(other: WGPUXcbDisplayHandle) : this(other.pointer) {
            connection = other.connection
            screen = other.screen
        }
    }
}
