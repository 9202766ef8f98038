/*
 * Runs one liveness capture session: it starts a DaClient2 session and device motion sensors,
 * feeds sensor samples in, and turns the events the client sends back into extraction updates for
 * a LivenessProcessorCallback. start must come before any update is sent, because dispatchUpdate
 * reads the lateinit callback; stop tears everything down again and clears the timing state.
 * Events from the client pass through handleEvent, which sets the capture distance, recolors or
 * rescales the overlay, or maps display messages to guidance states. dispatchUpdate also measures
 * how long each guidance state stays on screen, so createShotTakenUpdate can report the time for
 * the current distance step.
 */
package ixrerex.liveness

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.SensorEvent
import android.hardware.SensorManager
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.ixrerex.commons.log.Log
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.extraction.ExtractionUpdateState
import com.ixrerex.core.extraction.liveness.extraction.LivenessUpdateState
import com.ixrerex.core.models.TimeModel
import com.ixrerex.core.scope.ScopeProviderInterface
import com.ixrerex.core.sensors.SensorConfig
import com.ixrerex.core.sensors.SensorProxy
import com.ixrerex.core.sensors.SensorType
import com.ixrerex.core.sensors.sensorFactory
import com.ixrerex.liveness.DaClient2
import com.ixrerex.liveness.LivenessUX
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

/**
 * Each mutable handle (UX, client, distance) has its own monitor, and stateTimer serves as the
 * monitor for the timing fields.
 */
internal class DefaultDaClient(private val scopeProvider: ScopeProviderInterface) : LivenessUX.RunHandler {
    private lateinit var livenessProcessorCallback: LivenessProcessorCallback

    private var processorConfig: LivenessProcessorConfig? = null
    private var sensorProxy: SensorProxy? = null

    private var livenessUx: LivenessUX? = null
    private val livenessUxLock = Any()

    private var daClient: DaClient2? = null
    private val daClientLock = Any()

    private var distance: ViewModelCallback = ViewModelCallback.INITIAL
    private val distanceLock = Any()

    /**
     * Both handlers are given lambdas that pass this instance into the companion's static routing
     * functions.
     */
    private val sensorCallbacks = DaClientEventHandler({ forwardSensorEvent(this, it) }, { handleEvent(this, it) })
    private val uiCommands = LivenessUxEventHandler({ handleEvent(this, it) }, { handleEvent(this, it) })

    private val stateTimer = StateTimer()
    private val stateDurations = ConcurrentHashMap<String, Long>()

    /**
     * True only when start has set the callback and config, and both the client and the UX exist
     * and are not closed; a null handle counts as not running.
     */
    fun isRunning() = this::livenessProcessorCallback.isInitialized && processorConfig != null && synchronized(daClientLock) { daClient?.isClosed == false } && synchronized(livenessUxLock) { livenessUx?.isClosed == false }

    /**
     * Sensors stop first so that no more samples reach the client while it is shutting down; the
     * timer reset means the next session starts with no accumulated durations.
     */
    fun stop() {
        sensorProxy?.stop()
        stopLivenessUx()
        stopDaClient()
        processorConfig = null
        stateTimer.reset()
        stateDurations.clear()
    }

    /**
     * The handler is detached before close so that late events from the closing client are not
     * routed back into handleEvent; the field is nulled so forwardSensorEvent becomes a no-op.
     */
    fun stopDaClient() = synchronized(daClientLock) {
        daClient?.apply {
            stop()
            setEventHandler(null)
            close()
        }
        daClient = null
    }

    fun stopLivenessUx() = synchronized(livenessUxLock) {
        livenessUx?.apply {
            setEventHandler(null)
            close()
        }
        livenessUx = null
    }

    /**
     * The failure callback runs at once on the calling thread, and only the follow-up work is
     * moved to the main scope.
     */
    override fun onFinishRun(exception: Exception?) {
        Log.logThreadInfoWithMessage("onFinishRun: Exception=${exception?.message}", TAG)
        if (exception != null) {
            (livenessProcessorCallback.callback::onFinishUnsuccessful)(exception)
            scopeProvider.mainScope.launch { handleFinishError() }
        } else {
            scopeProvider.mainScope.launch { handleFinishSuccess() }
        }
    }

    /**
     * A restart first tears down any previous session. The callback must be assigned before
     * resetOverlay, because resetOverlay dispatches an update through it and an uninitialized
     * lateinit would throw.
     */
    fun start(livenessProcessorCallback: LivenessProcessorCallback, livenessProcessorConfig: LivenessProcessorConfig) {
        stop()

        this.livenessProcessorCallback = livenessProcessorCallback
        processorConfig = livenessProcessorConfig
        Log.i(TAG, "Starting ${ViewModelEventCallback::class.simpleName}")

        resetOverlay(ViewModelCallback.INITIAL)

        scopeProvider.mainScope.launch {
            startDaClient(livenessProcessorConfig, livenessProcessorCallback)
        }
    }

