/*
 * Describes for JNA the native memory layout of an adapter information record: a chain pointer,
 * four embedded string-view structures and six 32-bit integers. The sealed base holds the fields
 * and their order. The nested ByReference and ByValue subclasses are its only concrete forms, and
 * they make the record pass to native calls either as a pointer or copied inline.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * WGPUAdapterInfo structure
 */
internal sealed class WGPUAdapterInfo(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField
    var nextInChain: Pointer? = null
@JvmField
var vendor: WGPUStringView.ByValue = WGPUStringView.ByValue()
@JvmField
var architecture: WGPUStringView.ByValue = WGPUStringView.ByValue()
@JvmField
var device: WGPUStringView.ByValue = WGPUStringView.ByValue()
@JvmField
var description: WGPUStringView.ByValue = WGPUStringView.ByValue()
@JvmField
var backendType: Int = 0
@JvmField
var adapterType: Int = 0
@JvmField
var vendorID: Int = 0
@JvmField
var deviceID: Int = 0
@JvmField
var subgroupMinSize: Int = 0
@JvmField
var subgroupMaxSize: Int = 0

    /**
     * JNA lays the fields out in memory in exactly this order, so the order must match the native
     * declaration. Every name must equal a field above, or JNA rejects the structure.
     */
    override fun getFieldOrder(): List<String> = listOf(
    "nextInChain",
    "vendor",
    "architecture",
    "device",
    "description",
    "backendType",
    "adapterType",
    "vendorID",
    "deviceID",
    "subgroupMinSize",
    "subgroupMaxSize",
    )

    /**
     * ByReference for passing structs by reference.
     */
    class ByReference : WGPUAdapterInfo, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        
        // Passing other.pointer makes the new object view the source's native memory instead of
        // allocating its own; the assignments then copy the Java-side field values.
        constructor(other: io.dalbeto.wgpu.android.WGPUAdapterInfo) : this(other.pointer) {
            nextInChain = other.nextInChain
            // Embedded structures are assigned by reference, so the copy and the source share the
            // same string-view objects.
            vendor = other.vendor
            architecture = other.architecture
            device = other.device
            description = other.description
            backendType = other.backendType
            adapterType = other.adapterType
            vendorID = other.vendorID
            deviceID = other.deviceID
            subgroupMinSize = other.subgroupMinSize
            subgroupMaxSize = other.subgroupMaxSize
        }
    }

    /**
     * ByValue for passing structs by value.
     */
    class ByValue : WGPUAdapterInfo, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        
        constructor(other: io.dalbeto.wgpu.android.WGPUAdapterInfo) : this(other.pointer) {
            nextInChain = other.nextInChain
            vendor = other.vendor
            architecture = other.architecture
            device = other.device
            description = other.description
            backendType = other.backendType
            adapterType = other.adapterType
            vendorID = other.vendorID
            deviceID = other.deviceID
            subgroupMinSize = other.subgroupMinSize
            subgroupMaxSize = other.subgroupMaxSize
        }
    }
}
