/*
 * Maps a native struct of four 32-bit integers in the order compare, failOp, depthFailOp, passOp,
 * which JNA lays out as 16 bytes with no padding on any target. Every field defaults to 0, so an
 * unset field is written to native memory as 0.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPUStencilFaceState(pointer : Pointer? = null) : Structure(pointer) {
    @JvmField
    var compare: Int = 0

    @JvmField
    var failOp: Int = 0

    @JvmField
    var depthFailOp: Int = 0

    @JvmField
    var passOp: Int = 0

    override fun getFieldOrder(): List<String> = listOf(
        "compare",
        "failOp",
        "depthFailOp",
        "passOp"
    )

    class ByReference : WGPUStencilFaceState, Structure.ByReference {
        constructor(pointer: Pointer? = null) : super(pointer)
        // Uses the same native memory as other, then copies the four Java-side values so that a
        // later write() puts them back unchanged.
        constructor(other: WGPUStencilFaceState) : this(other.pointer) {
            compare = other.compare
            failOp = other.failOp
            depthFailOp = other.depthFailOp
            passOp = other.passOp
        }
    }

    class ByValue : WGPUStencilFaceState, Structure.ByValue {
        constructor(pointer: Pointer? = null) : super(pointer)
        constructor(other: WGPUStencilFaceState) : this(other.pointer) {
            compare = other.compare
            failOp = other.failOp
            depthFailOp = other.depthFailOp
            passOp = other.passOp
        }
    }
}
