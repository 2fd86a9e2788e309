/*
 * Maps a native struct that starts with an extension-chain pointer followed by three 32-bit
 * integers for access, format and view dimension. ByReference passes it through a pointer, ByValue
 * embeds or passes it inline, and both copy constructors reuse the source's native memory.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPUStorageTextureBindingLayout(pointer : Pointer? = null) : Structure(pointer) {
    @JvmField
    var nextInChain: Pointer? = null

    @JvmField
    var access: Int = 0

    @JvmField
    var format: Int = 0

    @JvmField
    var viewDimension: Int = 0

    /**
     * On a 64-bit target this yields offsets 0, 8, 12 and 16 and a size of 24, where the last 4
     * bytes pad to the pointer's alignment; on a 32-bit target it is 16 bytes.
     */
    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain",
        "access",
        "format",
        "viewDimension"
    )

    class ByReference : WGPUStorageTextureBindingLayout, Structure.ByReference {
        constructor(pointer: Pointer? = null) : super(pointer)
        constructor(other: WGPUStorageTextureBindingLayout) : this(other.pointer) {
            nextInChain = other.nextInChain
            access = other.access
            format = other.format
            viewDimension = other.viewDimension
        }
    }

    class ByValue : WGPUStorageTextureBindingLayout, Structure.ByValue {
        constructor(pointer: Pointer? = null) : super(pointer)
        constructor(other: WGPUStorageTextureBindingLayout) : this(other.pointer) {
            nextInChain = other.nextInChain
            access = other.access
            format = other.format
            viewDimension = other.viewDimension
        }
    }
}
