/*
 * Mirrors a native constant-entry structure, a key view plus a Double value. It uses the same
 * by-reference and by-value wrappers, write-on-handler access and allocation helpers as the
 * compute state, which points to arrays of these entries.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.MemoryAllocator

internal sealed interface WGPUConstantEntry  {

  class ByReference(val handle: io.dalbeto.wgpu.android.WGPUConstantEntry.ByReference = io.dalbeto.wgpu.android.WGPUConstantEntry.ByReference(Pointer.NULL)) : WGPUConstantEntry {

    override var nextInChain: Pointer?
      get() = handle.nextInChain
      set(value) {
        handle.nextInChain = value
      }

    /**
     * Each get wraps the structure's current key field in a new WGPUStringView.ByValue.
     */
    override val key: WGPUStringView
      get() = WGPUStringView.ByValue(handle.key)

    override var value: Double
      get() = handle.value
      set(value) {
        handle.value = value
      }

    /**
     * write() syncs the Java-side fields to native memory before the address is returned, so
     * setter changes reach native code.
     */
    override val handler: Pointer
      get() {
        handle.write()
        return handle.pointer
      }
  }

  class ByValue(val handle: io.dalbeto.wgpu.android.WGPUConstantEntry.ByValue = io.dalbeto.wgpu.android.WGPUConstantEntry.ByValue(Pointer.NULL)) : WGPUConstantEntry {

    override var nextInChain: Pointer?
      get() = handle.nextInChain
      set(value) {
        handle.nextInChain = value
      }

    override val key: WGPUStringView
      get() = WGPUStringView.ByValue(handle.key)

    override var value: Double
      get() = handle.value
      set(value) {
        handle.value = value
      }

    override val handler: Pointer
      get() {
        handle.write()
        return handle.pointer
      }
  }

  /**
   * Requires a ByReference instance; calling it on a ByValue wrapper fails the cast.
   */
  fun toCValue(): io.dalbeto.wgpu.android.WGPUConstantEntry.ByValue = (this as ByReference).let { io.dalbeto.wgpu.android.WGPUConstantEntry.ByValue(this.handle) }

  fun toReference(): io.dalbeto.wgpu.android.WGPUConstantEntry.ByReference = (this as ByReference).handle

  var nextInChain: Pointer?
  val key: WGPUStringView
  var value: Double
  val handler: Pointer

  companion object {
      /**
       * The entry is read once here. Later changes in native memory do not show until another
       * read.
       */
      operator fun invoke(address: Pointer): WGPUConstantEntry = io.dalbeto.wgpu.android.WGPUConstantEntry.ByReference(address).also { it.read() }.let { WGPUConstantEntry.ByReference(it) }

      fun allocate(allocator: MemoryAllocator): WGPUConstantEntry = 
        ByReference().also { allocator.register(it) }

        /**
         * Returns a NULL holder when size is 0. Otherwise it reserves 32 bytes per entry, so 4
         * entries use 128 bytes, and passes each entry to provider by index before writing it.
         */
        fun allocateArray(
            allocator: MemoryAllocator,
            size: UInt,
            provider: (index: UInt, element: WGPUConstantEntry) -> Unit
        ): ArrayHolder<WGPUConstantEntry> = if (size == 0u) ArrayHolder(Pointer.NULL) else io.dalbeto.wgpu.android.WGPUConstantEntry.ByValue(allocator.allocate(32L * size.toLong()))
        .toArray(size.toInt()).also { instances ->
            instances.forEachIndexed { index, instance ->
                provider(index.toUInt(), ByValue(instance as io.dalbeto.wgpu.android.WGPUConstantEntry.ByValue))
                // This write must come after provider so the values it set reach the block.
                instance.write()
            }
        }.let { instances ->
            if (size == 0u) Pointer.NULL else instances.first().pointer
        }.let { ArrayHolder(it) }

  }
}
