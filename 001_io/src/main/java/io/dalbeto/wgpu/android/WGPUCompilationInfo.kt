package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * WGPUCompilationInfo structure
 */
internal sealed class WGPUCompilationInfo(pointer: Pointer? = null) : Structure(pointer) {
    /**
     * Here the count comes before the pointer, the reverse of the pointer-then-count pairs
     * elsewhere. The list below must keep this order.
     */
    @JvmField
    var messageCount: Long = 0L
@JvmField
var messages: Pointer? = null

    override fun getFieldOrder(): List<String> = listOf(
    "messageCount",
    "messages",
    )

    /**
     * ByReference for passing structs by reference.
     */
    class ByReference : WGPUCompilationInfo, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        
        // Shares other's native memory; only the Java-side fields are copied.
        constructor(other: io.dalbeto.wgpu.android.WGPUCompilationInfo) : this(other.pointer) {
            messageCount = other.messageCount
            messages = other.messages
        }
    }

    /**
     * ByValue for passing structs by value.
     */
    class ByValue : WGPUCompilationInfo, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        
        constructor(other: io.dalbeto.wgpu.android.WGPUCompilationInfo) : this(other.pointer) {
            messageCount = other.messageCount
            messages = other.messages
        }
    }
}
