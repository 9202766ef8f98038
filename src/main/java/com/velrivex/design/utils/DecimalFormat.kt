/*
 * Shared formatters. Each getter returns the same instance every time.
 */
package com.velrivex.design.utils

class DecimalFormat {

    companion object {

        /**
         * Multiplies by 100 and always shows the sign, so 0.1234 gives "+12.34%".
         */
        private val percentageFormat = java.text.DecimalFormat("+0.00%;-0.00%")

        val percentage: java.text.DecimalFormat
            get() = percentageFormat

        /**
         * 1234.5 gives "1,234.500".
         */
        private val volumeFormat = java.text.DecimalFormat("###,##0.000")

        val volume: java.text.DecimalFormat
            get() = volumeFormat

        /**
         * Keeps up to eight decimals and drops trailing zeros, so 1.50 gives "1.5".
         */
        private val trimmedPriceFormat = java.text.DecimalFormat("0.########")

        val trimmedPrice: java.text.DecimalFormat
            get() = trimmedPriceFormat
    }


}
