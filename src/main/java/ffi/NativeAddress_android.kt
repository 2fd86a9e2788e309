/*
 * Converts JNA pointers to raw native addresses, turning null into 0.
 */
package ffi

import com.sun.jna.Pointer

fun Pointer?.adapt(): Long {
    return this?.toAddress() ?: 0L
}

fun Pointer.toAddress(): Long = Pointer.nativeValue(this)
