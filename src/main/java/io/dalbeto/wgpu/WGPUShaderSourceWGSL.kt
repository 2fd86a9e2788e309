/*
 * Wraps a native shader-source structure reached through JNA behind one Kotlin interface with two
 * variants. Getters read the backing structure directly, and native memory is only updated when
 * handler is read. Instances come from an existing address (read in first), from a single
 * registered allocation, or from allocateArray, which fills a contiguous block one element at a
 * time.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer

import ffi.ArrayHolder
import ffi.MemoryAllocator

import io.dalbeto.wgpu.android.WGPUShaderSourceWGSL as AWGPUShaderSourceWGSL

interface WGPUShaderSourceWGSL {
    val chain: WGPUChainedStruct
    val code: WGPUStringView
    val handler: Pointer

	class ByReference(val handle: AWGPUShaderSourceWGSL.ByReference = AWGPUShaderSourceWGSL.ByReference(Pointer.NULL)) : WGPUShaderSourceWGSL {
        /**
         * Each read builds a new wrapper around the nested chain field instead of caching one.
         */
        override val chain: WGPUChainedStruct get() = handle.chain.let { WGPUChainedStruct.ByValue(it) }
        override val code: WGPUStringView get() = handle.code.let { WGPUStringView.ByValue(it) }
        /**
         * Reading this property writes the structure's fields to native memory first, so the
         * returned address shows current values.
         */
        override val handler: Pointer get() {
            handle.write()
			return handle.pointer
        }
    }

	class ByValue(val handle: AWGPUShaderSourceWGSL.ByValue = AWGPUShaderSourceWGSL.ByValue(Pointer.NULL)) : WGPUShaderSourceWGSL {
        override val chain: WGPUChainedStruct get() = handle.chain.let { WGPUChainedStruct.ByValue(it) }
        override val code: WGPUStringView get() = handle.code.let { WGPUStringView.ByValue(it) }
        override val handler: Pointer get() {
            handle.write()
			return handle.pointer
        }
    }

    // Conversions are only supported for the ByReference wrapper
    fun toCValue(): AWGPUShaderSourceWGSL.ByValue = (this as ByReference).let { AWGPUShaderSourceWGSL.ByValue(it.handle) }

    fun toReference(): AWGPUShaderSourceWGSL.ByReference = (this as ByReference).handle

	companion object {
		operator fun invoke(address: Pointer): WGPUShaderSourceWGSL {
			val reference = AWGPUShaderSourceWGSL.ByReference(address)
			// read loads the native contents at address into the fields; without it the getters
			// would return the structure's initial field values.
			reference.read()
			return ByReference(reference)
		}


		fun allocate(allocator: MemoryAllocator): WGPUShaderSourceWGSL = ByReference().also(allocator::register)

		fun allocateArray(allocator: MemoryAllocator, size: UInt, provider: (UInt, WGPUShaderSourceWGSL) -> Unit): ArrayHolder<WGPUShaderSourceWGSL> {
			if (size == 0u) return ArrayHolder(Pointer.NULL)
			// Each element takes 32 bytes, so size 3 reserves 96 bytes, and toArray lays out size
			// structures back to back over that block.
			val array = AWGPUShaderSourceWGSL.ByValue(allocator.allocate(32u * size.toULong())).toArray(size.toInt())
			array.forEachIndexed { index, structure ->
				val value = structure as AWGPUShaderSourceWGSL.ByValue
				provider(index.toUInt(), ByValue(value))
				// Runs after provider returns, so whatever the provider set reaches native memory.
				value.write()
			}
			return ArrayHolder(if (size == 0u) Pointer.NULL else array.first().pointer)
		}
	}
}
