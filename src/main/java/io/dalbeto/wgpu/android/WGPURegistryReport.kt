/*
 * Maps a native registry report of four size_t counts onto a JNA Structure at offsets 0, 8, 16 and
 * 24. The Kotlin WGPURegistryReport.ByValue converts each Long with toULong, so a count stored as
 * -1 appears as 18446744073709551615.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Four size_t counts, 32 bytes on a 64-bit target.
 */
sealed class WGPURegistryReport(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var numAllocated: Long = 0
    @JvmField var numKeptFromUser: Long = 0
    @JvmField var numReleasedFromUser: Long = 0
    @JvmField var elementSize: Long = 0

    /**
     * WGPUHubReport and WGPUGlobalReport step through these structs in 32-byte units, so adding a
     * field here moves every later report.
     */
    override fun getFieldOrder(): List<String> = listOf(
        "numAllocated",
        "numKeptFromUser",
        "numReleasedFromUser",
        "elementSize"
    )

    class ByValue : WGPURegistryReport, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPURegistryReport) : this(other.pointer) {
            numAllocated = other.numAllocated
            numKeptFromUser = other.numKeptFromUser
            numReleasedFromUser = other.numReleasedFromUser
            elementSize = other.elementSize
        }
    }

    class ByReference : WGPURegistryReport, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPURegistryReport) : this(other.pointer) {
            numAllocated = other.numAllocated
            numKeptFromUser = other.numKeptFromUser
            numReleasedFromUser = other.numReleasedFromUser
            elementSize = other.elementSize
        }
    }
}
