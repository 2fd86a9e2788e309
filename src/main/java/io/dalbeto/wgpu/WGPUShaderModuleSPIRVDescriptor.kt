/*
 * Exposes a native SPIR-V shader-module descriptor through ByReference and ByValue wrappers that
 * forward chain, codeSize and code to an underlying struct handle. Reading handler writes those
 * fields to native memory first and then returns the struct's address. The companion can make a
 * single instance registered with an allocator, wrap an existing native address, or build a
 * contiguous array that a per-index callback fills.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.MemoryAllocator

internal sealed interface WGPUShaderModuleSPIRVDescriptor {
    val chain: WGPUChainedStruct
    var codeSize: UInt
    var code: Pointer?

    val handler: Pointer

    fun toCValue(): io.dalbeto.wgpu.android.WGPUShaderModuleSPIRVDescriptor.ByValue = io.dalbeto.wgpu.android.WGPUShaderModuleSPIRVDescriptor.ByValue((this as ByReference).handle)
    fun toReference(): io.dalbeto.wgpu.android.WGPUShaderModuleSPIRVDescriptor.ByReference = (this as ByReference).handle

    class ByReference(val handle: io.dalbeto.wgpu.android.WGPUShaderModuleSPIRVDescriptor.ByReference = io.dalbeto.wgpu.android.WGPUShaderModuleSPIRVDescriptor.ByReference(
        Pointer.NULL)) : WGPUShaderModuleSPIRVDescriptor {
        override val chain: WGPUChainedStruct get() = WGPUChainedStruct.ByValue(handle.chain)
        /**
         * The native field is a signed Int, so values above Int.MAX_VALUE pass through the sign
         * bit: 3000000000u is stored as -1294967296 and read back as 3000000000u.
         */
        override var codeSize: UInt
            get() = handle.codeSize.toUInt()
            set(value) { handle.codeSize = value.toInt() }
        override var code: Pointer?
            get() = handle.code
            set(value) { handle.code = value }

        override val handler: Pointer
            get() {
                // write() copies the Kotlin-side fields into native memory; without it the
                // returned address would give native code stale contents.
                handle.write()
                return handle.pointer
            }
    }

    class ByValue(val handle: io.dalbeto.wgpu.android.WGPUShaderModuleSPIRVDescriptor.ByValue = io.dalbeto.wgpu.android.WGPUShaderModuleSPIRVDescriptor.ByValue(
        Pointer.NULL)) : WGPUShaderModuleSPIRVDescriptor {
        override val chain: WGPUChainedStruct get() = WGPUChainedStruct.ByValue(handle.chain)
        override var codeSize: UInt
            get() = handle.codeSize.toUInt()
            set(value) { handle.codeSize = value.toInt() }
        override var code: Pointer?
            get() = handle.code
            set(value) { handle.code = value }

        override val handler: Pointer
            get() {
                handle.write()
                return handle.pointer
            }
    }

    companion object {
        fun allocate(allocator: MemoryAllocator): WGPUShaderModuleSPIRVDescriptor {
            val value = ByReference()
            allocator.register(value)
            return value
        }

        operator fun invoke(address: Pointer): WGPUShaderModuleSPIRVDescriptor {
            val c = io.dalbeto.wgpu.android.WGPUShaderModuleSPIRVDescriptor.ByReference(address)
            // read() loads the bytes already at the address into the fields, so the getters report
            // the native values rather than defaults.
            c.read()
            return ByReference(c)
        }

        fun allocateArray(
            allocator: MemoryAllocator, 
            size: UInt, 
            provider: (UInt, WGPUShaderModuleSPIRVDescriptor) -> Unit
        ): ArrayHolder<WGPUShaderModuleSPIRVDescriptor> {
            if (size == 0u) return ArrayHolder(Pointer.NULL)
            // Each element takes 32 bytes, so a size of 3 allocates 96 contiguous bytes, which
            // toArray then splits into three structs.
            val pointer = allocator.allocate((32L * size.toLong()))
            val array = io.dalbeto.wgpu.android.WGPUShaderModuleSPIRVDescriptor.ByValue(pointer).toArray(size.toInt())
            array.forEachIndexed { index, structure ->
                val theStruct = structure as io.dalbeto.wgpu.android.WGPUShaderModuleSPIRVDescriptor.ByValue
                provider(index.toUInt(), ByValue(theStruct))
                // Runs after provider so that what the callback set on this element reaches native
                // memory; the holder gets element 0's pointer.
                theStruct.write()
            }
            return ArrayHolder(if (size == 0u) Pointer.NULL else array.first().pointer)
        }
    }
}
