/*
 * Room type converters that store HashMap columns as JSON text through Gson and rebuild them, one
 * pair for Any values and one for String values.
 */
package com.cylabex.data.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MapConverter {

    /**
     * With Any values, Gson reads JSON numbers back as Double, so a stored 5 comes back as 5.0.
     */
    @TypeConverter
    fun toMap(string: String): HashMap<String, Any> {
        return Gson().fromJson(string, object : TypeToken<HashMap<String, Any>>() {}.type)
    }

    @TypeConverter
    fun toMap_(string: String): HashMap<String, String> {
        return Gson().fromJson(string, object : TypeToken<HashMap<String, String>>() {}.type)
    }

    @TypeConverter
    fun toString(map: HashMap<String, Any>): String {
        return Gson().toJson(map)
    }

    @TypeConverter
    fun toString_(map: HashMap<String, String>): String {
        return Gson().toJson(map)
    }
}
