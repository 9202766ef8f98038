/*
 * Reads a JSON object with "cta" and "percentages" fields into StakingAprPercentages, and writes
 * one back as the bare cta string.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.domain.model.StakingAprPercentages
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class StakingAprAdapter {
    @ToJson
    fun toJson(tags: StakingAprPercentages): String {
        // A null cta is written as an empty string, and the percentages are not written at all.
        return tags.cta ?: ""
    }

    /**
     * The order of these names fixes the indexes that selectName returns below: 0 for "cta", 1 for
     * "percentages", and -1 for any other key.
     */
    private val options = JsonReader.Options.of("cta", "percentages")
    @FromJson
    fun fromJson(reader: JsonReader): StakingAprPercentages? {
        // If a key never appears, cta stays null and the list stays empty.
        var cta: String? = null
        val list = mutableListOf<Double>()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cta = reader.readJsonValue() as String
                1 -> {
                    // "percentages" is either a single number or a list of numbers
                    when (val r = reader.readJsonValue()) {
                        is Double -> {
                            list.add(r)
                        }
                        else -> {
                            for (item in r as List<*>) {
                                list.add((item as Number).toDouble())
                            }
                        }
                    }
                }
                -1 -> {
                    // Unknown keys are skipped by name and value so that the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StakingAprPercentages(cta, list)
    }
}
