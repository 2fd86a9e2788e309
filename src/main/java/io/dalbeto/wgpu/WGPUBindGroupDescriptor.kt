/*
 * Wraps the native bind group descriptor structure behind a Kotlin interface with two
 * implementations, ByValue and ByReference, each forwarding its properties to the fields of the
 * underlying JNA structure. Setters store the pointers of wrapped objects into those fields, and
 * reading handler first writes the fields to native memory so the returned pointer reflects them.
 * The companion builds instances from an existing address, as one allocator-registered structure,
 * or as a contiguous array filled by a caller callback.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import com.sun.jna.Structure
import ffi.ArrayHolder
import ffi.MemoryAllocator

sealed interface WGPUBindGroupDescriptor {

    var nextInChain: Pointer?
    val label: WGPUStringView
    var layout: WGPUBindGroupLayout?
    var entryCount: ULong
    var entries: ArrayHolder<*>?

    val handler: Pointer

    // Both conversions assume the instance is backed by a ByReference handle
    fun toCValue(): io.dalbeto.wgpu.android.WGPUBindGroupDescriptor.ByValue =
        io.dalbeto.wgpu.android.WGPUBindGroupDescriptor.ByValue((this as ByReference).handle)

    fun toReference(): io.dalbeto.wgpu.android.WGPUBindGroupDescriptor.ByReference = (this as ByReference).handle

    class ByValue(
        val handle: io.dalbeto.wgpu.android.WGPUBindGroupDescriptor.ByValue = io.dalbeto.wgpu.android.WGPUBindGroupDescriptor.ByValue(Pointer.NULL)
    ) : WGPUBindGroupDescriptor {
        override var nextInChain: Pointer?
            get() = handle.nextInChain
            set(value) {
                handle.nextInChain = value
            }
        /**
         * A new wrapper is returned on each access; it reads and writes the handle's label in
         * place, so changes to it are stored in the handle.
         */
        override val label: WGPUStringView
            get() = WGPUStringView.ByValue(handle.label)
        /**
         * Each read builds a new layout wrapper around the stored pointer, and a null pointer
         * reads as null.
         */
        override var layout: WGPUBindGroupLayout?
            get() = handle.layout?.let { WGPUBindGroupLayout(it) }
            set(value) {
                handle.layout = value?.handler
            }
        /**
         * The conversions keep the bits rather than the numeric value, so ULong.MAX_VALUE is
         * stored as -1L and reads back as ULong.MAX_VALUE.
         */
        override var entryCount: ULong
            get() = handle.entryCount.toULong()
            set(value) {
                handle.entryCount = value.toLong()
            }
        /**
         * The getter wraps the raw pointer as ArrayHolder<Any>, so the element type is not kept.
         */
        override var entries: ArrayHolder<*>?
            get() = handle.entries?.let { ArrayHolder<Any>(it) }
            set(value) {
                handle.entries = value?.handler
            }

        override val handler: Pointer
            get() {
                // Writing first copies fields set since the last write into native memory, so code
                // given this pointer does not see stale values.
                handle.write()
                return handle.pointer
            }
    }

    class ByReference(
        val handle: io.dalbeto.wgpu.android.WGPUBindGroupDescriptor.ByReference = io.dalbeto.wgpu.android.WGPUBindGroupDescriptor.ByReference(Pointer.NULL)
    ) : WGPUBindGroupDescriptor {
        override var nextInChain: Pointer?
            get() = handle.nextInChain
            set(value) {
                handle.nextInChain = value
            }
        override val label: WGPUStringView
            get() = WGPUStringView.ByValue(handle.label)
        override var layout: WGPUBindGroupLayout?
            get() = handle.layout?.let { WGPUBindGroupLayout(it) }
            set(value) {
                handle.layout = value?.handler
            }
        override var entryCount: ULong
            get() = handle.entryCount.toULong()
            set(value) {
                handle.entryCount = value.toLong()
            }
        override var entries: ArrayHolder<*>?
            get() = handle.entries?.let { ArrayHolder<Any>(it) }
            set(value) {
                handle.entries = value?.handler
            }
        override val handler: Pointer
            get() {
                handle.write()
                return handle.pointer
            }
    }

    companion object {
        /**
         * read() fills the Java-side fields from the given address, so the getters return what is
         * already stored there.
         */
        operator fun invoke(address: Pointer): WGPUBindGroupDescriptor = ByReference(io.dalbeto.wgpu.android.WGPUBindGroupDescriptor.ByReference(address).also { it.read() })

        fun allocate(allocator: MemoryAllocator): WGPUBindGroupDescriptor {
            val value = ByReference()
            allocator.register(value)
            return value
        }

        fun allocateArray(allocator: MemoryAllocator, size: UInt, provider: (UInt, WGPUBindGroupDescriptor) -> Unit) :ArrayHolder<WGPUBindGroupDescriptor> {
            // A zero size allocates nothing and returns a holder of a null pointer.
            if (size == 0u) return ArrayHolder(Pointer.NULL)
            // The allocation uses 48 bytes per element, so a size of 3 requests 144 bytes, and
            // toArray views that block as size consecutive structures.
            val array = io.dalbeto.wgpu.android.WGPUBindGroupDescriptor.ByValue(allocator.allocate(48L * size.toLong()))
                .toArray(size.toInt())
                .onEachIndexed { index: Int, structure: Structure ->
                    provider(index.toUInt(), ByValue(structure as io.dalbeto.wgpu.android.WGPUBindGroupDescriptor.ByValue))
                    // Writing after the callback pushes the values it set into native memory, in
                    // element order.
                    structure.write()
                }
            // The holder points at the first element, which also addresses the whole contiguous
            // block.
            return ArrayHolder(
                if (size == 0u) Pointer.NULL else array.first().pointer
            )
        }
    }
}
