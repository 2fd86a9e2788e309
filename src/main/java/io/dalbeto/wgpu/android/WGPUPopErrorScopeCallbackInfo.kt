/*
 * Describes a native callback registration as a JNA structure: a chain pointer, a mode integer, a
 * callback and two opaque user-data pointers, laid out in getFieldOrder's order. The ByValue and
 * ByReference subclasses pick inline or by-pointer passing.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUPopErrorScopeCallbackInfo(pointer: Pointer? = null) : Structure(pointer) {
    /**
     * Typed as ByReference so JNA stores a pointer to the chained struct rather than embedding it.
     */
    @JvmField var nextInChain: WGPUChainedStruct.ByReference? = null
    @JvmField var mode: Int = 0
    /**
     * JNA converts this Callback object into a native function pointer when the structure is
     * written.
     */
    @JvmField var callback: Callback? = null
    @JvmField var userdata1: Pointer? = null
    @JvmField var userdata2: Pointer? = null

    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain",
        "mode",
        "callback",
        "userdata1",
        "userdata2"
    )

    class ByValue : WGPUPopErrorScopeCallbackInfo, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUPopErrorScopeCallbackInfo) : this(other.pointer) {
            nextInChain = other.nextInChain
            mode = other.mode
            callback = other.callback
            userdata1 = other.userdata1
            userdata2 = other.userdata2
        }
    }

    class ByReference : WGPUPopErrorScopeCallbackInfo, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUPopErrorScopeCallbackInfo) : this(other.pointer) {
            nextInChain = other.nextInChain
            mode = other.mode
            callback = other.callback
            userdata1 = other.userdata1
            userdata2 = other.userdata2
        }
    }
}
