/*
 * Wraps the native query-set descriptor structure in one Kotlin interface with two
 * implementations, ByReference and ByValue. Each forwards every property to a JNA structure kept
 * in handle. The companion builds an instance in one of three ways: by reading an existing
 * address, by allocating a new one registered with a MemoryAllocator, or by laying out a
 * contiguous native array whose elements the caller fills through a callback. Setters change only
 * the Kotlin-side fields. Reading handler writes those fields to native memory and returns the
 * pointer to hand on.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.MemoryAllocator

sealed interface WGPUQuerySetDescriptor {

    companion object {

        operator fun invoke(address: Pointer): WGPUQuerySetDescriptor {
            // Reads native memory into the structure's fields right after wrapping, so the getters
            // return what is currently stored at address.
            return ByReference(io.dalbeto.wgpu.android.WGPUQuerySetDescriptor.ByReference(address).also(io.dalbeto.wgpu.android.WGPUQuerySetDescriptor.ByReference::read))
        }

        fun allocate(allocator: MemoryAllocator): WGPUQuerySetDescriptor {
            return ByReference().also(allocator::register)
        }

        fun allocateArray(
            allocator: MemoryAllocator,
            size: UInt,
            provider: (elementIndex: UInt, element: WGPUQuerySetDescriptor) -> Unit
        ): ArrayHolder<WGPUQuerySetDescriptor> {
            if (size == 0u) return ArrayHolder(Pointer.NULL)
            // Reserves 32 bytes per element in one block (size 3 gives 96 bytes) and lets JNA lay
            // out size consecutive structures over it.
            val nativeArray = io.dalbeto.wgpu.android.WGPUQuerySetDescriptor.ByValue(allocator.allocate((32uL * size.toULong()).toLong())).toArray(size.toInt()).toList()
            nativeArray.forEachIndexed { index, value ->
                provider(index.toUInt(), ByValue(value as io.dalbeto.wgpu.android.WGPUQuerySetDescriptor.ByValue))
                // Flushes the values the provider just set into native memory; without this the
                // block would keep its old contents.
                value.write()
            }
            return ArrayHolder(if (size == 0u) Pointer.NULL else nativeArray.first().pointer)
        }
    }

    var nextInChain: Pointer?

    val label: WGPUStringView

    var type: UInt

    var count: UInt

    val handler: Pointer

    class ByReference(val handle: io.dalbeto.wgpu.android.WGPUQuerySetDescriptor.ByReference = io.dalbeto.wgpu.android.WGPUQuerySetDescriptor.ByReference(Pointer.NULL)) : WGPUQuerySetDescriptor {

        override var nextInChain: Pointer?
            get() = handle.nextInChain
            set(value) { handle.nextInChain = value }

        override val label: WGPUStringView
            get() = handle.label.let(WGPUStringView::ByValue)

        override var type: UInt
            get() = handle.type.toUInt()
            set(value) { handle.type = value.toInt() }

        override var count: UInt
            get() = handle.count.toUInt()
            set(value) { handle.count = value.toInt() }

        override val handler: Pointer
            get() {
                // Copies the fields into native memory first, so the returned pointer reflects
                // every setter call made so far.
                handle.write()
                return handle.pointer
            }
    }

    class ByValue(val handle: io.dalbeto.wgpu.android.WGPUQuerySetDescriptor.ByValue = io.dalbeto.wgpu.android.WGPUQuerySetDescriptor.ByValue(Pointer.NULL)) : WGPUQuerySetDescriptor {

        override var nextInChain: Pointer?
            get() = handle.nextInChain
            set(value) { handle.nextInChain = value }

        override val label: WGPUStringView
            get() = handle.label.let(WGPUStringView::ByValue)

        override var type: UInt
            get() = handle.type.toUInt()
            set(value) { handle.type = value.toInt() }

        override var count: UInt
            get() = handle.count.toUInt()
            set(value) { handle.count = value.toInt() }

        override val handler: Pointer
            get() {
                handle.write()
                return handle.pointer
            }
    }

    /**
     * Works only on a ByReference receiver; a ByValue instance fails the cast with
     * ClassCastException, and toReference below behaves the same way.
     */
    fun toCValue() = (this as ByReference).let { io.dalbeto.wgpu.android.WGPUQuerySetDescriptor.ByValue(it.handle) }

    fun toReference() = (this as ByReference).handle
}
