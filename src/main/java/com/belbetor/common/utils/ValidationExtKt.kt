/*
 * String checks that the whole text matches Android's email or phone pattern.
 */
package com.belbetor.common.utils

import android.util.Patterns

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isValidPhone(): Boolean = Patterns.PHONE.matcher(this).matches()
