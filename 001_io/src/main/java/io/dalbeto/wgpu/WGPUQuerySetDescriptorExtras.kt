package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.MemoryAllocator

actual sealed interface WGPUQuerySetDescriptorExtras {

    actual companion object {

        actual operator fun invoke(address: Pointer): WGPUQuerySetDescriptorExtras {
            // Reads the struct at address so the fields start from the native contents.
            return ByReference(io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByReference(address).also(io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByReference::read))
        }

        actual fun allocate(allocator: MemoryAllocator): WGPUQuerySetDescriptorExtras {
            // Registering ties the struct's lifetime to the allocator.
            return ByReference().also(allocator::register)
        }

        actual fun allocateArray(
            allocator: MemoryAllocator,
            size: UInt,
            provider: (elementIndex: UInt, element: WGPUQuerySetDescriptorExtras) -> Unit
        ): ArrayHolder {
            // Each element takes 32 bytes, so size 2 reserves 64 bytes, which toArray views as
            // contiguous structs.
            val nativeArray = io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByValue(allocator.allocate((32uL * size.toULong()).toLong())).toArray(size.toInt()).toList()
            nativeArray.forEachIndexed { index, value ->
                provider(index.toUInt(), ByValue(value as io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByValue))
                // Runs after the provider so its field changes reach native memory.
                value.write()
            }
            // An empty array is passed as a null pointer instead of an element address.
            val pointer = if (size == 0u) Pointer.NULL else nativeArray.first().pointer
            return ArrayHolder(pointer)
        }
    }

    actual val chain: WGPUChainedStruct

    actual var pipelineStatistics: Pointer?

    actual var pipelineStatisticCount: ULong

    actual val handler: Pointer

    actual class ByReference(val handle: io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByReference = io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByReference(Pointer.NULL)) : WGPUQuerySetDescriptorExtras {

        actual override val chain: WGPUChainedStruct
            get() = handle.chain.let(WGPUChainedStruct::ByValue)

        actual override var pipelineStatistics: Pointer?
            get() = handle.pipelineStatistics
            set(value) { handle.pipelineStatistics = value }

        /**
         * Held as Long, so counts above Long.MAX_VALUE are stored negative and convert back
         * unchanged.
         */
        actual override var pipelineStatisticCount: ULong
            get() = handle.pipelineStatisticCount.toULong()
            set(value) { handle.pipelineStatisticCount = value.toLong() }

        actual override val handler: Pointer
            get() {
                // Flushes the fields to native memory so the returned pointer sees the latest
                // values.
                handle.write()
                return handle.pointer
            }
    }

    actual class ByValue(val handle: io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByValue = io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByValue(Pointer.NULL)) : WGPUQuerySetDescriptorExtras {

        actual override val chain: WGPUChainedStruct
            get() = handle.chain.let(WGPUChainedStruct::ByValue)

        actual override var pipelineStatistics: Pointer?
            get() = handle.pipelineStatistics
            set(value) { handle.pipelineStatistics = value }

        actual override var pipelineStatisticCount: ULong
            get() = handle.pipelineStatisticCount.toULong()
            set(value) { handle.pipelineStatisticCount = value.toLong() }

        actual override val handler: Pointer
            get() {
                handle.write()
                return handle.pointer
            }
    }

    /**
     * Only a ByReference converts; calling this on a ByValue throws ClassCastException.
     */
    fun toCValue() = (this as ByReference).let { io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByValue(it.handle) }

    fun toReference() = (this as ByReference).handle
}
