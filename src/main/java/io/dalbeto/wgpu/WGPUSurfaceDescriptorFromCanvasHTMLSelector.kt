/*
 * Wraps a native surface descriptor that pairs a chained-struct header with a selector string, so
 * Kotlin code can build or read it through one interface. allocateArray builds contiguous arrays,
 * invoke reads an existing struct at an address, and allocate creates a fresh one registered with
 * a MemoryAllocator. The ByValue and ByReference classes forward field access to the underlying
 * structure, and handler writes pending field changes to native memory before the pointer is
 * handed out.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.CString
import ffi.MemoryAllocator

interface WGPUSurfaceDescriptorFromCanvasHTMLSelector {
    val handler: Pointer
    val chain: WGPUChainedStruct
    var selector: CString?

    companion object {
        fun allocateArray(allocator: MemoryAllocator, size: UInt, provider: (UInt, WGPUSurfaceDescriptorFromCanvasHTMLSelector) -> Unit): ArrayHolder<WGPUSurfaceDescriptorFromCanvasHTMLSelector> {
            // A zero size allocates nothing and yields a holder around a null pointer.
            if (size == 0u) return ArrayHolder(Pointer.NULL)
            // 24 bytes per native struct
            val pointer = allocator.allocate(24L * size.toLong())
            // JNA's toArray lays the elements over the single allocated block, so they stay
            // contiguous and the first element's pointer addresses the whole array.
            val data = io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromCanvasHTMLSelector.ByValue(pointer).toArray(size.toInt())
            data.forEachIndexed { index, value ->
                (value as io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromCanvasHTMLSelector.ByValue)
                    .let { provider(index.toUInt(), WGPUSurfaceDescriptorFromCanvasHTMLSelector.ByValue(it)) }
                // Flushes whatever the provider set on this element into native memory; without it
                // the callback's changes stay only in the Java-side fields.
                value.write()
            }
            return ArrayHolder(if (size == 0u) Pointer.NULL else data.first().pointer)
        }

        operator fun invoke(address: Pointer): WGPUSurfaceDescriptorFromCanvasHTMLSelector {
            // Reads the native fields at the address into the structure before wrapping, so the
            // getters return the values already stored there.
            return io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromCanvasHTMLSelector.ByReference(address)
                .also { it.read() }
                .let { WGPUSurfaceDescriptorFromCanvasHTMLSelector.ByReference(it) }
        }

        fun allocate(allocator: MemoryAllocator): WGPUSurfaceDescriptorFromCanvasHTMLSelector {
            // Passes the new structure to the allocator's register so that allocator takes charge
            // of it.
            return WGPUSurfaceDescriptorFromCanvasHTMLSelector.ByReference()
                .also { allocator.register(it) }
        }
    }

    /**
     * Both conversions cast to ByReference, so calling them on a ByValue instance throws
     * ClassCastException.
     */
    fun toCValue(): io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromCanvasHTMLSelector.ByValue =
        (this as ByReference).let { io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromCanvasHTMLSelector.ByValue(it.handle) }

    fun toReference(): io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromCanvasHTMLSelector.ByReference =
        (this as ByReference).handle

    class ByValue(val handle: io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromCanvasHTMLSelector.ByValue = io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromCanvasHTMLSelector.ByValue(Pointer.NULL)) : WGPUSurfaceDescriptorFromCanvasHTMLSelector {

        override val chain: WGPUChainedStruct
            get() = handle.chain.let { WGPUChainedStruct.ByValue(it) }

        override var selector : CString?
            get() = handle.selector?.let { CString(it) }
            set(value) {
                // Stores the CString's native pointer; assigning null clears the field.
                handle.selector = value?.handler
            }
        /**
         * Calls write first so native memory matches any field set through this wrapper before the
         * pointer is used.
         */
        override val handler: Pointer
            get() = handle.apply { write() }.pointer
    }


    class ByReference(val handle: io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromCanvasHTMLSelector.ByReference = io.dalbeto.wgpu.android.WGPUSurfaceDescriptorFromCanvasHTMLSelector.ByReference(Pointer.NULL)) : WGPUSurfaceDescriptorFromCanvasHTMLSelector {

        override val chain: WGPUChainedStruct
            get() = handle.chain.let { WGPUChainedStruct.ByValue(it) }

        override var selector : CString?
            get() = handle.selector?.let { CString(it) }
            set(value) {
                handle.selector = value?.handler
            }
        override val handler: Pointer
            get() = handle.apply { write() }.pointer
    }

}
