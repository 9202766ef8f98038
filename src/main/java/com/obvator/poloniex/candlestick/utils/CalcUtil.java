/*
 * Largest and smallest of three doubles, found with nested Math.max and Math.min calls.
 */
package com.obvator.poloniex.candlestick.utils;

public class CalcUtil {
    public static double max(double a, double b, double c) {
        return Math.max(Math.max(a, b), c);
    }

    public static double min(double a, double b, double c) {
        return Math.min(Math.min(a, b), c);
    }
}
