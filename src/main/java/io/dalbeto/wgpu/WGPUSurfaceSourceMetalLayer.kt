/*
 * Wraps a native struct that names a Metal layer as a surface source. ByReference and ByValue keep
 * no state of their own: every getter and setter goes straight to the JNA struct in `handle`. The
 * layer setter only changes that Java-side struct, and `handler` writes it to native memory before
 * returning its address, so set `layer` before reading `handler`. The companion either wraps and
 * reads an existing address, creates and registers a fresh wrapper, or fills a block of structs
 * through a callback.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.MemoryAllocator
import io.dalbeto.wgpu.android.WGPUSurfaceSourceMetalLayer.ByReference as NativeByReference
import io.dalbeto.wgpu.android.WGPUSurfaceSourceMetalLayer.ByValue as NativeByValue

sealed interface WGPUSurfaceSourceMetalLayer {
    val chain: WGPUChainedStruct
    var layer: Pointer?

    val handler: Pointer

    /**
     * Builds a by-value native struct from the handle, using the struct constructor that takes a
     * reference handle.
     */
    fun toCValue(): NativeByValue = NativeByValue((this as ByReference).handle)

    fun toReference(): NativeByReference = (this as ByReference).handle

    class ByReference(val handle: NativeByReference = NativeByReference(Pointer.NULL)) : WGPUSurfaceSourceMetalLayer {

        override val chain: WGPUChainedStruct
            get() = handle.chain.let { WGPUChainedStruct.ByValue(it) }

        override var layer: Pointer?
            get() = handle.layer
            set(value) {
                handle.layer = value
            }

        override val handler: Pointer
            get() {
                // write() copies the Java-side fields into native memory, so a layer set just
                // before is visible at the returned pointer.
                handle.write()
                return handle.pointer
            }
    }

    class ByValue(val handle: NativeByValue = NativeByValue(Pointer.NULL)) : WGPUSurfaceSourceMetalLayer {

        override val chain: WGPUChainedStruct
            get() = handle.chain.let { WGPUChainedStruct.ByValue(it) }

        override var layer: Pointer?
            get() = handle.layer
            set(value) {
                handle.layer = value
            }

        override val handler: Pointer
            get() {
                handle.write()
                return handle.pointer
            }
    }

    companion object {
        /**
         * read() loads the native memory at `address` into the JNA fields, so the getters return
         * what is already stored there.
         */
        operator fun invoke(address: Pointer): WGPUSurfaceSourceMetalLayer = ByReference(NativeByReference(address).apply {
            read()
        })

        fun allocate(allocator: MemoryAllocator): WGPUSurfaceSourceMetalLayer = ByReference().apply {
            allocator.register(this)
        }

        fun allocateArray(allocator: MemoryAllocator, size: Int, provider: (UInt, WGPUSurfaceSourceMetalLayer) -> Unit): ArrayHolder<WGPUSurfaceSourceMetalLayer> {
            // A zero size allocates nothing and yields a holder with a null pointer.
            if (size == 0) return ArrayHolder(Pointer.NULL)
            // 24 bytes per native struct
            val nativeArray = NativeByValue(allocator.allocate(24L * size.toUInt().toLong())).toArray(size)
            // The block is viewed as `size` consecutive structs. Each struct is wrapped with its
            // index and then written, so the values the provider sets reach native memory. For
            // example, size 3 allocates 72 bytes and calls the provider with 0u, 1u and 2u.
            nativeArray.forEachIndexed { index, item ->
                item as NativeByValue
                provider(index.toUInt(), ByValue(item))
                item.write()
            }
            // The first element's pointer is the start of the whole block.
            return ArrayHolder(if (size == 0) Pointer.NULL else nativeArray.first().pointer)
        }
    }
}
