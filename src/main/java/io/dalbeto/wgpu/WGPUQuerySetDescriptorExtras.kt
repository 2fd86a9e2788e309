/*
 * Wraps the native extras structure chained onto a query-set descriptor, which holds a chain
 * header, a pipelineStatistics pointer and its count. Values and storage flow the same way as in
 * WGPUQuerySetDescriptor. ByReference and ByValue delegate to a JNA structure in handle. The
 * companion reads, allocates or builds arrays filled by a provider callback. Native memory is
 * updated only when handler is read or an array element is written.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.MemoryAllocator

sealed interface WGPUQuerySetDescriptorExtras {

    companion object {

        operator fun invoke(address: Pointer): WGPUQuerySetDescriptorExtras {
            // Populates the Kotlin fields from address at once, so later getters read the existing
            // native contents.
            return ByReference(io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByReference(address).also(io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByReference::read))
        }

        fun allocate(allocator: MemoryAllocator): WGPUQuerySetDescriptorExtras {
            return ByReference().also(allocator::register)
        }

        fun allocateArray(
            allocator: MemoryAllocator,
            size: UInt,
            provider: (elementIndex: UInt, element: WGPUQuerySetDescriptorExtras) -> Unit
        ): ArrayHolder<WGPUQuerySetDescriptorExtras> {
            if (size == 0u) return ArrayHolder(Pointer.NULL)
            // One allocation holds all elements at 32 bytes each, so size 4 takes 128 bytes; JNA
            // then views it as size adjacent structures.
            val nativeArray = io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByValue(allocator.allocate((32uL * size.toULong()).toLong())).toArray(size.toInt()).toList()
            nativeArray.forEachIndexed { index, value ->
                provider(index.toUInt(), ByValue(value as io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByValue))
                // Writes each element after its provider call, so native code sees the values that
                // were just set.
                value.write()
            }
            return ArrayHolder(if (size == 0u) Pointer.NULL else nativeArray.first().pointer)
        }
    }

    val chain: WGPUChainedStruct

    var pipelineStatistics: Pointer?

    var pipelineStatisticCount: ULong

    val handler: Pointer

    class ByReference(val handle: io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByReference = io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByReference(Pointer.NULL)) : WGPUQuerySetDescriptorExtras {

        override val chain: WGPUChainedStruct
            get() = handle.chain.let(WGPUChainedStruct::ByValue)

        override var pipelineStatistics: Pointer?
            get() = handle.pipelineStatistics
            set(value) { handle.pipelineStatistics = value }

        override var pipelineStatisticCount: ULong
            get() = handle.pipelineStatisticCount.toULong()
            set(value) { handle.pipelineStatisticCount = value.toLong() }

        override val handler: Pointer
            get() {
                // Write-before-return keeps the native copy in step with earlier setter calls.
                handle.write()
                return handle.pointer
            }
    }

    class ByValue(val handle: io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByValue = io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByValue(Pointer.NULL)) : WGPUQuerySetDescriptorExtras {

        override val chain: WGPUChainedStruct
            get() = handle.chain.let(WGPUChainedStruct::ByValue)

        override var pipelineStatistics: Pointer?
            get() = handle.pipelineStatistics
            set(value) { handle.pipelineStatistics = value }

        override var pipelineStatisticCount: ULong
            get() = handle.pipelineStatisticCount.toULong()
            set(value) { handle.pipelineStatisticCount = value.toLong() }

        override val handler: Pointer
            get() {
                handle.write()
                return handle.pointer
            }
    }

    /**
     * Requires a ByReference receiver; a ByValue instance throws ClassCastException, as
     * toReference does below.
     */
    fun toCValue() = (this as ByReference).let { io.dalbeto.wgpu.android.WGPUQuerySetDescriptorExtras.ByValue(it.handle) }

    fun toReference() = (this as ByReference).handle
}
