/*
 * Maps for JNA a small chained extension: the chain header followed by one 32-bit count, with
 * ByReference and ByValue forms for pointer or inline passing.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * WGPUBindGroupLayoutEntryExtras structure
 */
internal sealed class WGPUBindGroupLayoutEntryExtras(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField
    var chain: WGPUChainedStruct.ByValue = WGPUChainedStruct.ByValue()
@JvmField
var count: Int = 0

    override fun getFieldOrder(): List<String> = listOf(
    "chain",
    "count",
    )

    /**
     * ByReference for passing structs by reference.
     */
    class ByReference : WGPUBindGroupLayoutEntryExtras, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        
        // The copy shares the source's native memory and its chain header object, because the
        // embedded structure is assigned by reference rather than duplicated.
        constructor(other: io.dalbeto.wgpu.android.WGPUBindGroupLayoutEntryExtras) : this(other.pointer) {
            chain = other.chain
            count = other.count
        }
    }

    /**
     * ByValue for passing structs by value.
     */
    class ByValue : WGPUBindGroupLayoutEntryExtras, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        
        constructor(other: io.dalbeto.wgpu.android.WGPUBindGroupLayoutEntryExtras) : this(other.pointer) {
            chain = other.chain
            count = other.count
        }
    }
}
