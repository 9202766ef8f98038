/*
 * Gives a null BigDecimal the value parsed from a fallback string.
 */
package com.cylabex.data.rate

import java.math.BigDecimal

fun BigDecimal?.orDefault(default: String): BigDecimal = this ?: BigDecimal(default)
