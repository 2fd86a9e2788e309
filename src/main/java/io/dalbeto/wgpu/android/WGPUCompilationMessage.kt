/*
 * Holds one compiler diagnostic as a JNA struct: its text, a type code and four 64-bit position
 * fields, in the order getFieldOrder lists them. The sealed base allows only the ByReference and
 * ByValue forms.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * WGPUCompilationMessage structure for WebGPU JNA bindings.
 */
sealed class WGPUCompilationMessage(pointer: Pointer?) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var message: WGPUStringView.ByValue = WGPUStringView.ByValue()
    /**
     * Maps to a 32-bit native integer and stays at its Java default of 0 until a read fills it
     * from native memory.
     */
    @JvmField var type: Int = 0
    @JvmField var lineNum: Long = 0
    @JvmField var linePos: Long = 0
    @JvmField var offset: Long = 0
    @JvmField var length: Long = 0

    override fun getFieldOrder(): List<String> {
        return listOf("nextInChain", "message", "type", "lineNum", "linePos", "offset", "length")
    }

    class ByReference(pointer: Pointer? = null) : WGPUCompilationMessage(pointer), Structure.ByReference {
        /**
         * Points at the other struct's native memory and copies every Java field; message ends up
         * referring to the same ByValue object.
         */
        constructor(other: WGPUCompilationMessage) : this(other.pointer) { nextInChain = other.nextInChain; message = other.message; type = other.type; lineNum = other.lineNum; linePos = other.linePos; offset = other.offset; length = other.length }
    }

    class ByValue(pointer: Pointer? = null) : WGPUCompilationMessage(pointer), Structure.ByValue {
        constructor(other: WGPUCompilationMessage) : this(other.pointer) { nextInChain = other.nextInChain; message = other.message; type = other.type; lineNum = other.lineNum; linePos = other.linePos; offset = other.offset; length = other.length }
    }
}
