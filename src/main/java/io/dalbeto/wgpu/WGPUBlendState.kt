/*
 * Exposes the native blend state structure, which holds a color and an alpha blend component,
 * through ByValue and ByReference wrappers over a JNA structure handle, following the pattern of
 * WGPUBlendComponent. The component getters return ByValue wrappers over the nested structures,
 * and handler writes the whole structure, nested parts included, to native memory before returning
 * its pointer.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.MemoryAllocator

sealed interface WGPUBlendState {

    val color: WGPUBlendComponent
    val alpha: WGPUBlendComponent

    val handler: com.sun.jna.Pointer

    class ByValue(val handle: io.dalbeto.wgpu.android.WGPUBlendState.ByValue = io.dalbeto.wgpu.android.WGPUBlendState.ByValue(Pointer.NULL)) : WGPUBlendState {

        /**
         * Each access makes a new wrapper, but it wraps the handle's own nested field. Changes
         * made through it land in this structure and reach native memory on the next handler read.
         */
        override val color: WGPUBlendComponent
            inline get() = handle.color.let { WGPUBlendComponent.ByValue(it) }

        override val alpha: WGPUBlendComponent
            inline get() = handle.alpha.let { WGPUBlendComponent.ByValue(it) }

        override val handler: com.sun.jna.Pointer
            inline get() {
                handle.write()
                return handle.pointer
            }

    }


    class ByReference(val handle: io.dalbeto.wgpu.android.WGPUBlendState.ByReference = io.dalbeto.wgpu.android.WGPUBlendState.ByReference(Pointer.NULL)) : WGPUBlendState {

        override val color: WGPUBlendComponent
            inline get() = handle.color.let { WGPUBlendComponent.ByValue(it) }

        override val alpha: WGPUBlendComponent
            inline get() = handle.alpha.let { WGPUBlendComponent.ByValue(it) }

        override val handler: com.sun.jna.Pointer
            inline get() {
                handle.write()
                return handle.pointer
            }

    }

    /**
     * Needs a ByReference, and the cast fails for a ByValue.
     */
    fun toReference(): io.dalbeto.wgpu.android.WGPUBlendState.ByReference = (this as ByReference).handle

    fun toCValue(): io.dalbeto.wgpu.android.WGPUBlendState.ByValue = (this as ByReference)
        .let { io.dalbeto.wgpu.android.WGPUBlendState.ByValue(it.handle) }

    companion object {

        /**
         * The struct at address is read before it is wrapped, so color and alpha start out with
         * its native contents.
         */
        operator fun invoke(address: com.sun.jna.Pointer): WGPUBlendState =
            io.dalbeto.wgpu.android.WGPUBlendState.ByReference(address)
                .also { it.read() }
                .let { ByReference(it) }

        fun allocate(allocator: MemoryAllocator): WGPUBlendState = ByReference()
            .also { allocator.register(it) }

        fun allocateArray(
            allocator: MemoryAllocator,
            size: UInt,
            provider: (UInt, WGPUBlendState) -> Unit
        ): ArrayHolder<WGPUBlendState> {
            // Zero elements gives a null pointer and no allocation.
            if (size == 0u) return ArrayHolder(Pointer.NULL)

            // each native element takes 24 bytes
            val array = io.dalbeto.wgpu.android.WGPUBlendState.ByValue(allocator.allocate(size.toULong() * 24u))
                .toArray(size.toInt())
            // 24 bytes per element is two 12-byte components, so size 2 gives a 48-byte block.
            // provider fills each element and write() stores it, and the first element's pointer
            // is returned.
            array.forEachIndexed { index, structure ->
                (structure as io.dalbeto.wgpu.android.WGPUBlendState.ByValue)
                    .also { provider(index.toUInt(), ByValue(it)) }
                    .write()
            }
            return ArrayHolder(if (size == 0u) Pointer.NULL else array.first().pointer)

        }

    }

}
