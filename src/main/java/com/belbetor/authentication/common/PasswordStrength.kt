/*
 * Orders password strength into four levels carrying integers 0 through 3.
 */
package com.belbetor.authentication.common

enum class PasswordStrength(val value: Int) { NONE(0), WEAK(1), NORMAL(2), STRONG(3) }
