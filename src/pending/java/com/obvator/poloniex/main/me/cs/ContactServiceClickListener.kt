/*
 * Handles a tap by starting the customer-service socket connection and hiding the contact button.
 * It then shows the connecting panel, starts the fragment's shared loading animation on it, arms
 * the fragment's socket fallback timeout, and records the click last.
 */
package com.obvator.poloniex.main.me.cs

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/** 联系客服按钮点击 — 切换为连接中状态并播放动画 */
internal class ContactServiceClickListener(private val fragment: CustomerServiceFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.connectSockets()
        fragment.binding.apply {
            contactCustomerService.isGone = true
            clConnecting.isVisible = true
            loadingView.startAnimation(fragment.loadingAnimation)
        }
        fragment.startSocketFallbackTimeout(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
