/*
 * Wraps a native struct that names a Wayland display and surface as a surface source. The two
 * implementations, ByReference and ByValue, hold only a JNA struct, and all their properties read
 * from or assign to its fields. Setting `display` or `surface` changes only the Java-side struct;
 * reading `handler` writes both fields to native memory and returns the address, so assign both
 * first. The companion wraps an existing address and reads it, creates and registers a new
 * wrapper, or allocates a block of structs that a callback fills one by one.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.MemoryAllocator
import io.dalbeto.wgpu.android.WGPUSurfaceSourceWaylandSurface.ByReference as NativeByReference
import io.dalbeto.wgpu.android.WGPUSurfaceSourceWaylandSurface.ByValue as NativeByValue

sealed interface WGPUSurfaceSourceWaylandSurface {
    val chain: WGPUChainedStruct
    var display: Pointer?
    var surface: Pointer?

    val handler: Pointer

    /**
     * Builds a by-value native struct from the reference handle, using the struct constructor that
     * takes it.
     */
    fun toCValue(): NativeByValue = NativeByValue((this as ByReference).handle)

    fun toReference(): NativeByReference = (this as ByReference).handle

    class ByReference(val handle: NativeByReference = NativeByReference(Pointer.NULL)) : WGPUSurfaceSourceWaylandSurface {

        override val chain: WGPUChainedStruct
            get() = handle.chain.let { WGPUChainedStruct.ByValue(it) }

        override var display: Pointer?
            get() = handle.display
            set(value) {
                handle.display = value
            }

        override var surface: Pointer?
            get() = handle.surface
            set(value) {
                handle.surface = value
            }

        override val handler: Pointer
            get() {
                // Flushes display and surface into native memory so the returned pointer carries
                // the current values.
                handle.write()
                return handle.pointer
            }
    }

    class ByValue(val handle: NativeByValue = NativeByValue(Pointer.NULL)) : WGPUSurfaceSourceWaylandSurface {

        override val chain: WGPUChainedStruct
            get() = handle.chain.let { WGPUChainedStruct.ByValue(it) }

        override var display: Pointer?
            get() = handle.display
            set(value) {
                handle.display = value
            }

        override var surface: Pointer?
            get() = handle.surface
            set(value) {
                handle.surface = value
            }

        override val handler: Pointer
            get() {
                handle.write()
                return handle.pointer
            }
    }

    companion object {
        /**
         * Reading right after wrapping fills display and surface from memory already at `address`.
         */
        operator fun invoke(address: Pointer): WGPUSurfaceSourceWaylandSurface = ByReference(NativeByReference(address).apply {
            read()
        })

        /**
         * The fresh wrapper starts from a struct built on a null pointer and is handed to the
         * allocator's register.
         */
        fun allocate(allocator: MemoryAllocator): WGPUSurfaceSourceWaylandSurface = ByReference().apply {
            allocator.register(this)
        }

        fun allocateArray(allocator: MemoryAllocator, size: Int, provider: (UInt, WGPUSurfaceSourceWaylandSurface) -> Unit): ArrayHolder<WGPUSurfaceSourceWaylandSurface> {
            // An empty request returns a holder with a null pointer and allocates nothing.
            if (size == 0) return ArrayHolder(Pointer.NULL)
            // 32 bytes per native struct
            val nativeArray = NativeByValue(allocator.allocate(32L * size.toUInt().toLong())).toArray(size)
            // Each of the `size` structs in the block is wrapped, passed to the provider with its
            // index, and then written so that the provider's assignments land in native memory.
            // For example, size 2 allocates 64 bytes with indices 0u and 1u.
            nativeArray.forEachIndexed { index, item ->
                item as NativeByValue
                provider(index.toUInt(), ByValue(item))
                item.write()
            }
            // The holder points at the first struct, which is where the block starts.
            return ArrayHolder(if (size == 0) Pointer.NULL else nativeArray.first().pointer)
        }
    }
}
