/*
 * Maps a native future, a single 64-bit id, onto a JNA Structure; the Kotlin WGPUFuture.ByValue
 * wraps its ByValue form and converts the id to ULong.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * A single 64-bit id, 8 bytes.
 */
sealed class WGPUFuture(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var id: Long = 0

    override fun getFieldOrder(): List<String> = listOf(
        "id"
    )

    class ByValue : WGPUFuture, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUFuture) : this(other.pointer) {
            // Only the id is copied; other's pointer gives this instance the same native memory.
            id = other.id
        }
    }

    class ByReference : WGPUFuture, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUFuture) : this(other.pointer) {
            id = other.id
        }
    }
}
