/*
 * Exposes a native stencil-face structure through JNA as four unsigned properties in two variants.
 * Both variants pass every get and set through to the backing structure's Int fields. Native
 * memory is only synchronized when handler is read, and invoke loads an existing address before
 * wrapping it. allocateArray carves one contiguous block into structures, lets the caller fill
 * each element, then writes each one out.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer

import ffi.ArrayHolder
import ffi.MemoryAllocator

import io.dalbeto.wgpu.android.WGPUStencilFaceState as AWGPUStencilFaceState

interface WGPUStencilFaceState {
    var compare: UInt
    var failOp: UInt
    var depthFailOp: UInt
    var passOp: UInt
    val handler: Pointer

	class ByReference(val handle: AWGPUStencilFaceState.ByReference = AWGPUStencilFaceState.ByReference(Pointer.NULL)) : WGPUStencilFaceState {
        /**
         * The Int field holds the same bits as the UInt, so 4294967295u is stored as -1 and reads
         * back as 4294967295u.
         */
        override var compare: UInt
            get() = handle.compare.toUInt()
            set(value) { handle.compare = value.toInt() }

        override var failOp: UInt
            get() = handle.failOp.toUInt()
            set(value) { handle.failOp = value.toInt() }

        override var depthFailOp: UInt
            get() = handle.depthFailOp.toUInt()
            set(value) { handle.depthFailOp = value.toInt() }

        override var passOp: UInt
            get() = handle.passOp.toUInt()
            set(value) { handle.passOp = value.toInt() }

        /**
         * The getter writes all four fields to native memory before returning the address, so
         * setter changes since the last write take effect here.
         */
        override val handler: Pointer get() {
            handle.write()
			return handle.pointer
        }
    }

	class ByValue(val handle: AWGPUStencilFaceState.ByValue = AWGPUStencilFaceState.ByValue(Pointer.NULL)) : WGPUStencilFaceState {
        override var compare: UInt
            get() = handle.compare.toUInt()
            set(value) { handle.compare = value.toInt() }

        override var failOp: UInt
            get() = handle.failOp.toUInt()
            set(value) { handle.failOp = value.toInt() }

        override var depthFailOp: UInt
            get() = handle.depthFailOp.toUInt()
            set(value) { handle.depthFailOp = value.toInt() }

        override var passOp: UInt
            get() = handle.passOp.toUInt()
            set(value) { handle.passOp = value.toInt() }

        override val handler: Pointer get() {
            handle.write()
			return handle.pointer
        }
    }

    // Conversions are only supported for the ByReference wrapper
    fun toCValue(): AWGPUStencilFaceState.ByValue = (this as ByReference).let { AWGPUStencilFaceState.ByValue(it.handle) }

    fun toReference(): AWGPUStencilFaceState.ByReference = (this as ByReference).handle

	companion object {
		operator fun invoke(address: Pointer): WGPUStencilFaceState {
			val reference = AWGPUStencilFaceState.ByReference(address)
			// Without this read the wrapper would show the structure's initial field values, not
			// the data at address.
			reference.read()
			return ByReference(reference)
		}


		/**
		 * The new structure is registered with allocator, which takes over its lifetime, before it
		 * is returned.
		 */
		fun allocate(allocator: MemoryAllocator): WGPUStencilFaceState = ByReference().also(allocator::register)

		fun allocateArray(allocator: MemoryAllocator, size: UInt, provider: (UInt, WGPUStencilFaceState) -> Unit): ArrayHolder<WGPUStencilFaceState> {
			// A zero size allocates nothing and returns a holder of a null pointer.
			if (size == 0u) return ArrayHolder(Pointer.NULL)
			// Four 4-byte Int fields give 16 bytes per element, so size 2 reserves 32 bytes.
			val array = AWGPUStencilFaceState.ByValue(allocator.allocate(16u * size.toULong())).toArray(size.toInt())
			array.forEachIndexed { index, structure ->
				val value = structure as AWGPUStencilFaceState.ByValue
				// The provider gets the element index and a ByValue wrapper over that element, so
				// its setters change the array in place.
				provider(index.toUInt(), ByValue(value))
				// Written right after each provider call so that element's values reach native
				// memory.
				value.write()
			}
			return ArrayHolder(if (size == 0u) Pointer.NULL else array.first().pointer)
		}
	}
}
