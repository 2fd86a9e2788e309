package io.dalbeto.wgpu

import com.sun.jna.Pointer

/**
 * The header that starts every chained struct: sType names the struct, next links the following
 * one, or is null at the end of the chain.
 */
sealed interface WGPUChainedStruct {

    var next: Pointer?
    var sType: UInt

    /**
     * ByValue takes a handle and has no allocate; it only views a header that already exists.
     */
    class ByValue(val handle: io.dalbeto.wgpu.android.WGPUChainedStruct.ByValue) : WGPUChainedStruct {

        override var next: Pointer?
            get() = handle.next
            set(value) {
                handle.next = value
            }

        override var sType: UInt
            get() = handle.sType.toUInt()
            set(value) {
                // toInt keeps the bit pattern, so sType values above Int.MAX_VALUE round-trip.
                handle.sType = value.toInt()
            }
    }
}
