/*
 * Runs a camera preview pipeline on one dedicated render thread. Frames from an input
 * SurfaceTexture are latched and drawn by an OpenGlRenderer onto a registered output Surface.
 * Construction starts the thread, builds a Handler and HandlerExecutor on its looper, then queues
 * GL setup, so all GL work runs in order there. Shader changes and program toggles are posted to
 * that handler, while surface registration must already be called on that thread. Release is
 * queued the same way and tears everything down, after which frame callbacks are ignored.
 */
package com.ixrerex.commons.camera.renderer

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import androidx.annotation.CallSuper
import com.ixrerex.commons.camera.Size
import com.ixrerex.commons.camera.renderer.opengl.OpenGlRenderer
import com.ixrerex.commons.camera.renderer.opengl.ShaderProvider
import com.ixrerex.commons.log.Log
import ixrerex.core.DynamicRange
import ixrerex.core.GlProgram
import ixrerex.core.HandlerExecutor
import ixrerex.core.SamplerType
import java.util.concurrent.ExecutorService

abstract class CameraRenderer : SurfaceTexture.OnFrameAvailableListener {

    var inputSurfaceTexture: SurfaceTexture? = null
    var outputSurface: Surface? = null
    var shaderProvider: ShaderProvider? = null

    /**
     * Holds the 4x4 matrix as 16 floats and is refilled on each frame rather than allocated anew.
     */
    private val transformMatrix = FloatArray(16)

    /**
     * Exposes the OpenGl transform matrix used to render the latest frame.
     */
    open val renderTransform: FloatArray
        get() = transformMatrix
    /**
     * Read only when a program is being enabled, to set its resolution, so a later change does not
     * reach a program that is already enabled.
     */
    var frameSize: Size = Size(1080, 1920)

    private val renderThread = HandlerThread("CameraRenderer")
    private val glRenderer: OpenGlRenderer = OpenGlRenderer()

    /**
     * The lock covers only the post. The state change runs later on the render thread, in order
     * with other queued work.
     */
    @Synchronized
    fun enableShader(
        enable: Boolean,
        onEnable: ((GlProgram) -> Unit)? = null,
        onRender: ((GlProgram) -> Unit)? = null
    ) {
        handler.post { applyProgramEnable(this, onRender, enable, onEnable) }
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        check(Thread.currentThread().name == "CameraRenderer") {}
        if (released) {
            return
        }
        try {
            // The frame must be latched before the transform is read, so that the matrix matches
            // the frame being drawn.
            surfaceTexture.updateTexImage()
            surfaceTexture.getTransformMatrix(transformMatrix)
            outputSurface?.let { nnOutputSurface ->
                glRenderer.render(
                    surfaceTextureTimestamp = surfaceTexture.timestamp,
                    transform = renderTransform,
                    outputSurface = nnOutputSurface,
                    onRender = onRender
                )
            }
        } catch (e: Exception) {
            Log.printStackTrace(e)
        }
    }

    fun registerInputSurface(surfaceTexture: SurfaceTexture) {
        check(Thread.currentThread().name == "CameraRenderer") {}
        unregisterInputSurface()
        inputSurfaceTexture = surfaceTexture
        // Passing the render handler makes onFrameAvailable run on the render thread, which its
        // thread check requires. From here on this object owns the texture, and unregistering will
        // release it.
        surfaceTexture.setOnFrameAvailableListener(this, handler)
    }

    fun registerOutputSurface(surface: Surface) {
        check(Thread.currentThread().name == "CameraRenderer") {}
        unregisterOutputSurface()
        outputSurface = surface
        glRenderer.registerOutputSurface(surface)
    }

    val textureName
        get() =
            glRenderer.textureName

    fun release() {
        // Returns at once, and teardown runs on the render thread after any work already queued.
        executor.execute { releaseOnRenderThread(this) }
    }

    @CallSuper
    open fun releaseInternal() {

        if (released) {
            return
        }

        check(Thread.currentThread().name == "CameraRenderer") {}

        // Surfaces and GL resources are freed while the thread is still processing this call, and
        // only then are the looper and executor stopped and pending messages dropped.
        unregisterInputSurface()
        unregisterOutputSurface()
        glRenderer.release()
        renderThread.quitSafely()
        executor.shutdown()
        handler.removeCallbacksAndMessages(null)
        released = true
    }

    fun setShader(shaderProvider: ShaderProvider) {
        // Skips re-posting the same provider. The field changes on the caller's thread, before the
        // GL side applies it.
        if (this.shaderProvider == shaderProvider) {
            return
        }
        this.shaderProvider = shaderProvider
        handler.post { applyShader(this, shaderProvider) }
    }

    fun unregisterInputSurface() {
        inputSurfaceTexture?.apply {
            // The listener is cleared before the release, so no callback targets a released
            // texture.
            setOnFrameAvailableListener(null)
            release()
        }
        inputSurfaceTexture = null
    }

    fun unregisterOutputSurface() {
        outputSurface?.let { thisOutputSurface ->
            glRenderer.unregisterOutputSurface(thisOutputSurface)
        }
        outputSurface = null
    }

    @JvmField
    var onRender: ((GlProgram) -> Unit)? = null

    @JvmField
    var programEnabled: Boolean = false

    @JvmField
    var released: Boolean = false

    // The render thread has to run before its looper can back the handler
    init {
        renderThread.start()
    }

    private val handler = Handler(renderThread.looper)
    val executor: ExecutorService = HandlerExecutor(handler)

    init {
        // Queued first, so GL setup comes before any shader or program change posted later.
        executor.execute {
            initRenderer(this)
        }
    }

    val isReleased: Boolean
        get() =
            released
    companion object {
        @JvmStatic
        private fun initRenderer(renderer: CameraRenderer) {
            renderer.glRenderer.init(DynamicRange.SDR)
        }

        @JvmStatic
        private fun releaseOnRenderThread(renderer: CameraRenderer) {
            renderer.releaseInternal()
        }

        @JvmStatic
        private fun applyShader(renderer: CameraRenderer, provider: ShaderProvider) {
            // Always uses SDR and binds the provider only to the default sampler type.
            renderer.glRenderer.setShader(
                dynamicRange = DynamicRange.SDR, mapOf(
                    SamplerType.DEFAULT to provider
                )
            )
        }

        @JvmStatic
        private fun applyProgramEnable(
            renderer: CameraRenderer,
            onRender: ((GlProgram) -> Unit)?,
            enable: Boolean,
            onEnable: ((GlProgram) -> Unit)?,
        ) {
            // Stored even when the enabled state is unchanged, so a render callback can be swapped
            // without toggling the program. For example, enableShader(true) called twice enables
            // the program once, and the second call's onEnable is never invoked.
            renderer.onRender = onRender

            if (enable == renderer.programEnabled) {
                return
            }

            renderer.programEnabled = enable

            renderer.glRenderer.enableProgram(
                enable = enable,
                onChange = { program -> configureProgram(enable, renderer, onEnable, program) }
            )
        }

        @JvmStatic
        private fun configureProgram(
            enable: Boolean,
            renderer: CameraRenderer,
            onEnable: ((GlProgram) -> Unit)?,
            program: GlProgram,
        ) {
            if (!enable) {
                return
            }
            // Defaults are set before onEnable, so the callback can override any of them. With the
            // default frameSize the resolution becomes 1080 by 1920 unless onEnable resets it.
            program.setScale(2f)
            program.setResolution(renderer.frameSize.width, renderer.frameSize.height)
            program.setIntensity(1f)
            program.setIterations(3)
            onEnable?.invoke(program)
        }
    }
}
