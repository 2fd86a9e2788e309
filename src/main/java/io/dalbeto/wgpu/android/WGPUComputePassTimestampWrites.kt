/*
 * Lays out a query set pointer and two 32-bit write indices as a JNA struct, in the order
 * getFieldOrder gives. It has no chain field, so the struct starts with the query set pointer.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUComputePassTimestampWrites(pointer: Pointer?) : Structure(pointer) {
    @JvmField var querySet: Pointer? = null
    @JvmField var beginningOfPassWriteIndex: Int = 0
    /**
     * Int fields map to 32-bit native integers; on a 64-bit device the layout is 8 + 4 + 4 = 16
     * bytes with no padding.
     */
    @JvmField var endOfPassWriteIndex: Int = 0

    override fun getFieldOrder(): List<String> {
        return listOf("querySet", "beginningOfPassWriteIndex", "endOfPassWriteIndex")
    }

    class ByReference(pointer: Pointer? = null) : WGPUComputePassTimestampWrites(pointer), Structure.ByReference {
        constructor(other: WGPUComputePassTimestampWrites) : this(other.pointer) { querySet = other.querySet; beginningOfPassWriteIndex = other.beginningOfPassWriteIndex; endOfPassWriteIndex = other.endOfPassWriteIndex }
    }

    class ByValue(pointer: Pointer? = null) : WGPUComputePassTimestampWrites(pointer), Structure.ByValue {
        constructor(other: WGPUComputePassTimestampWrites) : this(other.pointer) { querySet = other.querySet; beginningOfPassWriteIndex = other.beginningOfPassWriteIndex; endOfPassWriteIndex = other.endOfPassWriteIndex }
    }
}
