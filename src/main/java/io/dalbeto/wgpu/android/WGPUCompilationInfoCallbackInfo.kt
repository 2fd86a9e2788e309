/*
 * Packs a compilation-info callback, its mode and two opaque user pointers into a JNA struct laid
 * out by getFieldOrder. ByReference and ByValue carry it as a pointer or inline.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * WGPUCompilationInfoCallbackInfo structure for WebGPU JNA bindings.
 */
sealed class WGPUCompilationInfoCallbackInfo(pointer: Pointer?) : Structure(pointer) {
    /**
     * As a ByReference type, this field holds the chained struct's address, and null becomes a
     * null pointer.
     */
    @JvmField var nextInChain: WGPUChainedStruct.ByReference? = null
    @JvmField var mode: Int = 0
    /**
     * JNA passes the Callback as a native function pointer, so the Java object must stay reachable
     * while native code can still call it.
     */
    @JvmField var callback: Callback? = null
    @JvmField var userdata1: Pointer? = null
    @JvmField var userdata2: Pointer? = null

    override fun getFieldOrder(): List<String> {
        return listOf("nextInChain", "mode", "callback", "userdata1", "userdata2")
    }

    class ByReference(pointer: Pointer? = null) : WGPUCompilationInfoCallbackInfo(pointer), Structure.ByReference {
        constructor(other: WGPUCompilationInfoCallbackInfo) : this(other.pointer) { nextInChain = other.nextInChain; mode = other.mode; callback = other.callback; userdata1 = other.userdata1; userdata2 = other.userdata2 }
    }

    class ByValue(pointer: Pointer? = null) : WGPUCompilationInfoCallbackInfo(pointer), Structure.ByValue {
        constructor(other: WGPUCompilationInfoCallbackInfo) : this(other.pointer) { nextInChain = other.nextInChain; mode = other.mode; callback = other.callback; userdata1 = other.userdata1; userdata2 = other.userdata2 }
    }
}
