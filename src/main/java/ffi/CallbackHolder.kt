/*
 * Pairs a native pointer with an optional JNA callback, typed by T.
 */
package ffi

import com.sun.jna.Pointer
import com.sun.jna.Callback as JnaCallback

class CallbackHolder<T : Callback>(
  val handler: Pointer,
  val callback: JnaCallback? = null,
)
