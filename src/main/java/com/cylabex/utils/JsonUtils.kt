/*
 * Converts between JSON and objects through one Gson instance created once. Gson is thread safe,
 * so every caller shares it.
 */
package com.cylabex.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/** JSON through one shared Gson instance. */
object JsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
