/*
 * Models a selectable time range as a sealed set of subclasses whose toString gives a key text
 * such as "one_day". newInstance maps an integer choice to each subclass's shared companion
 * instance and sends unknown codes to all time. Values obtained through newInstance or .instance
 * are the same objects each time, but the constructors are public, so other instances can still be
 * created.
 */
package com.velrivex.poloniex.domain.utils

sealed class TimeSpan {

    companion object {
        /**
         * 0: one day, 1: one week, 2: one month, 3: one year, otherwise all time
         */
        fun newInstance(type: Int): TimeSpan {
            // newInstance(2) returns OneMonth.instance, whose toString is "one_month", while -1 or
            // 4 fall through to AllTime.
            return when (type) {
                0 -> OneDay.instance
                1 -> OneWeek.instance
                2 -> OneMonth.instance
                3 -> OneYear.instance
                else -> AllTime.instance
            }
        }
    }

    class OneDay : TimeSpan() {

        companion object {
            /**
             * equals is not overridden, so a separately constructed OneDay is not equal to this
             * shared instance.
             */
            val instance = OneDay()
        }

        override fun toString(): String {
            return "one_day"
        }
    }

    class OneWeek : TimeSpan() {

        companion object {
            val instance = OneWeek()
        }

        override fun toString(): String {
            return "one_week"
        }
    }

    class OneMonth : TimeSpan() {

        companion object {
            val instance = OneMonth()
        }

        override fun toString(): String {
            return "one_month"
        }
    }

    class OneYear : TimeSpan() {

        companion object {
            val instance = OneYear()
        }

        override fun toString(): String {
            return "one_year"
        }
    }

    class AllTime : TimeSpan() {

        companion object {
            val instance = AllTime()
        }

        override fun toString(): String {
            return "all_time"
        }
    }
}
