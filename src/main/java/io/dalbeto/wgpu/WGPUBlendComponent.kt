/*
 * Exposes the native blend component structure through two wrappers, ByValue and ByReference, each
 * holding a JNA structure handle and showing its three fields as unsigned values. The property
 * setters change only the Kotlin-side fields, and handler copies them to native memory before
 * giving out the pointer. The companion can wrap an existing address, register a new ByReference
 * with an allocator, or build a contiguous array that a callback fills.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.MemoryAllocator

sealed interface WGPUBlendComponent {

    /**
     * These are unsigned views of signed int fields: getters reinterpret the bits, so a stored -1
     * reads as 4294967295, and setters wrap values above Int.MAX_VALUE back to negatives.
     */
    var operation: UInt
    var srcFactor: UInt
    var dstFactor: UInt

    val handler: com.sun.jna.Pointer

    class ByValue(val handle: io.dalbeto.wgpu.android.WGPUBlendComponent.ByValue = io.dalbeto.wgpu.android.WGPUBlendComponent.ByValue(Pointer.NULL)) : WGPUBlendComponent {

        override var operation: UInt
            inline get() = handle.operation.toUInt()
            inline set(value) {
                handle.operation = value.toInt()
            }

        override var srcFactor: UInt
            inline get() = handle.srcFactor.toUInt()
            inline set(value) {
                handle.srcFactor = value.toInt()
            }

        override var dstFactor: UInt
            inline get() = handle.dstFactor.toUInt()
            inline set(value) {
                handle.dstFactor = value.toInt()
            }

        /**
         * write() runs first so that changes made through the setters reach native memory before
         * the pointer is handed on; read it after the last change.
         */
        override val handler: com.sun.jna.Pointer
            inline get() {
                handle.write()
                return handle.pointer
            }

    }


    class ByReference(val handle: io.dalbeto.wgpu.android.WGPUBlendComponent.ByReference = io.dalbeto.wgpu.android.WGPUBlendComponent.ByReference(Pointer.NULL)) : WGPUBlendComponent {

        override var operation: UInt
            inline get() = handle.operation.toUInt()
            inline set(value) {
                handle.operation = value.toInt()
            }

        override var srcFactor: UInt
            inline get() = handle.srcFactor.toUInt()
            inline set(value) {
                handle.srcFactor = value.toInt()
            }

        override var dstFactor: UInt
            inline get() = handle.dstFactor.toUInt()
            inline set(value) {
                handle.dstFactor = value.toInt()
            }

        override val handler: com.sun.jna.Pointer
            inline get() {
                handle.write()
                return handle.pointer
            }

    }

    /**
     * Both conversions need this to be a ByReference, and on a ByValue the cast fails.
     */
    fun toReference(): io.dalbeto.wgpu.android.WGPUBlendComponent.ByReference = (this as ByReference).handle

    fun toCValue(): io.dalbeto.wgpu.android.WGPUBlendComponent.ByValue = (this as ByReference)
        .let { io.dalbeto.wgpu.android.WGPUBlendComponent.ByValue(it.handle) }

    companion object {

        /**
         * read() fills the Kotlin fields from the struct already at address, so the getters return
         * its current contents.
         */
        operator fun invoke(address: com.sun.jna.Pointer): WGPUBlendComponent =
            io.dalbeto.wgpu.android.WGPUBlendComponent.ByReference(address)
                .also { it.read() }
                .let { ByReference(it) }

        fun allocate(allocator: MemoryAllocator): WGPUBlendComponent = ByReference()
            .also { allocator.register(it) }

        fun allocateArray(
            allocator: MemoryAllocator,
            size: UInt,
            provider: (UInt, WGPUBlendComponent) -> Unit
        ): ArrayHolder<WGPUBlendComponent> {
            // An empty request allocates nothing and returns a null pointer.
            if (size == 0u) return ArrayHolder(Pointer.NULL)

            // each native element takes 12 bytes
            val array = io.dalbeto.wgpu.android.WGPUBlendComponent.ByValue(allocator.allocate(size.toULong() * 12u))
                .toArray(size.toInt())
            // The elements share one contiguous block. provider fills each element through a
            // ByValue view, and write() then stores it. With size 3 the block is 36 bytes, and the
            // pointer returned is the one for element 0.
            array.forEachIndexed { index, structure ->
                (structure as io.dalbeto.wgpu.android.WGPUBlendComponent.ByValue)
                    .also { provider(index.toUInt(), ByValue(it)) }
                    .write()
            }
            return ArrayHolder(if (size == 0u) Pointer.NULL else array.first().pointer)

        }

    }

}
