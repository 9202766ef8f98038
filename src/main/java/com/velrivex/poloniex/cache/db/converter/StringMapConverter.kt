/*
 * Stores a nullable Map<String, String> column as JSON text, using one Moshi adapter that is built
 * once in the companion object.
 */
package com.velrivex.poloniex.cache.db.converter

import androidx.room.TypeConverter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.ParameterizedType

class StringMapConverter {
	companion object {
		private val moshi = Moshi.Builder().build()
		private val type: ParameterizedType =
			Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
		private val adapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(type)

		@JvmStatic
		@TypeConverter
		fun fromMap(value: Map<String, String>?): String? = adapter.toJson(value)

		/**
		 * A null column gives a null map, while stored text that parses to JSON null gives an
		 * empty map, so the two read back differently.
		 */
		@JvmStatic
		@TypeConverter
		fun toMap(value: String?): Map<String, String>? = if (value != null) adapter.fromJson(value) ?: mapOf() else null
	}
}
