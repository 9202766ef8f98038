/*
 * Models overall maintenance status as upcoming, in progress or none. The two timed cases hold a
 * required start and an optional end, and compare by value.
 */
package com.obvator.poloniex.maintenance

sealed class AllMaintenanceState {

    // The constructor takes the end time first; equality, hashing and text use the start time first.
    class PreMaintenanceState(
        val endTime: Long?,
        val startTime: Long
    ) : AllMaintenanceState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Only the same subclass can match, so a pre-maintenance and an in-maintenance state
            // with identical times stay unequal.
            if (other !is PreMaintenanceState) return false
            return startTime == other.startTime && endTime == other.endTime
        }

        /**
         * A null end adds 0, so start 10 with end null hashes to 10*31+0 = 310.
         */
        override fun hashCode(): Int = startTime.hashCode() * 31 + (endTime?.hashCode() ?: 0)

        override fun toString(): String = "PreMaintenanceState(startTime=$startTime, endTime=$endTime)"
    }


    class InMaintenanceState(
        val endTime: Long?,
        val startTime: Long
    ) : AllMaintenanceState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InMaintenanceState) return false
            return startTime == other.startTime && endTime == other.endTime
        }

        override fun hashCode(): Int = startTime.hashCode() * 31 + (endTime?.hashCode() ?: 0)

        override fun toString(): String = "InMaintenanceState(startTime=$startTime, endTime=$endTime)"
    }

    /**
     * It has no equals override, so two separate instances are never equal.
     */
    class NoMaintenanceState : AllMaintenanceState()
}
