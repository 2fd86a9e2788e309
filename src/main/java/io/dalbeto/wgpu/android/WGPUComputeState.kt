/*
 * Maps a native compute state onto a JNA Structure: nextInChain at 0, module at 8, entryPoint
 * embedded at bytes 16 through 31, constantCount at 32 and constants at 40. module is a raw
 * Pointer, the same type that WGPUShaderModule wraps.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * constants points to constantCount consecutive constant entries. 48 bytes on a 64-bit target.
 */
sealed class WGPUComputeState(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var module: Pointer? = null
    @JvmField var entryPoint: WGPUStringView.ByValue = WGPUStringView.ByValue()
    /**
     * Number of WGPUConstantEntry structs laid out back to back from constants, 32 bytes each on a
     * 64-bit target, so three entries span 96 bytes.
     */
    @JvmField var constantCount: Long = 0
    @JvmField var constants: Pointer? = null

    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain",
        "module",
        "entryPoint",
        "constantCount",
        "constants"
    )

    class ByValue : WGPUComputeState, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        // Shares other's memory; afterwards entryPoint is the same nested object as in other, so
        // edits through either instance affect both Java views.
        constructor(other: WGPUComputeState) : this(other.pointer) {
            nextInChain = other.nextInChain
            module = other.module
            entryPoint = other.entryPoint
            constantCount = other.constantCount
            constants = other.constants
        }
    }

    class ByReference : WGPUComputeState, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUComputeState) : this(other.pointer) {
            nextInChain = other.nextInChain
            module = other.module
            entryPoint = other.entryPoint
            constantCount = other.constantCount
            constants = other.constants
        }
    }
}
