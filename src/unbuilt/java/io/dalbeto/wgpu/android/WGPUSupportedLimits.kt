/*
 * Wraps a nextInChain pointer and an embedded limits struct as a JNA structure, laid out in that
 * order; ByReference and ByValue select pointer or value passing, and each copy constructor reuses
 * the source's native memory.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUSupportedLimits(pointer: Pointer? = null): Structure(pointer) {

    @JvmField
    var nextInChain: Pointer? = null
    /**
     * Embedded inline, so its whole size sits in this struct's memory rather than behind a
     * pointer.
     */
    @JvmField
    var limits = WGPULimits.ByValue()

    override fun getFieldOrder(): List<String> {
        return listOf("nextInChain", "limits")
    }

    class ByReference(pointer: Pointer? = null): WGPUSupportedLimits(pointer), Structure.ByReference {
        constructor(other: WGPUSupportedLimits): this(other.pointer) {
            nextInChain = other.nextInChain
            limits = other.limits}
    }

    class ByValue(pointer: Pointer? = null): WGPUSupportedLimits(pointer), Structure.ByValue {
        constructor(other: WGPUSupportedLimits): this(other.pointer) {
            nextInChain = other.nextInChain
            limits = other.limits}
    }
}
