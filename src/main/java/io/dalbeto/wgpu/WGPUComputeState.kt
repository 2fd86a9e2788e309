/*
 * Exposes a native compute-state structure to Kotlin through wrappers over a by-reference and a
 * by-value JNA structure, converting field types on each access. Setters change only the
 * structure's Java-side fields; reading handler writes them to native memory and returns the
 * address. The companion reads an existing structure from an address, registers a new one with an
 * allocator, or builds a contiguous array that a provider fills in.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.MemoryAllocator

internal sealed interface WGPUComputeState  {

  class ByReference(val handle: io.dalbeto.wgpu.android.WGPUComputeState.ByReference = io.dalbeto.wgpu.android.WGPUComputeState.ByReference(Pointer.NULL)) : WGPUComputeState {

    override var nextInChain: Pointer?
      get() = handle.nextInChain
      set(value) {
        handle.nextInChain = value
      }

    override var module: WGPUShaderModule?
      get() = handle.module?.let { WGPUShaderModule(it) }
      set(value) {
        handle.module = value?.handler
      }

    override val entryPoint: WGPUStringView
      get() = WGPUStringView.ByValue(handle.entryPoint)

    /**
     * The count is stored as a signed Long, and the bits are kept both ways: ULong.MAX_VALUE is
     * stored as -1 and read back as ULong.MAX_VALUE.
     */
    override var constantCount: ULong
      get() = handle.constantCount.toULong()
      set(value) {
        handle.constantCount = value.toLong()
      }

    override var constants: ArrayHolder<WGPUConstantEntry>?
      get() = handle.constants?.let { ArrayHolder(it) }
      set(value) {
        handle.constants = value?.handler
      }

    /**
     * write() must run before the pointer is handed out, or native code sees the values from
     * before the latest setter calls.
     */
    override val handler: Pointer
      get() {
        handle.write()
        return handle.pointer
      }
  }

  class ByValue(val handle: io.dalbeto.wgpu.android.WGPUComputeState.ByValue = io.dalbeto.wgpu.android.WGPUComputeState.ByValue(Pointer.NULL)) : WGPUComputeState {

    override var nextInChain: Pointer?
      get() = handle.nextInChain
      set(value) {
        handle.nextInChain = value
      }

    override var module: WGPUShaderModule?
      get() = handle.module?.let { WGPUShaderModule(it) }
      set(value) {
        handle.module = value?.handler
      }

    override val entryPoint: WGPUStringView
      get() = WGPUStringView.ByValue(handle.entryPoint)

    override var constantCount: ULong
      get() = handle.constantCount.toULong()
      set(value) {
        handle.constantCount = value.toLong()
      }

    override var constants: ArrayHolder<WGPUConstantEntry>?
      get() = handle.constants?.let { ArrayHolder(it) }
      set(value) {
        handle.constants = value?.handler
      }

    override val handler: Pointer
      get() {
        handle.write()
        return handle.pointer
      }
  }

  /**
   * Both conversions require a ByReference instance; the cast throws ClassCastException for a
   * ByValue wrapper.
   */
  fun toCValue(): io.dalbeto.wgpu.android.WGPUComputeState.ByValue = (this as ByReference).let { io.dalbeto.wgpu.android.WGPUComputeState.ByValue(this.handle) }

  fun toReference(): io.dalbeto.wgpu.android.WGPUComputeState.ByReference = (this as ByReference).handle

  var nextInChain: Pointer?
  var module: WGPUShaderModule?
  val entryPoint: WGPUStringView
  var constantCount: ULong
  var constants: ArrayHolder<WGPUConstantEntry>?
  val handler: Pointer

  companion object {
      /**
       * read() copies the native memory at address into the fields, so the getters report that
       * structure.
       */
      operator fun invoke(address: Pointer): WGPUComputeState = io.dalbeto.wgpu.android.WGPUComputeState.ByReference(address).also { it.read() }.let { WGPUComputeState.ByReference(it) }

      fun allocate(allocator: MemoryAllocator): WGPUComputeState = 
        ByReference().also { allocator.register(it) }

        /**
         * A size of 0 returns a holder of Pointer.NULL without allocating or calling provider.
         * Otherwise 48 bytes are reserved per element, so 3 elements take 144 bytes. toArray lays
         * consecutive structures over that block, and the holder keeps the first one's address.
         */
        fun allocateArray(
            allocator: MemoryAllocator,
            size: UInt,
            provider: (index: UInt, element: WGPUComputeState) -> Unit
        ): ArrayHolder<WGPUComputeState> = if (size == 0u) ArrayHolder(Pointer.NULL) else io.dalbeto.wgpu.android.WGPUComputeState.ByValue(allocator.allocate(48L * size.toLong()))
        .toArray(size.toInt()).also { instances ->
            instances.forEachIndexed { index, instance ->
                provider(index.toUInt(), ByValue(instance as io.dalbeto.wgpu.android.WGPUComputeState.ByValue))
                // This call must follow provider, or the values the provider set stay only on the
                // Java side.
                instance.write()
            }
        }.let { instances ->
            if (size == 0u) Pointer.NULL else instances.first().pointer
        }.let { ArrayHolder(it) }

  }
}
