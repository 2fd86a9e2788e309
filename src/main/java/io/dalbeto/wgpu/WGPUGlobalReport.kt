/*
 * Exposes the native global report struct through JNA as two nested reports, surfaces and hub.
 * Each read of those properties builds a new by-value wrapper around the matching field. ByValue
 * and ByReference differ only in the kind of handle they hold, and getHandler writes the field
 * values to native memory before it hands back the pointer. The companion adopts a report at an
 * existing address, allocates a new reference, or fills a packed array.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.MemoryAllocator
import io.dalbeto.wgpu.android.WGPUGlobalReport as GlobalReport

interface WGPUGlobalReport {

    val surfaces: WGPURegistryReport

    val hub: WGPUHubReport

    fun getHandler(): Pointer

    class ByValue(
        val handle: GlobalReport.ByValue = GlobalReport.ByValue(Pointer.NULL)
    ) : WGPUGlobalReport {
        /**
         * Nothing is cached, so every access wraps handle.surfaces again.
         */
        override val surfaces: WGPURegistryReport get() = WGPURegistryReport.ByValue(handle.surfaces)
        override val hub: WGPUHubReport get() = WGPUHubReport.ByValue(handle.hub)
        override fun getHandler(): Pointer {
            handle.write()
            return handle.pointer
        }
    }

    class ByReference(
        val handle: GlobalReport.ByReference = GlobalReport.ByReference(Pointer.NULL)
    ) : WGPUGlobalReport {
        override val surfaces: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.surfaces)

        override val hub: WGPUHubReport
            get() = WGPUHubReport.ByValue(handle.hub)

        override fun getHandler(): Pointer {
            handle.write()
            return handle.pointer
        }
    }

    open fun toCValue(): GlobalReport.ByValue =
        (this as ByReference).let { GlobalReport.ByValue(it.handle) }
    /**
     * As with toCValue, only a ByReference receiver passes the cast.
     */
    open fun toReference(): GlobalReport.ByReference = (this as ByReference).handle

    companion object {
        fun invoke(address: Pointer): WGPUGlobalReport {
            val byReference = ByReference(GlobalReport.ByReference(address))
            // read() pulls the native contents into the handle, so surfaces and hub are filled
            // before anyone reads them.
            byReference.handle.read()
            return byReference
        }

        fun allocate(allocator: MemoryAllocator): WGPUGlobalReport {
            return ByReference().also(allocator::register)
        }

        // Builds a contiguous native array and lets the provider fill each element in place.
        fun allocateArray(allocator: MemoryAllocator, size: UInt, provider: (UInt, WGPUGlobalReport) -> Unit): ArrayHolder<WGPUGlobalReport> {
            // An empty request returns a null-pointer holder and allocates nothing.
            if (size == 0u) return ArrayHolder(Pointer.NULL)
            // Each element is given 576 bytes, so size 2 reserves 1152 bytes, laid out back to
            // back for toArray.
            return GlobalReport.ByValue(allocator.allocate(576L * size.toLong()))
                .toArray(size.toInt())
                .apply {
                    forEachIndexed { index, struct ->
                        struct as GlobalReport.ByValue
                        provider(index.toUInt(), ByValue(struct))
                        // Flushes each element after the provider has edited it.
                        struct.write()
                    }
                }
                .let { it.firstOrNull()?.pointer ?: Pointer.NULL }
                .let(::ArrayHolder)
        }
    }
}