    fun startSensors(context: Context, model: TimeModel) {
        val mobileContext = processorConfig?.mobileContext
        // Fastest sampling only when the high sampling rate permission is granted
        val sensorDelay = if (mobileContext != null && ContextCompat.checkSelfPermission(mobileContext, "android.permission.HIGH_SAMPLING_RATE_SENSORS") == PackageManager.PERMISSION_GRANTED) SensorManager.SENSOR_DELAY_FASTEST else SensorManager.SENSOR_DELAY_NORMAL
        val proxy = SensorProxy {
            val sensorConfig = SensorConfig(model, sensorDelay)
            add(sensorFactory.getSensor(SensorType.LINEAR_ACCELEROMETER, sensorConfig))
            add(sensorFactory.getSensor(SensorType.GYROSCOPE, sensorConfig))
            // The light sensor is always sampled at the normal rate, whatever sensorDelay is.
            add(sensorFactory.getSensor(SensorType.LIGHT, SensorConfig(model, SensorManager.SENSOR_DELAY_NORMAL)))
        }
        // Only the two motion sensors are registered for forwarding, so light readings are not
        // sent to the client through this callback.
        proxy.setCallback(listOf(SensorType.LINEAR_ACCELEROMETER, SensorType.GYROSCOPE)) { event -> forwardSensorEvent(this, event) }
        proxy.start(context)
        sensorProxy = proxy
    }

    /**
     * The distance is read under its lock, so a concurrent step_name event cannot change it while
     * the shot update is being built.
     */
    fun createShotTakenUpdate() = synchronized(distanceLock) {
        ExtractionUpdateInterface.build(ExtractionUpdateState.shotTaken, null, stateTimer.durationFor(distance))
    }

    fun resetOverlay(state: ViewModelCallback) {
        // Overlay scale depends on the capture distance step
        val overlay = when (state.ordinal) {
            0 -> 0.7125f
            2 -> 0.625f
            else -> 0.8f
        }
        dispatchUpdate(ExtractionUpdateInterface.build(ExtractionUpdateState.resetOverlay, overlay))
    }

    fun dispatchUpdate(updateState: ExtractionUpdateInterface) {
        // Only the guidance states listed here are timed; any other state passes through without
        // touching the timer, so time keeps counting for the last timed state.
        synchronized(stateTimer) {
            val updateId = when (updateState.state) {
                LivenessUpdateState.moveFaceIntoFrame -> "noFace"
                LivenessUpdateState.centerFace -> "centerFace"
                LivenessUpdateState.faceTooClose -> "faceTooClose"
                LivenessUpdateState.moveFaceCloser -> "moveFaceCloser"
                LivenessUpdateState.levelEyesAndDevice -> "levelEyesAndDevice"
                LivenessUpdateState.faceTiltUp -> "tiltFaceUp"
                LivenessUpdateState.faceTiltDown -> "tiltFaceDown"
                LivenessUpdateState.faceTiltLeft -> "tiltFaceLeft"
                LivenessUpdateState.faceTiltRight -> "tiltFaceRight"
                ExtractionUpdateState.holdStill -> "holdStill"
                else -> null
            }

            if (updateId != null) {
                val curTime = System.currentTimeMillis()

                // The elapsed time is added to the state's earlier total. For example, if
                // centerFace already has 500 ms and started at t=1000, an update at t=1800 stores
                // 800 + 500 = 1300. The same state arriving twice just banks its time and restarts
                // the clock.
                stateTimer.currentState?.let { prevState ->
                    val prevDuration = storedDuration(prevState)
                    stateTimer.stateStart?.let {
                        stateTimer.durations[prevState] = curTime - it.toLong() + prevDuration
                    }
                }

                with(stateTimer) {
                    stateStart = curTime
                    currentState = updateId
                }
            }
        }

        (livenessProcessorCallback.callback::onExtractionUpdate)(updateState)
    }

    /**
     * A state that has never been timed counts as 0 ms.
     */
    private fun storedDuration(key: String): Long = stateTimer.durations[key] ?: 0L

