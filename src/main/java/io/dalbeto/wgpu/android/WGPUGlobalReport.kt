/*
 * Maps a native global report onto a JNA Structure: one registry report for surfaces at offset 0,
 * then the seventeen-entry hub report at 32. Every member is 8-byte aligned, so 32 + 544 gives 576
 * bytes with no padding.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * The surfaces report, then the hub report, both embedded by value: 576 bytes on a 64-bit target.
 */
sealed class WGPUGlobalReport(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var surfaces: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    /**
     * Embedded inline, so hub.adapters begins at byte 32 and hub.samplers at 32 + 16 × 32 = 544.
     */
    @JvmField var hub: WGPUHubReport.ByValue = WGPUHubReport.ByValue()

    override fun getFieldOrder(): List<String> = listOf(
        "surfaces",
        "hub"
    )

    class ByValue : WGPUGlobalReport, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUGlobalReport) : this(other.pointer) {
            surfaces = other.surfaces
            hub = other.hub
        }
    }

    class ByReference : WGPUGlobalReport, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUGlobalReport) : this(other.pointer) {
            surfaces = other.surfaces
            hub = other.hub
        }
    }
}
