/*
 * Wraps a native texture binding layout struct behind a Kotlin interface, with implementations
 * over the by-reference and by-value forms that forward each property to their handle. Unsigned
 * and Boolean values are converted to the struct's integer fields on the way in and back on the
 * way out. The handler getter flushes pending field values to native memory before returning the
 * address. Companion functions read a struct from an address, create a single registered struct,
 * or lay out an array whose elements a callback fills before each one is written.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer

import ffi.ArrayHolder
import ffi.MemoryAllocator

interface WGPUTextureBindingLayout {

    var nextInChain: Pointer?

    var sampleType: UInt

    var viewDimension: UInt

    var multisampled: Boolean

    val handler: Pointer

    class ByReference(
        val handle: io.dalbeto.wgpu.android.WGPUTextureBindingLayout.ByReference = io.dalbeto.wgpu.android.WGPUTextureBindingLayout.ByReference(Pointer.NULL)
    ) : WGPUTextureBindingLayout {

        /**
         * Passed through unchanged; null is accepted and stored as a null chain pointer.
         */
        override var nextInChain: Pointer?
            get() = handle.nextInChain
            set(value) {
                handle.nextInChain = value
            }

        /**
         * Stored as a signed Int with the same bits, so values above Int.MAX_VALUE come back
         * intact through toUInt.
         */
        override var sampleType: UInt
            get() = handle.sampleType.toUInt()
            set(value) {
                handle.sampleType = value.toInt()
            }

        override var viewDimension: UInt
            get() = handle.viewDimension.toUInt()
            set(value) {
                handle.viewDimension = value.toInt()
            }

        /**
         * The struct keeps this flag as an integer; the toInt and toBoolean extensions do the
         * conversion in each direction.
         */
        override var multisampled: Boolean
            get() = handle.multisampled.toBoolean()
            set(value) {
                handle.multisampled = value.toInt()
            }

        override val handler: Pointer
            get() {
                // Without this write, the pointer would expose native memory that lacks the values
                // assigned through the setters.
                handle.write()
                return handle.pointer
            }


    }

    class ByValue(
        val handle: io.dalbeto.wgpu.android.WGPUTextureBindingLayout.ByValue = io.dalbeto.wgpu.android.WGPUTextureBindingLayout.ByValue(Pointer.NULL)
    ) : WGPUTextureBindingLayout {

        override var nextInChain: Pointer?
            get() = handle.nextInChain
            set(value) {
                handle.nextInChain = value
            }

        override var sampleType: UInt
            get() = handle.sampleType.toUInt()
            set(value) {
                handle.sampleType = value.toInt()
            }

        override var viewDimension: UInt
            get() = handle.viewDimension.toUInt()
            set(value) {
                handle.viewDimension = value.toInt()
            }

        override var multisampled: Boolean
            get() = handle.multisampled.toBoolean()
            set(value) {
                handle.multisampled = value.toInt()
            }

        override val handler: Pointer
            get() {
                handle.write()
                return handle.pointer
            }


    }

    // Only the by-reference form can be converted; any other implementation fails the cast.
    fun toCValue(): io.dalbeto.wgpu.android.WGPUTextureBindingLayout.ByValue = (this as ByReference)
        .let { io.dalbeto.wgpu.android.WGPUTextureBindingLayout.ByValue(it.handle) }

    /**
     * The returned struct is the same object this wrapper uses, not a separate one.
     */
    fun toReference(): io.dalbeto.wgpu.android.WGPUTextureBindingLayout.ByReference = (this as ByReference).handle

    companion object {

        operator fun invoke(address: Pointer): WGPUTextureBindingLayout = io.dalbeto.wgpu.android.WGPUTextureBindingLayout.ByReference(address).let {
            // Reading first fills the JVM-side fields from the native struct at the address before
            // wrapping it.
            it.read()
            ByReference(it)
        }

        fun allocate(allocator: MemoryAllocator): WGPUTextureBindingLayout = ByReference().also(allocator::register)

        // Each native struct occupies 24 bytes.
        fun allocateArray(allocator: MemoryAllocator, size: UInt, provider : (UInt, WGPUTextureBindingLayout) -> Unit) = if (size == 0u) ArrayHolder<WGPUTextureBindingLayout>(Pointer.NULL) else allocator
                .allocate(24uL * size.toULong())
                .let { io.dalbeto.wgpu.android.WGPUTextureBindingLayout.ByValue(it).toArray(size.toInt()) }
                .onEachIndexed { index, it ->
                    it as io.dalbeto.wgpu.android.WGPUTextureBindingLayout.ByValue
                    // A size of 0 never reaches this point and returns a holder with a null
                    // pointer without allocating. Otherwise, for size 2, 48 bytes are allocated,
                    // the provider fills elements 0 and 1, and each element is written right after
                    // its provider call so those values land in the block.
                    provider(index.toUInt(), ByValue(it))
                    it.write()
                }
                .let { if (size == 0u) Pointer.NULL else it.first().pointer }
                .let { ArrayHolder<WGPUTextureBindingLayout>(it) }
    }
}
