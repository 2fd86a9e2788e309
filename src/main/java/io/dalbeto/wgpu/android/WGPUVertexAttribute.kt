/*
 * Maps a native vertex attribute record for JNA, where the field order fixes the native layout and
 * the ByReference and ByValue subclasses set how the record crosses a native call.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUVertexAttribute(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField
    var nextInChain: Pointer? = null

    @JvmField
    var format: Int = 0

    /**
     * Long maps to a 64-bit native value, while format and shaderLocation map to 32-bit ints.
     */
    @JvmField
    var offset: Long = 0

    @JvmField
    var shaderLocation: Int = 0

    override fun getFieldOrder(): List<String> = listOf("nextInChain", "format", "offset", "shaderLocation")

    class ByReference(pointer: Pointer? = null) : WGPUVertexAttribute(pointer), Structure.ByReference {
        // Passing other.pointer makes this instance use the same native memory as other, and the
        // fields are then copied on the Java side.
        constructor(other: WGPUVertexAttribute) : this(other.pointer) {
            nextInChain = other.nextInChain
            format = other.format
            offset = other.offset
            shaderLocation = other.shaderLocation
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUVertexAttribute(pointer), Structure.ByValue {
        constructor(other: WGPUVertexAttribute) : this(other.pointer) {
            nextInChain = other.nextInChain
            format = other.format
            offset = other.offset
            shaderLocation = other.shaderLocation
        }
    }
}
