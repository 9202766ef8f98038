/*
 * Handles clicks on MeFragment views, choosing the action from the kind given at construction.
 * Kind 0 opens the code scanner, or first asks for camera permission. Kinds 1, 2 and any other
 * value open membership-card pages through the fragment's navigation. Kinds 3 and 4 open the
 * coupon page in WebViewActivity. Every click is reported to the analytics helper after the
 * action.
 */
package com.obvator.poloniex.main.me

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.obvator.poloniex.main.webview.WebViewActivity
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MeFragmentClickListener(
    val fragment: MeFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Nothing happens if the fragment is not attached to an activity.
            0 -> {
                // 扫码：未授予相机权限时先申请权限
                fragment.activity?.let { activity ->
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // After asking, this click does not open the scanner; request code 111
                        // marks the camera request in the fragment's permission callback.
                        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 111)
                    } else {
                        // Request code 100 tags the scan result returned to the fragment.
                        fragment.startActivityForResult(
                            ScanCodeActivity.newInstance(fragment.requireContext()), 100
                        )
                    }
                }
            }

            1 -> {
                fragment.navigateToUri(
                    fragment.serverManager.serverConfig.webUrl + "/app/membership-card"
                )
            }

            2 -> {
                //  点击我的会员
                fragment.navigateToUri(
                    fragment.serverManager.serverConfig.webUrl + "/app/membership-card/my-card"
                )
            }

            3 -> {
                fragment.startActivity(
                    WebViewActivity.newIntent(
                        fragment.requireContext(),
                        Uri.parse(fragment.serverManager.serverConfig.webUrl + "/reward-center/coupon")
                    )
                )
            }

            4 -> {
                //  点击优惠券
                fragment.startActivity(
                    WebViewActivity.newIntent(
                        fragment.requireContext(),
                        Uri.parse(fragment.serverManager.serverConfig.webUrl + "/reward-center/coupon")
                    )
                )
            }

            else -> {
                fragment.navigateToUri(
                    fragment.serverManager.serverConfig.webUrl + "/app/membership-card"
                )
            }
        }
        // Tracking runs after the action for every kind, including when only a permission request
        // was made.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
