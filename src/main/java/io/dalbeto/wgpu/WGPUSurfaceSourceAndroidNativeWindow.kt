/*
 * Wraps the JNA structure for an Android native window surface source, a chain header plus a
 * window pointer, behind ByValue and ByReference implementations that delegate to the held handle.
 * Setting window changes only the Java-side field; handler writes the fields to native memory and
 * returns their address. The companion reads an existing struct at an address, registers a fresh
 * one with a MemoryAllocator, or fills a contiguous array of them through a callback.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer

import ffi.ArrayHolder
import ffi.MemoryAllocator

interface WGPUSurfaceSourceAndroidNativeWindow {
  val chain: WGPUChainedStruct
  var window: Pointer?
  val handler : Pointer

  fun toCValue(): io.dalbeto.wgpu.android.WGPUSurfaceSourceAndroidNativeWindow.ByValue =
      io.dalbeto.wgpu.android.WGPUSurfaceSourceAndroidNativeWindow.ByValue((this as ByReference).handle)
  fun toReference(): io.dalbeto.wgpu.android.WGPUSurfaceSourceAndroidNativeWindow.ByReference = (this as ByReference).handle

  class ByValue(val handle: io.dalbeto.wgpu.android.WGPUSurfaceSourceAndroidNativeWindow.ByValue = io.dalbeto.wgpu.android.WGPUSurfaceSourceAndroidNativeWindow.ByValue(Pointer.NULL)) : WGPUSurfaceSourceAndroidNativeWindow{
      /**
       * Each read wraps the handle's chain field in a new WGPUChainedStruct.ByValue, and the
       * interface gives no setter for it.
       */
      override val chain: WGPUChainedStruct
          get() = WGPUChainedStruct.ByValue(handle.chain)

      override var window: Pointer?
          get() = handle.window
          set(value) { handle.window = value }

      override val handler: Pointer
          get() {
              // Without this write, a window assigned through the setter would not reach the
              // memory behind the returned pointer.
              handle.write()
              return handle.pointer
          }
  }

  class ByReference(val handle: io.dalbeto.wgpu.android.WGPUSurfaceSourceAndroidNativeWindow.ByReference = io.dalbeto.wgpu.android.WGPUSurfaceSourceAndroidNativeWindow.ByReference(Pointer.NULL)) : WGPUSurfaceSourceAndroidNativeWindow{
      override val chain: WGPUChainedStruct
          get() = WGPUChainedStruct.ByValue(handle.chain)

      override var window: Pointer?
          get() = handle.window
          set(value) { handle.window = value }

      override val handler: Pointer
          get() {
              handle.write()
              return handle.pointer
          }
  }

  companion object {
      operator fun invoke(address: Pointer): WGPUSurfaceSourceAndroidNativeWindow {
          val struct = io.dalbeto.wgpu.android.WGPUSurfaceSourceAndroidNativeWindow.ByReference(address)
          // read pulls chain and window from native memory at address before the wrapper is
          // returned.
          struct.read()
          return WGPUSurfaceSourceAndroidNativeWindow.ByReference(struct)
      }

      fun allocate(allocator: MemoryAllocator): WGPUSurfaceSourceAndroidNativeWindow {
          val struct = WGPUSurfaceSourceAndroidNativeWindow.ByReference()
          allocator.register(struct)
          return struct
      }

      fun allocateArray(allocator: MemoryAllocator, size: UInt, provider: (UInt, WGPUSurfaceSourceAndroidNativeWindow)-> Unit): ArrayHolder<WGPUSurfaceSourceAndroidNativeWindow> {
           // Size 2 gives 48 bytes with structs at offsets 0 and 24; each is passed to provider
           // with its index and then written back. Size zero returns a holder of a null pointer
           // without allocating.
           if (size == 0u) return ArrayHolder(Pointer.NULL)
           // each native struct takes 24 bytes
           return io.dalbeto.wgpu.android.WGPUSurfaceSourceAndroidNativeWindow.ByValue(allocator.allocate(24uL * size.toULong())).toArray(size.toInt()).let { allocatedStructs ->
               allocatedStructs.forEachIndexed { index, allocatedStruct ->
                    val struct = allocatedStruct as io.dalbeto.wgpu.android.WGPUSurfaceSourceAndroidNativeWindow.ByValue
                    provider(index.toUInt(), WGPUSurfaceSourceAndroidNativeWindow.ByValue(struct))
                    struct.write()
               }
               if (size == 0u) {
                   Pointer.NULL
               }else {
                   allocatedStructs.first().pointer
               }.let {
                   ArrayHolder(it)
               }
           }
      }
  }
}
