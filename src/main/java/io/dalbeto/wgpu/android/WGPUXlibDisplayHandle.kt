/*
 * Holds a native display pointer and a screen number in a JNA structure, with ByReference and
 * ByValue forms for the two ways JNA passes structs.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUXlibDisplayHandle(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField
    var display: Pointer? = null

    @JvmField
    var screen: Int = 0

    override fun getFieldOrder(): List<String> = listOf("display", "screen")

    class ByReference(pointer: Pointer? = null) : WGPUXlibDisplayHandle(pointer), Structure.ByReference {
        // Using other.pointer backs this copy with the same native memory as other, so writing
        // either one to native memory affects both.
        constructor(other: WGPUXlibDisplayHandle) : this(other.pointer) {
            display = other.display
            screen = other.screen
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUXlibDisplayHandle(pointer), Structure.ByValue {
        constructor(other: WGPUXlibDisplayHandle) : this(other.pointer) {
            display = other.display
            screen = other.screen
        }
    }
}
