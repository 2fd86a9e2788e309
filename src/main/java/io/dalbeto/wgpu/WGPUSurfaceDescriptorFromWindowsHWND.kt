/*
 * Wraps the native Windows surface descriptor struct so Kotlin code can read its chain and read or
 * set its hinstance and hwnd pointers. Both wrapper classes pass every property through to a
 * JNA-backed handle. handler copies those fields into native memory before handing out the
 * address. The companion wraps an existing address, creates and registers one struct, or fills a
 * contiguous block of structs through a callback.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.MemoryAllocator

interface WGPUSurfaceDescriptorFromWindowsHWND {

    val chain: WGPUChainedStruct
    var hinstance: Pointer?
    var hwnd: Pointer?
    val handler: Pointer

    /**
     * Works only when the receiver is a ByReference. A ByValue instance throws ClassCastException
     * at the cast.
     */
    fun toCValue(): io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWindowsHWND.ByValue =
        (this as ByReference).let { io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWindowsHWND.ByValue(it.handle) }

    fun toReference(): io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWindowsHWND.ByReference =
        (this as ByReference).handle

    class ByReference(
        val handle: io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWindowsHWND.ByReference = io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWindowsHWND.ByReference(Pointer.NULL)
    ) : WGPUSurfaceDescriptorFromWindowsHWND {

        /**
         * A new ByValue wrapper around the handle's chain is created on every access.
         */
        override val chain: WGPUChainedStruct
            get() = handle.chain.let { WGPUChainedStruct.ByValue(it) }

        /**
         * Assignments here update only the handle's field on the Java side. Native memory keeps
         * its old contents until handler writes them out.
         */
        override var hinstance: Pointer?
            get() = handle.hinstance
            set(value) { handle.hinstance = value }
        override var hwnd: Pointer?
            get() = handle.hwnd
            set(value) { handle.hwnd = value }

        override val handler: Pointer
            get() {
                // Without this write, native code reading through the returned pointer could see
                // hinstance and hwnd values older than the last assignment.
                handle.write()
                return handle.pointer
            }

    }

    class ByValue(
        val handle: io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWindowsHWND.ByValue = io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWindowsHWND.ByValue(Pointer.NULL)
    ) : WGPUSurfaceDescriptorFromWindowsHWND {

        override val chain: WGPUChainedStruct
            get() = handle.chain.let { WGPUChainedStruct.ByValue(it) }

        override var hinstance: Pointer?
            get() = handle.hinstance
            set(value) { handle.hinstance = value }
        override var hwnd: Pointer?
            get() = handle.hwnd
            set(value) { handle.hwnd = value }

        override val handler: Pointer
            get() {
                handle.write()
                return handle.pointer
            }

    }

    companion object {
        /**
         * Reads the struct already at this address, so the wrapper's properties reflect what
         * native code put there.
         */
        operator fun invoke(address: Pointer): WGPUSurfaceDescriptorFromWindowsHWND = io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWindowsHWND.ByReference(address).also { it.read() }.let { ByReference(it) }
        fun allocate(allocator: MemoryAllocator): io.dalbeto.wgpu.WGPUSurfaceDescriptorFromWindowsHWND  {
            val structure = ByReference()
            allocator.register(structure)
            return structure
        }

        fun allocateArray(allocator: MemoryAllocator, size: UInt, provider: (index: UInt, struct: io.dalbeto.wgpu.WGPUSurfaceDescriptorFromWindowsHWND) -> Unit): ArrayHolder<WGPUSurfaceDescriptorFromWindowsHWND> {
            // For size 0 nothing is allocated, and the holder wraps Pointer.NULL.
            if (size == 0u) return ArrayHolder(Pointer.NULL)
            // each native struct takes 32 bytes
            val list = io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWindowsHWND.ByValue(allocator.allocate((32uL * size.toULong())))
                .toArray(size.toInt())
            // Example: size 2 allocates 64 bytes, split into two 32-byte structs. provider
            // receives index 0, then index 1, each with a ByValue wrapper over its slot.
            list
                .forEachIndexed { index, value ->
                    (value as io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWindowsHWND.ByValue).let { struct ->
                        provider(index.toUInt(), ByValue(struct))
                        // Pushes the fields provider filled in out to that slot's native bytes, so
                        // the array holds them before the holder is returned.
                        struct.write()
                    }
                }
            // The holder points at the first struct, which is also the start of the contiguous
            // block.
            return ArrayHolder(
                if (size == 0u) Pointer.NULL else list.first().pointer
            )
        }
    }
}
