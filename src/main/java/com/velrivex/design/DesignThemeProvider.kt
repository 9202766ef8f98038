/*
 * Declares an interface that has no members to implement.
 */
package com.velrivex.design

interface DesignThemeProvider
