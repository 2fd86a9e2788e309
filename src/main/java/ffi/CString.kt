package ffi

import com.sun.jna.Pointer
import kotlin.text.Charsets

@JvmInline
value class CString(val handler: Pointer) {
  /**
   * Reads up to the first zero byte, so the native string must be terminated.
   */
  fun toKString(): String? = handler.getString(0)
  // Decodes exactly `size` bytes as UTF-8, without relying on a terminator
  fun toKString(size: ULong): String? = handler.getByteArray(0, size.toInt()).toString(Charsets.UTF_8)
}
