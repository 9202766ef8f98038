package com.ixrerex.core.sensors

import ixrerex.core.ListSensorDataItem
import ixrerex.core.SensorDataMap
import kotlin.math.roundToInt

/**
 * Gyroscope values go out as beta, gamma and alpha, in event order 0, 1, 2. They are rounded to 3
 * decimals, e.g. 0.12345 × 1,000 = 123.45, rounded to 123, giving 0.123.
 */
internal class Gyroscope(config: SensorConfig) : ListBaseSensor(SensorType.GYROSCOPE, config) {

    /**
     * Creates [SensorDataMap] with the collected data
     *
     * @param timeDeltas timestamps of collected data
     * @param sensorValues0 collected x values
     * @param sensorValues1 collected y values
     * @param sensorValues2 collected z values
     */
    override fun createDataMap(
        timeDeltas: List<Long>,
        sensorValues0: List<Float>,
        sensorValues1: List<Float>,
        sensorValues2: List<Float>
    ): SensorDataMap =
        SensorDataMap(
            type = type,
            items = *arrayOf(
                ListSensorDataItem(name = "timestampOffsetMs", value = timeDeltas),
                ListSensorDataItem(name = "beta", value = sensorValues0),
                ListSensorDataItem(name = "gamma", value = sensorValues1),
                ListSensorDataItem(name = "alpha", value = sensorValues2)
            )
        )

    /**
     * Rounds sensor data values to 3 digits after comma
     */
    override fun roundDataValue(eventValue: Float): Float =
        (eventValue * 1_000).roundToInt() / 1_000f
}
