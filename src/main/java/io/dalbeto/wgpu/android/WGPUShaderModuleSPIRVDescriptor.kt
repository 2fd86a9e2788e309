/*
 * Maps a chained C struct for JNA. The 16-byte header is inlined at offset 0 and codeSize sits at
 * 16. Four bytes of padding follow, so the code pointer lands at 24 and the struct is 32 bytes.
 * ByValue and ByReference differ only in how JNA passes the struct.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * The chained header is embedded first; code points to codeSize 32-bit words. 32 bytes on a
 * 64-bit target.
 */
sealed class WGPUShaderModuleSPIRVDescriptor(pointer: Pointer? = null) : Structure(pointer) {
    /**
     * Typed as ByValue so JNA inlines the header's bytes rather than storing a pointer to them;
     * the copy constructors share other's chain object.
     */
    @JvmField var chain: WGPUChainedStruct.ByValue = WGPUChainedStruct.ByValue()
    @JvmField var codeSize: Int = 0
    @JvmField var code: Pointer? = null

    override fun getFieldOrder(): List<String> = listOf(
        "chain",
        "codeSize",
        "code"
    )

    class ByValue : WGPUShaderModuleSPIRVDescriptor, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUShaderModuleSPIRVDescriptor) : this(other.pointer) {
            chain = other.chain
            codeSize = other.codeSize
            code = other.code
        }
    }

    class ByReference : WGPUShaderModuleSPIRVDescriptor, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUShaderModuleSPIRVDescriptor) : this(other.pointer) {
            chain = other.chain
            codeSize = other.codeSize
            code = other.code
        }
    }
}
