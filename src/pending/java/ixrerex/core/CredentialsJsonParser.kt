/*
 * Turns a JSON array of credential descriptions into a CredentialsModel, building ID, face-map or
 * document data per entry according to its "category". Capabilities and required parts are parsed
 * the same way for every category, while the category decides which list fields are read from
 * "country" and "type" and how their strings are mapped. All of those list fields go through one
 * helper that yields a list only for a field marked "DEFINED".
 */
package ixrerex.core

import com.ixrerex.commons.log.Log
import com.ixrerex.core.credentials.RequiredPart
import com.ixrerex.core.models.CredentialDataModel
import com.ixrerex.core.models.CredentialsModel
import com.ixrerex.core.util.map
import com.ixrerex.core.util.mapNotNull
import com.ixrerex.sdk.document.IxrerexDocumentType
import org.json.JSONArray
import org.json.JSONObject

internal class CredentialsJsonParser {

    fun parseCredentials(jsonArray: JSONArray): CredentialsModel {
        // Entries with an unknown category become null and are left out; a missing "capabilities"
        // or "requiredParts" array makes getJSONArray throw, and nothing in this method catches
        // it.
        val credentialDataModels = jsonArray.mapNotNull(::parseCredentialData)
        return CredentialsModel(credentialDataModels)
    }

    private fun parseCredentialData(jsonObject: JSONObject): CredentialDataModel? {
        val id = jsonObject.optString("id")
        val capabilities = jsonObject.getJSONArray("capabilities").map(::parseCapability)
        val requiredParts = jsonObject.getJSONArray("requiredParts").map(::parseRequiredPart)
        // A missing "category" throws; the ID branch upper-cases country values while the DOCUMENT
        // branch keeps them as given.
        when (jsonObject.getString("category")) {
            "ID" -> {
                val countries = parseCountryList(jsonObject)
                val idTypes: List<String>? = parseIdTypes(jsonObject)
                return IdCredentialData(id, capabilities, countries, idTypes, requiredParts)
            }

            "FACEMAP" -> {
                val livenessTypes: List<LivenessType>? = parseLivenessTypes(jsonObject)
                return FaceMapCredentialData(id, capabilities, livenessTypes, requiredParts)
            }

            "DOCUMENT" -> {
                val countries = parseCountries(jsonObject)
                val documentTypes: List<IxrerexDocumentType>? = parseDocumentTypes(jsonObject)
                return DocumentCredentialData(id, capabilities, countries, documentTypes, requiredParts)
            }

            else -> return null
        }
    }

    companion object {
        private fun identityString(it: String) = it
        private fun identityStringAlt(it: String) = it
        /**
         * Returns null when the field is absent or not marked "DEFINED", while a defined field
         * with no usable values gives an empty list; each value is trimmed before mapping and
         * values the mapper turns into null are skipped, e.g. values [" de ", "fr"] with
         * toUpperCaseString give ["DE", "FR"].
         */
        private fun <T : Any> parseEnumList(jsonObject: JSONObject, key: String, mapper: (String) -> T?): ArrayList<T>? {
            val field: JSONObject? = jsonObject.optJSONObject(key)
            if (field != null && field.optString("predefinedType") == "DEFINED") {
                val result = ArrayList<T>()
                // A defined field without a "values" array is read as an empty array.
                val values: JSONArray = field.optJSONArray("values") ?: JSONArray()
                for (i in 0 until values.length()) {
                    val value: String = values.optString(i)
                    val mapped = mapper(value.trim())
                    if (mapped != null) {
                        result.add(mapped)
                    }
                }

                return result
            }
            return null
        }

        private fun parseDocumentTypes(jsonObject: JSONObject): ArrayList<IxrerexDocumentType>? = parseEnumList(jsonObject, "type", ::toDocumentType)

        private fun parseIdTypes(jsonObject: JSONObject): ArrayList<String>? = parseEnumList(jsonObject, "type", ::identityStringAlt)

        private fun parseLivenessTypes(jsonObject: JSONObject): ArrayList<LivenessType>? = parseEnumList(jsonObject, "type", ::toLivenessType)

        private fun parseCountries(jsonObject: JSONObject): ArrayList<String>? = parseEnumList(jsonObject, "country", ::identityString)

        private fun parseCountryList(jsonObject: JSONObject): ArrayList<String>? = parseEnumList(jsonObject, "country", ::toUpperCaseString)

        private fun parseCapability(item: JSONObject): CredentialCapability = CredentialCapability.fromJson(item)

        private fun parseRequiredPart(item: String): RequiredPart = RequiredPart.fromString(item)

        /**
         * Upper-cases before valueOf, so names match enum constants regardless of case; empty
         * input gives null silently, and an unknown name is logged and gives null.
         */
        private fun toLivenessType(livenessType: String): LivenessType? {
            if (livenessType.isEmpty()) {
                return null
            }
            try {
                val value = livenessType.uppercase()
                return LivenessType.valueOf(value)
            } catch (e: IllegalArgumentException) {
                Log.e("$livenessType is not a valid LivenessType")
            }

            return null
        }

        /**
         * Same rule as toLivenessType, applied to document types.
         */
        private fun toDocumentType(documentType: String): IxrerexDocumentType? {
            if (documentType.isEmpty()) {
                return null
            }

            try {
                val value = documentType.uppercase()
                return IxrerexDocumentType.valueOf(value)
            } catch (e: IllegalArgumentException) {
                Log.e("$documentType is not a valid DocumentType")
            }

            return null
        }

        private fun toUpperCaseString(it: String) = it.uppercase()
    }
}
