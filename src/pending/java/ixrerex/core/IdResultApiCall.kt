/*
 * Defines an API call whose endpoint is the remote source followed by a decoded path. Its JSON
 * response is parsed into a map of results keyed by the response's top-level keys.
 */
package ixrerex.core

import com.ixrerex.commons.log.Log
import com.ixrerex.commons.obfuscate.StringDeobfuscator
import com.ixrerex.core.models.ApiCallDataModel
import com.ixrerex.sdk.result.IxrerexIDResult
import org.json.JSONObject

class IdResultApiCall(callSettings: ApiCallSettings, dataModel: ApiCallDataModel<*>) : BaseApiCall(callSettings, dataModel) {
    override val request: String
        get() = ""

    override val uri: String
        get() = ApiEndpoints.remoteSource + StringDeobfuscator.deobfuscate(byteArrayOf(101, -35, -99, -103, -74, 101, -119, -9, 114, 4, -53, 7, 35, 94, 39, -23, 24, 5, 82, 40), 1493473626205255869L)

    /**
     * Maps each top-level key to the IxrerexIDResult parsed from its nested object; the result is
     * never null.
     */
    override fun parseResponse(plainTextAnswer: String): Any? {
        val resultMap = HashMap<String, IxrerexIDResult?>()
        // On any failure, such as malformed text or a value that is not an object, the exception
        // is logged and the map keeps only the entries parsed before it. An empty JSON object
        // yields an empty map.
        try {
            val json = JSONObject(plainTextAnswer)
            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val resultObject = json.getJSONObject(key)
                resultMap[key] = IxrerexIDResult.fromJson(resultObject)
            }
        } catch (e: Exception) {
            Log.w(TAG, "Exception", e)
        }
        return resultMap
    }
}
