/*
 * Value object pairing a credential type with an id, read from one JSON item and compared and
 * hashed by both fields so it behaves well in sets and maps.
 */
package ixrerex.core

import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

internal class CredentialCapability(val type: CredentialType, val id: String) : Serializable {

    companion object {

        @Throws(JSONException::class)
        fun fromJson(item: JSONObject): CredentialCapability {
            val type = CredentialType.fromString(item.getString("type"))
            // optString does not throw when "id" is missing, unlike getString for "type", which
            // throws JSONException.
            val id = item.optString("id")
            return CredentialCapability(type, id)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CredentialCapability) return false

        if (type != other.type) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "CredentialCapability(type=$type, id=$id)"
    }
}
