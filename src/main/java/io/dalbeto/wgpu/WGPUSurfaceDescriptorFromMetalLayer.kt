/*
 * Gives Kotlin access to a native surface descriptor holding a chained-struct header and a raw
 * layer pointer. allocateArray fills a contiguous block through a per-element callback, invoke
 * reads a struct that already exists at an address, and allocate makes a new one registered with a
 * MemoryAllocator. Both wrapper classes delegate every field to a JNA structure, and handler
 * writes that structure out before returning its pointer.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.MemoryAllocator

interface WGPUSurfaceDescriptorFromMetalLayer {
    val handler: Pointer
    val chain: WGPUChainedStruct
    var layer: Pointer?

    companion object {
        fun allocateArray(allocator: MemoryAllocator, size: UInt, provider: (UInt, WGPUSurfaceDescriptorFromMetalLayer) -> Unit): ArrayHolder<WGPUSurfaceDescriptorFromMetalLayer> {
            // An empty request returns a holder around a null pointer and allocates nothing.
            if (size == 0u) return ArrayHolder(Pointer.NULL)
            // 24 bytes per native struct
            val pointer = allocator.allocate(24L * size.toLong())
            // Every element comes from one allocation via toArray, so the array is contiguous and
            // starts at the first element's pointer.
            val data = io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromMetalLayer.ByValue(pointer).toArray(size.toInt())
            data.forEachIndexed { index, value ->
                (value as io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromMetalLayer.ByValue)
                    .let { provider(index.toUInt(), WGPUSurfaceDescriptorFromMetalLayer.ByValue(it)) }
                // The provider's changes reach native memory only through this write.
                value.write()
            }
            return ArrayHolder(if (size == 0u) Pointer.NULL else data.first().pointer)
        }

        operator fun invoke(address: Pointer): WGPUSurfaceDescriptorFromMetalLayer {
            // read() loads the existing native contents, so a descriptor made elsewhere is visible
            // through the getters.
            return io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromMetalLayer.ByReference(address)
                .also { it.read() }
                .let { WGPUSurfaceDescriptorFromMetalLayer.ByReference(it) }
        }

        fun allocate(allocator: MemoryAllocator): WGPUSurfaceDescriptorFromMetalLayer {
            return WGPUSurfaceDescriptorFromMetalLayer.ByReference()
                .also { allocator.register(it) }
        }
    }

    fun toCValue(): io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromMetalLayer.ByValue =
        (this as ByReference).let { io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromMetalLayer.ByValue(it.handle) }

    fun toReference(): io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromMetalLayer.ByReference =
        (this as ByReference).handle

    class ByValue(val handle: io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromMetalLayer.ByValue = io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromMetalLayer.ByValue(Pointer.NULL)) : WGPUSurfaceDescriptorFromMetalLayer {

        override val chain: WGPUChainedStruct
            get() = handle.chain.let { WGPUChainedStruct.ByValue(it) }

        override var layer: Pointer?
            get() = handle.layer
            set(value) {
                // The pointer is stored without conversion; null leaves the native field empty.
                handle.layer = value
            }
        override val handler: Pointer
            get() = handle.apply { write() }.pointer
    }


    class ByReference(val handle: io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromMetalLayer.ByReference = io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromMetalLayer.ByReference(Pointer.NULL)) : WGPUSurfaceDescriptorFromMetalLayer {

        override val chain: WGPUChainedStruct
            get() = handle.chain.let { WGPUChainedStruct.ByValue(it) }

        override var layer: Pointer?
            get() = handle.layer
            set(value) {
                handle.layer = value
            }
        /**
         * Writing before returning the pointer keeps native memory in step with any layer set on
         * this wrapper.
         */
        override val handler: Pointer
            get() = handle.apply { write() }.pointer
    }

}
