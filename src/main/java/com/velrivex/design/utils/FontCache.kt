/*
 * Caches one Typeface per font resource id.
 */
package com.velrivex.design.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build

import androidx.annotation.FontRes

/**
 * Utility class to cache [Typeface] instances.
 */
@SuppressLint("StaticFieldLeak")
internal object FontCache {

    private val typefaceCache = HashMap<Int, Typeface>()
    /**
     * Must be set before the first lookup. If it is not, the access error is caught and DEFAULT is
     * cached for that id.
     */
    lateinit var context: Context

    /**
     * getOrPut also caches fallbacks. Below API 26, or after any load failure, Typeface.DEFAULT is
     * stored and never retried.
     */
    fun getTypeface(@FontRes fontResource: Int) = typefaceCache.getOrPut(fontResource) {
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.resources.getFont(fontResource)
            } else {
                Typeface.DEFAULT
            }
        }.getOrDefault(Typeface.DEFAULT)
    }
}
