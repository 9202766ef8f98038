/*
 * Picks a default shader provider from a dynamic range and a sampler type, inside Keep-annotated
 * nested types.
 */
package com.ixrerex.commons.camera.renderer.opengl

import androidx.annotation.Keep
import ixrerex.core.Checks
import ixrerex.core.DefaultShaderProviders
import ixrerex.core.DynamicRange
import ixrerex.core.SamplerType

internal class GLUtils {

    @Keep
    class SamplerShaderProgram {
        @Keep
        companion object {
            private fun resolveDefaultShaderProvider(
                dynamicRange: DynamicRange,
                samplerType: SamplerType
            ): ShaderProvider {
                // HDR needs a known sampler type: UNKNOWN fails the check, YUV gets the YUV
                // variant, and any other type gets the plain HDR provider.
                if (dynamicRange.isHdr()) {
                    Checks.check(
                        samplerType != SamplerType.UNKNOWN,
                        "No default sampler shader available for$samplerType"
                    )
                    if (samplerType == SamplerType.YUV) {
                        return DefaultShaderProviders.HDR_YUV
                    }
                    return DefaultShaderProviders.HDR
                }
                // A non-HDR range ignores the sampler type.
                return DefaultShaderProviders.SDR
            }
        }
    }
}
