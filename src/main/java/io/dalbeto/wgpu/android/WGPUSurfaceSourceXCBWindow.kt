/*
 * Describes an XCB window as a surface source for JNA. An inline chain header is followed by a
 * connection pointer and a numeric window id.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUSurfaceSourceXCBWindow : Structure {

    @JvmField var chain: WGPUChainedStruct.ByValue = WGPUChainedStruct.ByValue()
    @JvmField var connection: Pointer? = null
    /**
     * A Kotlin Int maps to a 32-bit native field, unlike the 64-bit Long used for the Xlib window
     * id.
     */
    @JvmField var window: Int = 0

    constructor(pointer: Pointer? = null) : super(pointer)

    override fun getFieldOrder(): List<String> = listOf("chain", "connection", "window")

    class ByReference(pointer: Pointer? = null) : WGPUSurfaceSourceXCBWindow(pointer), Structure.ByReference {
        constructor(other: WGPUSurfaceSourceXCBWindow) : this(other.getPointer()) {
            this.chain = other.chain
            this.connection = other.connection
            this.window = other.window
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUSurfaceSourceXCBWindow(pointer), Structure.ByValue {
        /**
         * Built over other's memory, then given its chain, connection and window values. The chain
         * object is the same instance, not a copy.
         */
        constructor(other: WGPUSurfaceSourceXCBWindow) : this(other.getPointer()) {
            this.chain = other.chain
            this.connection = other.connection
            this.window = other.window
        }
    }

}
