/*
 * Mirrors a native compilation result struct for JNA. The names in getFieldOrder must match the
 * fields and the native order exactly, or JNA reads and writes at the wrong offsets.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * WGPUCompilationInfo structure for WebGPU JNA bindings.
 */
sealed class WGPUCompilationInfo(pointer: Pointer?) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    /**
     * Long maps to a 64-bit native integer, so this field takes eight bytes in the layout.
     */
    @JvmField var messageCount: Long = 0
    @JvmField var messages: Pointer? = null

    override fun getFieldOrder(): List<String> {
        return listOf("nextInChain", "messageCount", "messages")
    }

    class ByReference(pointer: Pointer? = null) : WGPUCompilationInfo(pointer), Structure.ByReference {
        /**
         * Shares the other instance's native memory through its pointer, then copies the Java
         * field values across.
         */
        constructor(other: WGPUCompilationInfo) : this(other.pointer) { nextInChain = other.nextInChain; messageCount = other.messageCount; messages = other.messages }
    }

    class ByValue(pointer: Pointer? = null) : WGPUCompilationInfo(pointer), Structure.ByValue {
        constructor(other: WGPUCompilationInfo) : this(other.pointer) { nextInChain = other.nextInChain; messageCount = other.messageCount; messages = other.messages }
    }
}
