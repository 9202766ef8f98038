/*
 * Declares a public class with no fields or methods of its own.
 */
package com.velrivex.design.utils;

public class     BigDecimalUtil  {
}
