/*
 * Wraps the native future-wait struct through JNA so Kotlin code can read its future and read or
 * set its completed flag. ByValue and ByReference each hold a JNA structure handle, and their
 * properties read from that handle's fields. getHandler writes those fields to native memory
 * before it returns the pointer. The companion adopts existing memory, allocates a new reference,
 * or fills a packed array.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.MemoryAllocator
import io.dalbeto.wgpu.android.WGPUFutureWaitInfo as FutureWaitInfo

interface WGPUFutureWaitInfo {

    val future: WGPUFuture

    var completed: Boolean

    fun getHandler(): Pointer

    class ByValue(
        val handle: FutureWaitInfo.ByValue = FutureWaitInfo.ByValue(Pointer.NULL)
    ) : WGPUFutureWaitInfo {
        override val future: WGPUFuture
            get() = WGPUFuture.ByValue(handle.future)

        /**
         * Converted between Boolean and the struct field through toInt and toBoolean on every
         * access.
         */
        override var completed: Boolean
            get() = handle.completed.toBoolean()
            set(newValue) { handle.completed = newValue.toInt() }

        override fun getHandler(): Pointer {
            // write() copies the current field values into native memory first, so the returned
            // pointer sees the latest completed value.
            handle.write()
            return handle.pointer
        }
    }

    class ByReference(
        val handle: FutureWaitInfo.ByReference = FutureWaitInfo.ByReference(Pointer.NULL)
    ) : WGPUFutureWaitInfo {
        override val future: WGPUFuture
            get() = WGPUFuture.ByValue(handle.future)

        override var completed: Boolean
            get() = handle.completed.toBoolean()
            set(newValue) { handle.completed = newValue.toInt() }

        override fun getHandler(): Pointer {
            handle.write()
            return handle.pointer
        }
    }

    /**
     * The receiver is cast, so only a ByReference can be converted, and a ByValue fails with a
     * cast error.
     */
    open fun toCValue(): FutureWaitInfo.ByValue =
        (this as ByReference).let { FutureWaitInfo.ByValue(it.handle) }

    open fun toReference(): FutureWaitInfo.ByReference = (this as ByReference).handle

    companion object {

        fun invoke(address: Pointer): WGPUFutureWaitInfo {
            val byReference = ByReference(FutureWaitInfo.ByReference(address))
            // read() fills the fields from memory at address, so the properties show what native
            // code already stored there.
            byReference.handle.read()
            return byReference
        }

        fun allocate(allocator: MemoryAllocator): WGPUFutureWaitInfo {
            return ByReference().also(allocator::register)
        }

        // Builds a contiguous native array and lets the provider fill each element in place.
        fun allocateArray(allocator: MemoryAllocator, size: UInt, provider: (UInt, WGPUFutureWaitInfo) -> Unit): ArrayHolder<WGPUFutureWaitInfo> {
            // Zero elements give a holder around a null pointer without allocating.
            if (size == 0u) return ArrayHolder(Pointer.NULL)
            // Each element takes 16 bytes, so size 3 reserves 48 bytes, and toArray maps that one
            // block onto consecutive structs.
            return FutureWaitInfo.ByValue(allocator.allocate(16L * size.toLong()))
                .toArray(size.toInt())
                .apply {
                    forEachIndexed { index, struct ->
                        struct as FutureWaitInfo.ByValue
                        provider(index.toUInt(), ByValue(struct))
                        // The write runs after the provider so that its edits reach the native
                        // block.
                        struct.write()
                    }
                }
                .let { it.firstOrNull()?.pointer ?: Pointer.NULL }
                .let(::ArrayHolder)
        }
    }
}
