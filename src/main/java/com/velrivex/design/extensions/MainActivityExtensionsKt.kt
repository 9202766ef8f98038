/*
 * Asks the system installer to install the APK at a path, passed as a FileProvider content URI.
 */
package com.velrivex.design.extensions

import android.content.Intent
import androidx.core.content.FileProvider
import com.obvator.poloniex.main.MainActivity
import java.io.File

fun MainActivity.installApk(path: String) {
    val toInstall = File(path)
    val intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
    // The authority must match this app's declared provider, or getUriForFile fails.
    val apkUri = FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", toInstall)
    intent.data = apkUri
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    startActivity(intent)
}
