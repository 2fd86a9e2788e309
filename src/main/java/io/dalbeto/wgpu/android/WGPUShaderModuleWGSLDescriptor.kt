/*
 * Maps a chained C struct for JNA: the 16-byte header is inlined at offset 0 and the code pointer
 * follows at 16, so the 24 bytes need no padding. ByValue and ByReference only pick how JNA passes
 * it, and their copy constructors build an instance over other's memory and copy its field values.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * The chained header is embedded first; code points to zero-terminated WGSL text. 24 bytes on a
 * 64-bit target.
 */
sealed class WGPUShaderModuleWGSLDescriptor(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var chain: WGPUChainedStruct.ByValue = WGPUChainedStruct.ByValue()
    @JvmField var code: Pointer? = null

    override fun getFieldOrder(): List<String> = listOf(
        "chain",
        "code"
    )

    class ByValue : WGPUShaderModuleWGSLDescriptor, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUShaderModuleWGSLDescriptor) : this(other.pointer) {
            chain = other.chain
            code = other.code
        }
    }

    class ByReference : WGPUShaderModuleWGSLDescriptor, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUShaderModuleWGSLDescriptor) : this(other.pointer) {
            chain = other.chain
            code = other.code
        }
    }
}
