package io.dalbeto.wgpu

/**
 * Counts that native code reports for one kind of object, so every field is read-only here.
 */
sealed interface WGPURegistryReport {

    val numAllocated: ULong
    val numKeptFromUser: ULong
    val numReleasedFromUser: ULong
    val elementSize: ULong

    /**
     * Counts are stored as Long and converted by keeping the bits, so a stored -1 reads as
     * 18446744073709551615.
     */
    class ByValue(val handle: io.dalbeto.wgpu.android.WGPURegistryReport.ByValue) : WGPURegistryReport {

        override val numAllocated: ULong
            get() = handle.numAllocated.toULong()

        override val numKeptFromUser: ULong
            get() = handle.numKeptFromUser.toULong()

        override val numReleasedFromUser: ULong
            get() = handle.numReleasedFromUser.toULong()

        override val elementSize: ULong
            get() = handle.elementSize.toULong()
    }
}
