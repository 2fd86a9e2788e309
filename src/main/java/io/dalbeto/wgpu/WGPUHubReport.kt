/*
 * Presents a native hub report through a read-only interface whose seventeen properties each yield
 * a registry report view. The ByValue class holds the JNA struct and builds a fresh
 * WGPURegistryReport.ByValue around the matching nested struct on every get. Nothing is cached,
 * and these getters read only the Java fields already held in the JNA struct, not native memory
 * directly.
 */
package io.dalbeto.wgpu

/**
 * One registry report for each kind of object of a hub; each getter wraps the nested struct in a
 * new ByValue view.
 */
sealed interface WGPUHubReport {

    val adapters: WGPURegistryReport
    val devices: WGPURegistryReport
    val queues: WGPURegistryReport
    val pipelineLayouts: WGPURegistryReport
    val shaderModules: WGPURegistryReport
    val bindGroupLayouts: WGPURegistryReport
    val bindGroups: WGPURegistryReport
    val commandBuffers: WGPURegistryReport
    val renderBundles: WGPURegistryReport
    val renderPipelines: WGPURegistryReport
    val computePipelines: WGPURegistryReport
    val pipelineCaches: WGPURegistryReport
    val querySets: WGPURegistryReport
    val buffers: WGPURegistryReport
    val textures: WGPURegistryReport
    val textureViews: WGPURegistryReport
    val samplers: WGPURegistryReport

    /**
     * Each getter allocates a new wrapper per call, so two reads of one property are never the
     * same object; keep a reference if identity matters.
     */
    class ByValue(val handle: io.dalbeto.wgpu.android.WGPUHubReport.ByValue) : WGPUHubReport {

        /**
         * Like every getter below, it wraps handle.adapters itself rather than a copy, so later
         * changes to that nested struct's fields show through existing views, but reassigning
         * handle.adapters does not.
         */
        override val adapters: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.adapters)

        override val devices: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.devices)

        override val queues: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.queues)

        override val pipelineLayouts: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.pipelineLayouts)

        override val shaderModules: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.shaderModules)

        override val bindGroupLayouts: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.bindGroupLayouts)

        override val bindGroups: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.bindGroups)

        override val commandBuffers: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.commandBuffers)

        override val renderBundles: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.renderBundles)

        override val renderPipelines: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.renderPipelines)

        override val computePipelines: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.computePipelines)

        override val pipelineCaches: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.pipelineCaches)

        override val querySets: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.querySets)

        override val buffers: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.buffers)

        override val textures: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.textures)

        override val textureViews: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.textureViews)

        override val samplers: WGPURegistryReport
            get() = WGPURegistryReport.ByValue(handle.samplers)
    }
}
