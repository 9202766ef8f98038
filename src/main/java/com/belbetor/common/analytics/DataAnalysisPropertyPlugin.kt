/*
 * Sensors Data property plugin that copies every shared parameter in DataAnalysis.events into the
 * properties the SDK fetches for an event.
 */
package com.belbetor.common.analytics

import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPlugin
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertiesFetcher
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertyFilter

class DataAnalysisPropertyPlugin: SAPropertyPlugin() {

    /**
     * Matching every filter applies these shared parameters to all events.
     */
    override fun isMatchedWithFilter(filter: SAPropertyFilter): Boolean {
        return true
    }

    override fun properties(fetcher: SAPropertiesFetcher) {
        val propertyMap = DataAnalysis.events
        if (propertyMap.isNotEmpty()) {
            // If a put throws, the stack trace is printed and the keys after it are skipped, while
            // earlier ones stay added.
            try {
                propertyMap.forEach { key, value -> fetcher.properties.put(key, value) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
