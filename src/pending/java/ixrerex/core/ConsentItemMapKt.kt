/*
 * Builds a read-only map of a consent item's id and display type name.
 */
package ixrerex.core

import com.ixrerex.sdk.consent.IxrerexConsentItem

internal fun IxrerexConsentItem.consentItemToMap(timestamp: Long?): Map<String, Any> {
    val map = mutableMapOf<String, Any>(
        "id" to this.id,
        "displayType" to this.type.name
    )
    // A null timestamp leaves the key out, because the map's values cannot be null.
    timestamp?.let {
        map["timestamp"] = timestamp
    }
    return map.toMap()
}
