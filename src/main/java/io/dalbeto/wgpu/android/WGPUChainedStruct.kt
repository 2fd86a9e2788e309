package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * The header that starts every chained struct. On a 64-bit target next sits at 0 and sType at 8,
 * padded to 16 bytes.
 */
sealed class WGPUChainedStruct(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var next: Pointer? = null
    /**
     * A 32-bit tag at offset 8, followed by 4 padding bytes.
     */
    @JvmField var sType: Int = 0

    /**
     * next must stay first: extension structs embed this header at offset 0, so their address
     * doubles as the header's.
     */
    override fun getFieldOrder(): List<String> = listOf(
        "next",
        "sType"
    )

    class ByValue : WGPUChainedStruct, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUChainedStruct) : this(other.pointer) {
            next = other.next
            sType = other.sType
        }
    }

    class ByReference : WGPUChainedStruct, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUChainedStruct) : this(other.pointer) {
            next = other.next
            sType = other.sType
        }
    }
}
