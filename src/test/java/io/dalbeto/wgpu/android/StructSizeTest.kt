/*
 * Compares the size JNA computes for each ByValue class with the byte size of the matching C
 * struct. JNA derives that size from getFieldOrder, each field's natural alignment and trailing
 * padding, so a missing, misordered or mistyped field changes it. The expected numbers assume
 * 8-byte pointers, so they hold only on a 64-bit target.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Structure
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class StructSizeTest {

    @Test
    fun `each JNA struct has the size of its C struct`() {
        // Worked cases: WGPUSamplerBindingLayout is an 8-byte pointer plus a 4-byte Int padded to
        // 16. WGPUTextureComponentSwizzle is four Ints with no padding, also 16.
        // WGPUShaderModuleSPIRVDescriptor is 16 of header, 4 of codeSize, 4 of padding and an
        // 8-byte pointer, 32. WGPUGlobalReport is a 32-byte registry report followed by a 544-byte
        // hub report, 576.
        val expected: List<Pair<Structure, Int>> = listOf(
            WGPUChainedStruct.ByValue() to 16,
            WGPUBindGroupDescriptor.ByValue() to 48,
            WGPUBlendComponent.ByValue() to 12,
            WGPUBlendState.ByValue() to 24,
            WGPUComputeState.ByValue() to 48,
            WGPUConstantEntry.ByValue() to 32,
            WGPUFuture.ByValue() to 8,
            WGPUFutureWaitInfo.ByValue() to 16,
            WGPURegistryReport.ByValue() to 32,
            WGPUHubReport.ByValue() to 544,
            WGPUGlobalReport.ByValue() to 576,
            WGPUQuerySetDescriptor.ByValue() to 32,
            WGPUQuerySetDescriptorExtras.ByValue() to 32,
            WGPUShaderModuleSPIRVDescriptor.ByValue() to 32,
            WGPUShaderModuleWGSLDescriptor.ByValue() to 24,
            WGPUBufferBindingLayout.ByValue() to 24,
            WGPUSamplerBindingLayout.ByValue() to 16,
            WGPUTextureComponentSwizzle.ByValue() to 16,
            WGPUExtent3D.ByValue() to 12,
            WGPUAdapterInfo.ByValue() to 96,
            WGPUBindGroupEntryExtras.ByValue() to 64,
            WGPUBindGroupLayoutEntry.ByValue() to 120,
            WGPUBindGroupLayoutEntryExtras.ByValue() to 24,
            WGPUCompatibilityModeLimits.ByValue() to 32,
            WGPUTextureComponentSwizzleDescriptor.ByValue() to 32,
            WGPUVertexAttribute.ByValue() to 32,
            WGPUVertexBufferLayout.ByValue() to 40,
            WGPUXlibDisplayHandle.ByValue() to 16,
            WGPUCommandEncoderDescriptor.ByValue() to 24,
            WGPUCompilationInfo.ByValue() to 24,
            WGPUCompilationInfoCallbackInfo.ByValue() to 40,
            WGPUCompilationMessage.ByValue() to 64,
            WGPUComputePassDescriptor.ByValue() to 32,
            WGPUComputePassTimestampWrites.ByValue() to 16,
            WGPUComputePipelineDescriptor.ByValue() to 80,
            WGPUMultisampleState.ByValue() to 24,
            WGPUOrigin3D.ByValue() to 12,
            WGPUPopErrorScopeCallbackInfo.ByValue() to 40,
            WGPUShaderSourceWGSL.ByValue() to 32,
            WGPUStencilFaceState.ByValue() to 16,
            WGPUStorageTextureBindingLayout.ByValue() to 24,
            WGPUStringView.ByValue() to 16,
            WGPUSupportedFeatures.ByValue() to 16,
            WGPUSurfaceCapabilities.ByValue() to 64,
            WGPUSurfaceConfiguration.ByValue() to 64,
            WGPUSurfaceDescriptor.ByValue() to 24,
            WGPUSurfaceDescriptorFromWaylandSurface.ByValue() to 32,
            WGPUSurfaceDescriptorFromXcbWindow.ByValue() to 32,
            WGPUSurfaceSourceXlibWindow.ByValue() to 32,
            WGPUSurfaceTexture.ByValue() to 24,
            WGPUTexelCopyBufferInfo.ByValue() to 24,
            WGPUTexelCopyTextureInfo.ByValue() to 32,
            WGPUTextureBindingLayout.ByValue() to 24,
            WGPUTextureDescriptor.ByValue() to 80,
            WGPUTextureViewDescriptor.ByValue() to 64,
        )
        for ((struct, size) in expected) {
            // size() makes JNA compute the layout; the class name labels whichever entry fails.
            assertEquals(size, struct.size(), struct.javaClass.name)
        }
    }
}
