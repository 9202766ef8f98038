package com.velrivex.design.util

import android.content.Context
import java.util.Locale

/** The locale the app's resources use now (the user's chosen language once it is applied). */
fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]