    companion object {
        private const val TAG = "DefaultDaClient"

        private fun forwardSensorEvent(client: DefaultDaClient, event: SensorEvent) {
            // The timestamp is taken on arrival, on the uptime clock; with no client set, the
            // sample is dropped.
            client.daClient?.sendSensorEvent(SystemClock.uptimeMillis(), event)
        }

        private fun handleEvent(client: DefaultDaClient, event: DaClient2.Event) {
            event.attributes.forEach { (key, value) ->
                when {
                    // A non-String value returns from handleEvent itself, not just this lambda, so
                    // later attributes in the same event are skipped.
                    value !is String -> return

                    key == "photinus_color" -> {
                        // Components are floats from 0 to 1. For example "0.5,1,0" becomes
                        // rgb(127,255,0), logged as #FF7FFF00. Any count other than three, or a -1
                        // component, yields 0. A non-numeric part throws NumberFormatException.
                        val color = value.split(",").map(String::toFloat)
                        val colorValue = if (color.size == 3 && !color.contains(-1f)) {
                            Color.rgb((color[0] * 255).toInt(), (color[1] * 255).toInt(), (color[2] * 255).toInt())
                        } else 0

                        Log.d("Converted color $value -> ${String.format("#%08X", colorValue)}")
                        client.dispatchUpdate(ExtractionUpdateInterface.build(LivenessUpdateState.updateColor, colorValue))
                    }
                    // Other camera commands are ignored without logging.
                    key == "camera_command" -> when (value) {
                        "lock_exposure_and_white_balance" -> client.dispatchUpdate(ExtractionUpdateInterface.build(ExtractionUpdateState.lockExposureAndWhiteBalance, true))
                        "unlock_exposure_and_white_balance" -> client.dispatchUpdate(ExtractionUpdateInterface.build(ExtractionUpdateState.lockExposureAndWhiteBalance, false))
                    }
                    key == "step_name" -> synchronized(client.distanceLock) {
                        Log.v(TAG, "Distance captured: $value")
                        // The distance step set here is the one createShotTakenUpdate later
                        // reports durations for.
                        client.distance = ViewModelCallback.fromStepName(value)
                    }
                    key == "ui_command" -> when (value) {
                        "hint_move_away" -> client.resetOverlay(ViewModelCallback.FAR)
                        "hint_move_closer" -> client.resetOverlay(ViewModelCallback.NEAR)
                    }
                    key == "display_message" -> when (value) {
                        "more_captures_needed" -> {
                            // The shot update is sent before nextPosition, so it carries the
                            // timing of the step that just finished.
                            client.dispatchUpdate(client.createShotTakenUpdate())
                            client.dispatchUpdate(ExtractionUpdateInterface.build(LivenessUpdateState.nextPosition, null))
                        }
                        "start" -> client.dispatchUpdate(ExtractionUpdateInterface.build(LivenessUpdateState.moveFaceIntoFrame, null))
                        "face_not_upright" -> client.dispatchUpdate(ExtractionUpdateInterface.build(LivenessUpdateState.levelEyesAndDevice, null))
                        "face_tilt_up" -> client.dispatchUpdate(ExtractionUpdateInterface.build(LivenessUpdateState.faceTiltUp, null))
                        "face_tilt_left" -> client.dispatchUpdate(ExtractionUpdateInterface.build(LivenessUpdateState.faceTiltLeft, null))
                        "face_tilt_down" -> client.dispatchUpdate(ExtractionUpdateInterface.build(LivenessUpdateState.faceTiltDown, null))
                        "face_tilt_right" -> client.dispatchUpdate(ExtractionUpdateInterface.build(LivenessUpdateState.faceTiltRight, null))
                        "face_none_detected" -> client.dispatchUpdate(ExtractionUpdateInterface.build(LivenessUpdateState.moveFaceIntoFrame, null))
                        "face_keep_center" -> client.dispatchUpdate(ExtractionUpdateInterface.build(LivenessUpdateState.centerFace, null))
                        "face_keep_center_severe" -> client.dispatchUpdate(ExtractionUpdateInterface.build(LivenessUpdateState.moveFaceIntoFrame, null))
                        "face_move_away" -> client.dispatchUpdate(ExtractionUpdateInterface.build(LivenessUpdateState.faceTooClose, null))
                        "face_move_closer" -> client.dispatchUpdate(ExtractionUpdateInterface.build(LivenessUpdateState.moveFaceCloser, null))
                        "face_stop_movement" -> client.dispatchUpdate(ExtractionUpdateInterface.build(LivenessUpdateState.centerFace, null))
                        "face_hold_still" -> {
                            // The hold-still update carries the configured minimum time per
                            // distance, which is null when no config is set; the face-detected
                            // callback fires after it.
                            client.dispatchUpdate(ExtractionUpdateInterface.build(
                                ExtractionUpdateState.holdStill,
                                client.processorConfig?.livenessSettings?.minTimePerDistanceInMs
                            ))
                            (client.livenessProcessorCallback.callback::onFaceDetected)()
                        }
                        else -> Log.d(TAG, "unhandled display command: $value")
                    }
                    else -> Log.d(TAG, "Unhandled attribute: $key with value: $value")
                }
            }
        }
    }
}
