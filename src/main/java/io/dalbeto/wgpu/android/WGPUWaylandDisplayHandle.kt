/*
 * Wraps a single native display pointer in a JNA structure, with ByReference and ByValue forms for
 * passing it by address or inline.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUWaylandDisplayHandle(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField
    var display: Pointer? = null

    override fun getFieldOrder(): List<String> = listOf("display")

    /**
     * With the default null pointer, JNA allocates new memory for the struct instead of using
     * existing memory.
     */
    class ByReference(pointer: Pointer? = null) : WGPUWaylandDisplayHandle(pointer), Structure.ByReference {
        constructor(other: WGPUWaylandDisplayHandle) : this(other.pointer) {
            display = other.display
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUWaylandDisplayHandle(pointer), Structure.ByValue {
        constructor(other: WGPUWaylandDisplayHandle) : this(other.pointer) {
            display = other.display
        }
    }
}
