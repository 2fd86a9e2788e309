/*
 * Mirrors a native struct that hands native code a JNA Callback together with two opaque userdata
 * pointers and a typed extension-chain link. The nested subclasses choose pointer or inline
 * passing.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure

internal sealed class WGPUUncapturedErrorCallbackInfo(pointer: Pointer? = null) : Structure(pointer) {

    /**
     * Typed as a ByReference struct, so JNA stores a pointer to it here; null becomes a null
     * pointer.
     */
    @JvmField
    var nextInChain: WGPUChainedStruct.ByReference? = null
    /**
     * JNA turns this object into a native function pointer, so it must stay strongly reachable for
     * as long as native code may call it.
     */
    @JvmField
    var callback: Callback? = null
    @JvmField
    var userdata1: Pointer? = null
    @JvmField
    var userdata2: Pointer? = null

    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain",
        "callback",
        "userdata1",
        "userdata2",
    )

    class ByReference(
        pointer: Pointer? = null,
    ) : WGPUUncapturedErrorCallbackInfo(pointer), Structure.ByReference {

        constructor(
            other: WGPUUncapturedErrorCallbackInfo,
        ) : this(other.pointer) {
            nextInChain = other.nextInChain
            callback = other.callback
            userdata1 = other.userdata1
            userdata2 = other.userdata2
        }
    }

    class ByValue(
        pointer: Pointer? = null,
    ) : WGPUUncapturedErrorCallbackInfo(pointer), Structure.ByValue {

        constructor(
            other: WGPUUncapturedErrorCallbackInfo,
        ) : this(other.pointer) {
            nextInChain = other.nextInChain
            callback = other.callback
            userdata1 = other.userdata1
            userdata2 = other.userdata2
        }
    }
}
