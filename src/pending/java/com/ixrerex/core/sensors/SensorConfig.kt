/*
 * Holds the settings each sensor reads: the time source for reset timestamps, captureDelay, which
 * BaseSensor multiplies by 1000 to get microseconds, and the default reading. `equals` and
 * `hashCode` are overridden because a data class would compare the FloatArray by reference.
 */
package com.ixrerex.core.sensors

import com.ixrerex.core.models.TimeModel
import ixrerex.core.SensorDefaults

internal data class SensorConfig(
    val timeModel: TimeModel,
    val captureDelay: Int = 3,
    val defaultValue: FloatArray = SensorDefaults.defaultValues
) {
    // compares the default values by content instead of by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SensorConfig

        if (captureDelay != other.captureDelay) return false
        if (timeModel != other.timeModel) return false
        if (!defaultValue.contentEquals(other.defaultValue)) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same three fields that `equals` checks, so configs that are equal also hash
        // equal.
        var result = captureDelay
        result = 31 * result + timeModel.hashCode()
        result = 31 * result + defaultValue.contentHashCode()
        return result
    }
}
