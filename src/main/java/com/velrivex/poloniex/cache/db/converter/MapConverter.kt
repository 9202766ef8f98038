/*
 * Stores a Map<String, Int> column as JSON text through a Moshi adapter shared across calls, so
 * mapOf("a" to 1) becomes {"a":1} and reads back the same.
 */
package com.velrivex.poloniex.cache.db.converter

import androidx.room.TypeConverter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.ParameterizedType

class MapConverter {
	companion object {
		private val moshi = Moshi.Builder().build()
		private val type: ParameterizedType =
			Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType)
		private val adapter: JsonAdapter<Map<String, Int>> = moshi.adapter<Map<String, Int>>(type)

		@JvmStatic
		@TypeConverter
		fun fromMap(value: Map<String, Int>): String = adapter.toJson(value)

		/**
		 * Stored text that parses to JSON null yields an empty map rather than null, because this
		 * column type is non-null.
		 */
		@JvmStatic
		@TypeConverter
		fun toMap(value: String): Map<String, Int> = adapter.fromJson(value) ?: mapOf()
	}
}
