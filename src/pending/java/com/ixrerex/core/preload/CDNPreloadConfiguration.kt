/*
 * Builds a PreloadModel from a JSON object's feature, file and hash fields, prefixing the file
 * with PreloadSource.remoteSource unless it already starts with it.
 */
package com.ixrerex.core.preload

import ixrerex.core.PreloadModel
import ixrerex.core.PreloadSource
import ixrerex.core.StringConcat

import org.json.JSONObject

class CDNPreloadConfiguration {
    companion object {
        fun fromJson(json: JSONObject): PreloadModel {
            val feature = json.optString("feature")
            var file = json.optString("file")
            // The prefix check keeps an already-prefixed path from being prefixed twice.
            if (!file.startsWith(PreloadSource.remoteSource)) file =
                StringConcat.concat(PreloadSource.remoteSource, file)
            val hash = json.optString("hash")
            return PreloadModel(feature, file, hash)
        }
    }
}
