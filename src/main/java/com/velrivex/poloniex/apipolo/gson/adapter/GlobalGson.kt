/*
 * Default Gson instance shared by the deserializers here. No custom adapters are registered on it.
 */
package com.velrivex.poloniex.apipolo.gson.adapter

import com.google.gson.Gson

val gson = Gson()
