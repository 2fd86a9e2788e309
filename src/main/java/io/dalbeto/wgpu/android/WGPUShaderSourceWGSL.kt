/*
 * Maps a native struct holding a chained header followed by WGSL source as a string view, with
 * both embedded inline because their types are ByValue structures. The sealed base cannot be
 * instantiated, so callers pick the ByReference or ByValue subclass.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPUShaderSourceWGSL(pointer : Pointer? = null) : Structure(pointer) {
    @JvmField
    var chain: WGPUChainedStruct.ByValue = WGPUChainedStruct.ByValue()
    @JvmField
    var code: WGPUStringView.ByValue = WGPUStringView.ByValue()

    override fun getFieldOrder(): List<String> = listOf(
        "chain",
        "code"
    )

    class ByReference : WGPUShaderSourceWGSL, Structure.ByReference {
        constructor(pointer: Pointer? = null) : super(pointer)
        // Shares other's native memory and reuses its nested chain and code objects rather than
        // copying them, so changes to either nested object show up in both instances.
        constructor(other: WGPUShaderSourceWGSL) : this(other.pointer) {
            chain = other.chain
            code = other.code
        }
    }

    class ByValue : WGPUShaderSourceWGSL, Structure.ByValue {
        constructor(pointer: Pointer? = null) : super(pointer)
        constructor(other: WGPUShaderSourceWGSL) : this(other.pointer) {
            chain = other.chain
            code = other.code
        }
    }
}
