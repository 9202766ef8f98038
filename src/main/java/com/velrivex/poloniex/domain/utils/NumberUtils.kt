/*
 * Formats doubles into display strings and counts decimal places. It uses an English-locale
 * NumberFormat, or a BigDecimal built from the Double's toString, so scaling starts from the
 * printed decimal text. Every helper is a stateless companion function, and each call makes a
 * fresh formatter. getPrecisionByNumber normalizes the number and then hands the plain text to
 * getPrecisionByPoint, which counts the digits after the dot.
 */
package com.velrivex.poloniex.domain.utils

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

class NumberUtils {

    companion object {

        /**
         * formatPercent
         * 保留小數點，無條件捨去
         *
         * @param value   需格式化數值
         * @param precision 保留小數點
         * @param isShowMin 是否顯示最小位
         */
        @JvmOverloads
        fun formatPercent(value: Double?, precision: Int, isShowMin: Boolean = true): String {
            val percentFormat = NumberFormat.getPercentInstance(Locale.ENGLISH)
            percentFormat.isGroupingUsed = false
            percentFormat.maximumFractionDigits = precision
            // The percent format multiplies by 100, and DOWN truncates toward zero, so 0.12349 at
            // precision 2 becomes 12.349% and prints as "12.34%".
            percentFormat.roundingMode = RoundingMode.DOWN

            if (isShowMin) {
                // Without this minimum, trailing zeros are dropped, so 0.5 at precision 2 would
                // print "50%" instead of "50.00%".
                percentFormat.minimumFractionDigits = precision
            }

            return if (value == null) "" else percentFormat.format(value)
        }

        /**
         * 保留指定小數位數，無條件捨去
         *
         * @param value   需格式化數值
         * @param precision 保留小數點
         */
        fun getFloorFormat(value: Double, precision: Int): String {
            // FLOOR rounds toward negative infinity rather than toward zero, so -1.234 at
            // precision 2 gives "-1.24" while 1.239 gives "1.23".
            return BigDecimal(value.toString())
                .setScale(precision, RoundingMode.FLOOR)
                .toPlainString()
        }

        /**
         * 規則
         * 1. 比特幣預設到小數第 8 位
         * 2. 除比特幣外，小數第2位
         * 3. 整數: 根據數值決定小數點位數
         */
        fun getFormatValue(value: Double, isBTC: Boolean): String {
            val pNum = abs(value)

            // Magnitudes below one show zero, a threshold marker or a rounded value. The marker
            // drops the sign, so -0.005 with isBTC false gives "<0.01".
            return if (pNum >= 0.0 && pNum < 1.0) {
                if (isBTC) {
                    if (pNum == 0.0) {
                        "0.00000000"
                    } else if (pNum < 0.00000001) {
                        "<0.00000001"
                    } else {
                        BigDecimal(value.toString())
                            .setScale(8, RoundingMode.HALF_UP)
                            .toPlainString()
                    }
                } else {
                    // 非 BTC 顯示小数第二位
                    if (pNum == 0.0) {
                        "0.00"
                    } else if (pNum < 0.01) {
                        "<0.01"
                    } else {
                        BigDecimal(value.toString())
                            .setScale(2, RoundingMode.HALF_UP)
                            .toPlainString()
                    }
                }
            } else {
                // From 1 up to 10, BTC keeps 8 HALF_UP decimals while other values round to a
                // whole number, so 5.6 gives "6".
                if (pNum >= 1 && pNum < 10) {
                    if (isBTC) {
                        BigDecimal(value.toString())
                            .setScale(8, RoundingMode.HALF_UP)
                            .toPlainString()
                    } else {
                        BigDecimal(value.toString())
                            .setScale(0, RoundingMode.HALF_UP)
                            .toPlainString()
                    }
                } else if (pNum < 1000) {
                    // From 10 up to 1000 both kinds round to whole numbers. Above that, the value
                    // is divided by 1000 or 1000000 and rounded with roundToInt, so 1500 gives
                    // "2K".
                    BigDecimal(value.toString())
                        .setScale(0, RoundingMode.HALF_UP)
                        .toPlainString()
                } else if (pNum < 1000000) {
                    "${(value / 1000).roundToInt()}K"
                } else {
                    "${(value / 1000000).roundToInt()}M"
                }
            }

        }


        /***
         * 數字格式化
         * @param value   需格式化數值
         * @param precision  精度
         */
        fun getFormatValue(value: Double?, precision: Int): String {
            if (value == null) return ""
            // Equal minimum and maximum fix the number of decimals. The formatter's default
            // rounding is HALF_EVEN, so 2.345 at precision 2 gives "2.34" and 1 gives "1.00".
            val numberFormat = NumberFormat.getInstance(Locale.ENGLISH)
            numberFormat.isGroupingUsed = false
            numberFormat.minimumFractionDigits = precision
            numberFormat.maximumFractionDigits = precision
            return numberFormat.format(BigDecimal(value.toString()))
        }


        /**
         * 根據傳入數字判斷格式化到小數第幾位
         * @param value  要格式化的數
         **/
        @JvmStatic
        fun getPrecisionByNumber(value: String): Int {
            val result = BigDecimal(value)
            // Zero is mapped to an unscaled zero so its precision is 0. Other values lose trailing
            // zeros: "1.2300" becomes "1.23", giving 2, and "100" prints plainly as "100", giving
            // 0.
            val result2 = if (result.signum() == 0) {
                BigDecimal(BigInteger.ZERO, 0)
            } else {
                result.stripTrailingZeros()
            }
            return getPrecisionByPoint(result2.toPlainString())
        }

        /**
         * 根據傳入數字判斷格式化到小數第幾位
         * @param value  要格式化的數
         **/
        @JvmStatic
        fun getPrecisionByPoint(value: String): Int {
            return try {
                // The regex splits on a literal dot. With no dot, index 1 is out of range and the
                // catch returns 0, so "12" gives 0 and "0.005" gives 3.
                value.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].length
            } catch (e: Exception) {
                0
            }
        }

