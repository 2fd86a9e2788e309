/*
 * Gives every implementing type one shared way to expose its native pointer.
 */
package ffi

import com.sun.jna.Pointer

interface CStructure {
  val handler: Pointer
}
