/*
 * Maps a native hub report onto a JNA Structure made of seventeen WGPURegistryReport structs, each
 * embedded inline in the order getFieldOrder gives. Every member is 32 bytes, so the name at index
 * n of that list, counting from 0, starts at n × 32: adapters at 0, devices at 32, querySets at
 * 384 and samplers at 512. The Kotlin WGPUHubReport.ByValue reads these fields to build its
 * read-only views.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Seventeen registry reports embedded by value, 544 bytes on a 64-bit target.
 */
sealed class WGPUHubReport(pointer: Pointer? = null) : Structure(pointer) {
    /**
     * Each default is a fresh, zeroed ByValue, so every count reads 0 until JNA fills the struct
     * from native memory.
     */
    @JvmField var adapters: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var devices: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var queues: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var pipelineLayouts: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var shaderModules: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var bindGroupLayouts: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var bindGroups: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var commandBuffers: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var renderBundles: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var renderPipelines: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var computePipelines: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var pipelineCaches: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var querySets: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var buffers: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var textures: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var textureViews: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()
    @JvmField var samplers: WGPURegistryReport.ByValue = WGPURegistryReport.ByValue()

    /**
     * Adding, removing or reordering a name here shifts every later offset and breaks the match
     * with the native layout; the list must hold exactly the seventeen declared field names.
     */
    override fun getFieldOrder(): List<String> = listOf(
        "adapters",
        "devices",
        "queues",
        "pipelineLayouts",
        "shaderModules",
        "bindGroupLayouts",
        "bindGroups",
        "commandBuffers",
        "renderBundles",
        "renderPipelines",
        "computePipelines",
        "pipelineCaches",
        "querySets",
        "buffers",
        "textures",
        "textureViews",
        "samplers"
    )

    /**
     * Being ByValue makes JNA embed this struct inline, as WGPUGlobalReport does with its hub
     * field.
     */
    class ByValue : WGPUHubReport, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        // Copies all seventeen references in order, so each nested report becomes the same object
        // as in other and its counts are shared, not duplicated; this instance also adopts other's
        // memory.
        constructor(other: WGPUHubReport) : this(other.pointer) {
            adapters = other.adapters
            devices = other.devices
            queues = other.queues
            pipelineLayouts = other.pipelineLayouts
            shaderModules = other.shaderModules
            bindGroupLayouts = other.bindGroupLayouts
            bindGroups = other.bindGroups
            commandBuffers = other.commandBuffers
            renderBundles = other.renderBundles
            renderPipelines = other.renderPipelines
            computePipelines = other.computePipelines
            pipelineCaches = other.pipelineCaches
            querySets = other.querySets
            buffers = other.buffers
            textures = other.textures
            textureViews = other.textureViews
            samplers = other.samplers
        }
    }

    class ByReference : WGPUHubReport, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        /**
         * Performs the same copy as in ByValue; only the marker interface differs, and it makes
         * JNA pass or store this struct through a pointer.
         */
        constructor(other: WGPUHubReport) : this(other.pointer) {
            adapters = other.adapters
            devices = other.devices
            queues = other.queues
            pipelineLayouts = other.pipelineLayouts
            shaderModules = other.shaderModules
            bindGroupLayouts = other.bindGroupLayouts
            bindGroups = other.bindGroups
            commandBuffers = other.commandBuffers
            renderBundles = other.renderBundles
            renderPipelines = other.renderPipelines
            computePipelines = other.computePipelines
            pipelineCaches = other.pipelineCaches
            querySets = other.querySets
            buffers = other.buffers
            textures = other.textures
            textureViews = other.textureViews
            samplers = other.samplers
        }
    }
}