        /**
         * 判斷字串是否全為數字（空字串視為 true）
         */
        fun isAllNumber(str: String): Boolean {
            var isNum = true

            for (i in str.indices) {
                // The loop does not stop at the first non-digit. An empty string keeps the initial
                // true, and Character.isDigit also accepts non-ASCII digits.
                isNum = isNum && Character.isDigit(str[i])
            }
            return isNum
        }

        /**
         * 判斷是否在某個範圍中 Long
         *
         * @param target 目標值
         * @param min    最小值(含)
         * @param max    最大值(含)
         */
        fun range(target: Long, min: Long, max: Long): Boolean {
            // The target is inside the inclusive bounds only when clamping from both sides meets
            // at the same value: 5 in [1,10] gives 5 == 5, while 12 gives 12 vs 10, false. min
            // greater than max always gives false.
            return Math.max(min, target) == Math.min(max, target)
        }

        /**
         * 判断是否在某个范围中 Double
         *
         * @param target 目标值
         * @param min    最小值(含)
         * @param max    最大值(含)
         */
        fun range(target: Double, min: Double, max: Double): Boolean {
            // Same inclusive test for doubles. Math.max and Math.min return NaN for a NaN
            // argument, and NaN never equals itself, so any NaN gives false.
            return Math.max(min, target) == Math.min(max, target)
        }


        /**
         * 判断是否在某个范围中
         *
         * @param target 目标值
         * @param min    最小值(不含)
         * @param max    最大值(含)
         */
        fun rangeE(target: Double, min: Double, max: Double): Boolean {
            // Unlike range, the lower bound is exclusive: 1.0 in (1.0, 2.0] is false and 2.0 is
            // true.
            return target > min && target <= max
        }

    }
}
