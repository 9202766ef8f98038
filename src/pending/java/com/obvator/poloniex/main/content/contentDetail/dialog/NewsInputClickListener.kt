/*
 * Handles clicks in the news input dialog, choosing its behaviour from the action code given at
 * construction. Code 0 opens the app settings, code 1 opens the image picker, and code 2 hides the
 * tip. Any other code closes the keyboard and the panel. Every branch ends by reporting the click
 * to the analytics tracker.
 */
package com.obvator.poloniex.main.content.contentDetail.dialog

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.databinding.DialogControllerNewsInputBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import timber.log.Timber

class NewsInputClickListener(
    val activity: NewsInputDialogActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.obvator.poloniex"))
                activity.startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                // S_V2 is API 32, so from API 33 on the picker opens without checking
                // READ_EXTERNAL_STORAGE. Older versions check that permission first.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                        setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    }
                    // The picked image returns to the activity under request code 19. If no app
                    // can handle the intent, the exception is logged at debug level and the click
                    // does nothing.
                    try {
                        activity.startActivityForResult(intent, 19)
                    } catch (e: Exception) {
                        Timber.d("\u4e0d\u80fd\u627e\u5230\u8fd9\u4e2a\u76f8\u518cintent")
                    }
                } else if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Only the permission request is made here, under code 527; the picker is not
                    // opened on this click.
                    activity.requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        527
                    )
                } else {
                    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                        setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    }
                    try {
                        activity.startActivityForResult(intent, 19)
                    } catch (e: Exception) {
                        Timber.d("\u4e0d\u80fd\u627e\u5230\u8fd9\u4e2a\u76f8\u518cintent")
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                (activity.binding as DialogControllerNewsInputBinding).tipContainer.visibility = View.GONE
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                // The binding cast assumes the activity inflated DialogControllerNewsInputBinding;
                // any other binding throws ClassCastException.
                ViewUtils.hideKeyboard((activity.binding as DialogControllerNewsInputBinding).etInput)
                activity.setPanelVisible(false)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
