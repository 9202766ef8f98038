/*
 * Fetches the preload configuration through the CDN host's model preloader, with a rate-limit
 * listener attached first, and parses it into a list of preload models.
 */
package ixrerex.core

import com.ixrerex.commons.log.Log
import com.ixrerex.core.util.map
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class PreloadConfigLoader(private val preloader: CdnHost) {

    fun load(scope: CoroutineScope): List<PreloadModel?>? {
        preloader.modelPreloader.setListener(RateLimitChecker(preloader))

        // Null contents mean the download failed: a warning is logged and null is returned,
        // whereas contents that are not a JSON array are read as an empty array.
        val fileContents: ByteArray? = preloader.modelPreloader.startSync()
        if (fileContents == null) {
            Log.w(
                "CDNModelPreloader",
                "Problem loading preload configuration for version " + (ModelPreloaderConstants.versionRegex.find("4.15.0 (1)")?.value ?: "") + ". Please ensure the file exists!"
            )
            return null
        }

        val modelsJson = try {
            JSONArray(String(fileContents))
        } catch (ignored: JSONException) {
            JSONArray()
        }

        return modelsJson.map { json -> parseModel(json) }
    }

    companion object {
        private fun parseModel(json: JSONObject) = PreloadModel.fromJson(json)
    }
}
