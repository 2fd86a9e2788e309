/*
 * Exposes a native WGSL shader-module descriptor through ByReference and ByValue wrappers that
 * forward chain and code to a struct handle, with code surfaced as a CString. Reading handler
 * flushes the fields to native memory before it returns the address. The companion can allocate a
 * registered single instance, wrap an existing address after reading it, or build a contiguous
 * array that a callback fills index by index.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.CString
import ffi.MemoryAllocator

internal sealed interface WGPUShaderModuleWGSLDescriptor {
    val chain: WGPUChainedStruct
    var code: CString?

    val handler: Pointer

    fun toCValue(): io.dalbeto.wgpu.android.WGPUShaderModuleWGSLDescriptor.ByValue = io.dalbeto.wgpu.android.WGPUShaderModuleWGSLDescriptor.ByValue((this as ByReference).handle)
    fun toReference(): io.dalbeto.wgpu.android.WGPUShaderModuleWGSLDescriptor.ByReference = (this as ByReference).handle

    class ByReference(val handle: io.dalbeto.wgpu.android.WGPUShaderModuleWGSLDescriptor.ByReference = io.dalbeto.wgpu.android.WGPUShaderModuleWGSLDescriptor.ByReference(
        Pointer.NULL)) : WGPUShaderModuleWGSLDescriptor {
        override val chain: WGPUChainedStruct get() = WGPUChainedStruct.ByValue(handle.chain)
        override var code: CString?
            get() = handle.code?.let(::CString)
            set(value) { handle.code = value?.handler  }

        override val handler: Pointer
            get() {
                // Must come before returning the pointer, because code or other fields set on the
                // handle stay only in the Kotlin object until they are written.
                handle.write()
                return handle.pointer
            }
    }

    class ByValue(val handle: io.dalbeto.wgpu.android.WGPUShaderModuleWGSLDescriptor.ByValue = io.dalbeto.wgpu.android.WGPUShaderModuleWGSLDescriptor.ByValue(
        Pointer.NULL)) : WGPUShaderModuleWGSLDescriptor {
        override val chain: WGPUChainedStruct get() = WGPUChainedStruct.ByValue(handle.chain)
        override var code: CString?
            get() = handle.code?.let(::CString)
            set(value) { handle.code = value?.handler  }

        override val handler: Pointer
            get() {
                handle.write()
                return handle.pointer
            }
    }

    companion object {
        fun allocate(allocator: MemoryAllocator): WGPUShaderModuleWGSLDescriptor {
            val value = ByReference()
            allocator.register(value)
            return value
        }

        operator fun invoke(address: Pointer): WGPUShaderModuleWGSLDescriptor {
            val c = io.dalbeto.wgpu.android.WGPUShaderModuleWGSLDescriptor.ByReference(address)
            // Fills the fields from the bytes already at the address, so the returned wrapper
            // reflects the existing native descriptor.
            c.read()
            return ByReference(c)
        }

        fun allocateArray(
            allocator: MemoryAllocator, 
            size: UInt, 
            provider: (UInt, WGPUShaderModuleWGSLDescriptor) -> Unit
        ): ArrayHolder<WGPUShaderModuleWGSLDescriptor> {
            if (size == 0u) return ArrayHolder(Pointer.NULL)
            // Each element takes 24 bytes, so a size of 2 allocates 48 contiguous bytes, which
            // toArray splits into two structs.
            val pointer = allocator.allocate((24L * size.toLong()))
            val array = io.dalbeto.wgpu.android.WGPUShaderModuleWGSLDescriptor.ByValue(pointer).toArray(size.toInt())
            array.forEachIndexed { index, structure ->
                val theStruct = structure as io.dalbeto.wgpu.android.WGPUShaderModuleWGSLDescriptor.ByValue
                provider(index.toUInt(), ByValue(theStruct))
                // Flushes whatever provider set on this element; the holder then receives the
                // first element's pointer, which is also the start of the block.
                theStruct.write()
            }
            return ArrayHolder(if (size == 0u) Pointer.NULL else array.first().pointer)
        }
    }
}
