/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.velrivex.poloniex.domain.utils;

public class BigDecimalUtil {
}
