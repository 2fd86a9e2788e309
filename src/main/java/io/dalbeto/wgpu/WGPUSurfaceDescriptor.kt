/*
 * Wraps the JNA structure for a native surface descriptor behind ByValue and ByReference
 * implementations whose properties delegate to the held handle. Field changes stay on the Java
 * side until handler is read, which writes them to native memory and returns the struct's address.
 * The companion reads an existing struct at an address, registers a fresh one with a
 * MemoryAllocator, or fills a contiguous block of them through a callback.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer

import ffi.ArrayHolder
import ffi.MemoryAllocator

interface WGPUSurfaceDescriptor {
  var nextInChain: Pointer?
  val label: WGPUStringView
  val handler : Pointer

  /**
   * Both conversions cast this to ByReference, so they apply to instances of that class, such as
   * the ones invoke and allocate return.
   */
  fun toCValue(): io.dalbeto.wgpu.android.WGPUSurfaceDescriptor.ByValue =
      io.dalbeto.wgpu.android.WGPUSurfaceDescriptor.ByValue((this as ByReference).handle)
  fun toReference(): io.dalbeto.wgpu.android.WGPUSurfaceDescriptor.ByReference = (this as ByReference).handle

  class ByValue(val handle: io.dalbeto.wgpu.android.WGPUSurfaceDescriptor.ByValue = io.dalbeto.wgpu.android.WGPUSurfaceDescriptor.ByValue(Pointer.NULL)) : WGPUSurfaceDescriptor{
      override var nextInChain: Pointer?
          get() = handle.nextInChain
          set(value) { handle.nextInChain = value }

      override val label: WGPUStringView
          get() = WGPUStringView.ByValue(handle.label)

      override val handler: Pointer
          get() {
              // Flushes the Java-side fields, including any nextInChain set earlier, into native
              // memory so the returned pointer shows current values.
              handle.write()
              return handle.pointer
          }
  }

  class ByReference(val handle: io.dalbeto.wgpu.android.WGPUSurfaceDescriptor.ByReference = io.dalbeto.wgpu.android.WGPUSurfaceDescriptor.ByReference(Pointer.NULL)) : WGPUSurfaceDescriptor{
      override var nextInChain: Pointer?
          get() = handle.nextInChain
          set(value) { handle.nextInChain = value }

      override val label: WGPUStringView
          get() = WGPUStringView.ByValue(handle.label)

      override val handler: Pointer
          get() {
              handle.write()
              return handle.pointer
          }
  }

  companion object {
      operator fun invoke(address: Pointer): WGPUSurfaceDescriptor {
          val struct = io.dalbeto.wgpu.android.WGPUSurfaceDescriptor.ByReference(address)
          // read copies the native bytes at address into the fields, so the getters report what is
          // already there.
          struct.read()
          return WGPUSurfaceDescriptor.ByReference(struct)
      }

      fun allocate(allocator: MemoryAllocator): WGPUSurfaceDescriptor {
          val struct = WGPUSurfaceDescriptor.ByReference()
          allocator.register(struct)
          return struct
      }

      fun allocateArray(allocator: MemoryAllocator, size: UInt, provider: (UInt, WGPUSurfaceDescriptor)-> Unit): ArrayHolder<WGPUSurfaceDescriptor> {
           // For size 3 this allocates 72 bytes, and element i starts at offset 24 * i; provider
           // gets i and a ByValue view, then write stores what it set. Size zero allocates nothing
           // and yields a null pointer.
           if (size == 0u) return ArrayHolder(Pointer.NULL)
           // each native struct takes 24 bytes
           return io.dalbeto.wgpu.android.WGPUSurfaceDescriptor.ByValue(allocator.allocate(24uL * size.toULong())).toArray(size.toInt()).let { allocatedStructs ->
               allocatedStructs.forEachIndexed { index, allocatedStruct ->
                    val struct = allocatedStruct as io.dalbeto.wgpu.android.WGPUSurfaceDescriptor.ByValue
                    provider(index.toUInt(), WGPUSurfaceDescriptor.ByValue(struct))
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
