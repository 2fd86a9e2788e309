/*
 * Maps a native future wait entry onto a JNA Structure: the future's id at 0 and completed at 8,
 * with 4 trailing padding bytes because the struct takes the 8-byte alignment of the id.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * The future is embedded by value; completed is a WGPUBool, padded to 16 bytes in all.
 */
sealed class WGPUFutureWaitInfo(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var future: WGPUFuture.ByValue = WGPUFuture.ByValue()
    /**
     * A WGPUBool held as an Int; Int.toBoolean reads any nonzero value as completed.
     */
    @JvmField var completed: Int = 0

    override fun getFieldOrder(): List<String> = listOf(
        "future",
        "completed"
    )

    class ByValue : WGPUFutureWaitInfo, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUFutureWaitInfo) : this(other.pointer) {
            // future becomes the same nested object as other's.
            future = other.future
            completed = other.completed
        }
    }

    class ByReference : WGPUFutureWaitInfo, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUFutureWaitInfo) : this(other.pointer) {
            future = other.future
            completed = other.completed
        }
    }
}
