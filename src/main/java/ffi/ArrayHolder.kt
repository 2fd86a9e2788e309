package ffi

import com.sun.jna.Pointer

@JvmInline
value class ArrayHolder<T>(val handler: Pointer?) {
  /**
   * The buffer starts at the pointer's address; the caller must supply the size, since the pointer
   * does not carry it. The holder of an empty array has a null pointer, and so no buffer.
   */
  fun toBuffer(size: ULong): MemoryBuffer = MemoryBuffer(handler!!, size)
}
