/*
 * Opens the system chooser to share one image URI and grants URI access to the apps the chooser
 * intent resolves to. A null activity does nothing.
 */
package com.obvator.poloniex.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object ShareUtils {

    @JvmStatic
    fun shareImage(activity: Activity?, uri: Uri, requestCode: Int) {
        activity?.let {
            val intent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                type = "image/*"
            }
            // "Share" is the chooser's title.
            val chooserIntent = Intent.createChooser(intent, "Share")
            val resInfoList = it.packageManager
                .queryIntentActivities(
                    chooserIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
            // Each resolved package gets read and write access to the URI, in addition to the read
            // flag carried by the intent.
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                it.grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
            }
            // Any result comes back to the activity under requestCode.
            it.startActivityForResult(chooserIntent, requestCode)
        }
    }
}
