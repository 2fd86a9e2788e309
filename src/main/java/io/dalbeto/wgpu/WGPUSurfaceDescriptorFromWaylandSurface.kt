/*
 * Wraps the native Wayland surface descriptor struct so Kotlin code can read its chain and read or
 * set its display and surface pointers. ByReference and ByValue both pass each property through to
 * a JNA-backed handle, and handler copies those fields into native memory before exposing the
 * struct's address. The companion builds a wrapper over an existing address, a single struct
 * registered with an allocator, or a contiguous array filled by a callback.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.MemoryAllocator

interface WGPUSurfaceDescriptorFromWaylandSurface {

    val chain: WGPUChainedStruct
    var display: Pointer?
    var surface: Pointer?
    val handler: Pointer

    /**
     * The receiver must be a ByReference: a ByValue instance fails the cast with
     * ClassCastException. The returned by-value struct is built from the reference's handle.
     */
    fun toCValue(): io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWaylandSurface.ByValue =
        (this as ByReference).let { io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWaylandSurface.ByValue(it.handle) }

    fun toReference(): io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWaylandSurface.ByReference =
        (this as ByReference).handle

    class ByReference(
        val handle: io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWaylandSurface.ByReference = io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWaylandSurface.ByReference(Pointer.NULL)
    ) : WGPUSurfaceDescriptorFromWaylandSurface {

        /**
         * Each read builds a new ByValue wrapper around the handle's chain, so two reads never
         * return the same wrapper object.
         */
        override val chain: WGPUChainedStruct
            get() = handle.chain.let { WGPUChainedStruct.ByValue(it) }

        /**
         * Setting these changes only the handle's Java-side field. Native memory sees the new
         * value only after handler or another write runs.
         */
        override var display: Pointer?
            get() = handle.display
            set(value) { handle.display = value }
        override var surface: Pointer?
            get() = handle.surface
            set(value) { handle.surface = value }

        override val handler: Pointer
            get() {
                // Writing first makes the returned pointer address memory that holds the current
                // chain, display and surface values rather than stale ones.
                handle.write()
                return handle.pointer
            }

    }

    class ByValue(
        val handle: io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWaylandSurface.ByValue = io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWaylandSurface.ByValue(Pointer.NULL)
    ) : WGPUSurfaceDescriptorFromWaylandSurface {

        override val chain: WGPUChainedStruct
            get() = handle.chain.let { WGPUChainedStruct.ByValue(it) }

        override var display: Pointer?
            get() = handle.display
            set(value) { handle.display = value }
        override var surface: Pointer?
            get() = handle.surface
            set(value) { handle.surface = value }

        override val handler: Pointer
            get() {
                handle.write()
                return handle.pointer
            }

    }

    companion object {
        /**
         * read() copies the struct at the given address into the handle's fields, so the wrapper
         * starts with what native code stored there.
         */
        operator fun invoke(address: Pointer): WGPUSurfaceDescriptorFromWaylandSurface = io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWaylandSurface.ByReference(address).also { it.read() }.let { ByReference(it) }
        fun allocate(allocator: MemoryAllocator): io.dalbeto.wgpu.WGPUSurfaceDescriptorFromWaylandSurface  {
            val structure = ByReference()
            allocator.register(structure)
            return structure
        }

        fun allocateArray(allocator: MemoryAllocator, size: UInt, provider: (index: UInt, struct: io.dalbeto.wgpu.WGPUSurfaceDescriptorFromWaylandSurface) -> Unit): ArrayHolder<WGPUSurfaceDescriptorFromWaylandSurface> {
            // An empty request allocates nothing and returns a holder over Pointer.NULL.
            if (size == 0u) return ArrayHolder(Pointer.NULL)
            // each native struct takes 32 bytes
            val list = io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWaylandSurface.ByValue(allocator.allocate((32uL * size.toULong())))
                .toArray(size.toInt())
            // Example: size 3 asks the allocator for 96 bytes, and toArray views them as three
            // consecutive structs. Each struct goes to provider as a ByValue wrapper with its
            // zero-based index, 0 to 2.
            list
                .forEachIndexed { index, value ->
                    (value as io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromWaylandSurface.ByValue).let { struct ->
                        provider(index.toUInt(), ByValue(struct))
                        // Copies what provider set into this slot's native memory. Without it, the
                        // values would stay only in the Java-side fields.
                        struct.write()
                    }
                }
            // The first element's pointer is the start of the whole block, so native code can walk
            // all size structs from it.
            return ArrayHolder(
                if (size == 0u) Pointer.NULL else list.first().pointer
            )
        }
    }
}
