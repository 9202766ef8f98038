/*
 * Shows a bottom-anchored settings dialog for market-change push alerts, sized to the full screen
 * width and the screen height minus 60dp. Each control only forwards to a callback passed in. The
 * close icon, the switch, the tip close icon, the radio group and list taps call actionListener,
 * while the open-notice, reset and confirm buttons call confirmListener. switchState and
 * filterMode are read only inside onCreate, which Dialog runs on the first show, so callers must
 * set them before showing the dialog.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.market.TemplateBean
import com.obvator.poloniex.R
import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService
import com.obvator.poloniex.databinding.DialogMarketChangeSetBinding
import com.belbetor.common.analytics.DataAnalysis

class MarketChangeSetDialog(context: Context, val actionListener: () -> Unit, val confirmListener: () -> Unit, val cancelListener: () -> Unit) : Dialog(context, R.style.base_dialog) {

    lateinit var binding: DialogMarketChangeSetBinding
    lateinit var pushTypeAdapter: PushTypeAdapter
    var pushTypes: List<TemplateBean?> = emptyList()
    // 1: push switch on
    var switchState = 1
    // 1: held coins only, otherwise all coins
    var filterMode = 2

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogMarketChangeSetBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // At density 3, 60dp is 180px, which is subtracted from the screen height for the
        // bottom-anchored height.
        val offsetHeight = ViewUtils.dpToPixels(60f)
        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ScreenUtils.getScreenWidth()
            height = (ScreenUtils.getScreenHeight() - offsetHeight)
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        binding.ivClose.setOnClickListener {
            actionListener.invoke()
        }

        binding.switchPush.setOnCheckedChangedAction {
            actionListener.invoke()
        }

        // The exposure event is logged only when app notifications are turned off.
        binding.clPushTip.isVisible = PoloFirebaseMessagingService.areAppNotificationsEnabled(context)
        if (!PoloFirebaseMessagingService.areAppNotificationsEnabled(context)) {
            DataAnalysis.trackSimpleEvent("appExposure_exchangeSignalSetting")
        }

        binding.ivCloseTip.setOnClickListener {
            actionListener.invoke()
        }
        // This later assignment is the one that holds, so the tip shows only while notifications
        // are disabled.
        binding.clPushTip.isVisible = !PoloFirebaseMessagingService.areAppNotificationsEnabled(context)

        binding.tvOpenNotice.setOnClickListener {
            confirmListener.invoke()
        }
        binding.btnReset.setOnClickListener {
            confirmListener.invoke()
        }
        binding.btnConfirm.setOnClickListener {
            confirmListener.invoke()
        }
        binding.rgPushType.setOnCheckedChangeListener { group, checkedId ->
            actionListener.invoke()
        }
        binding.rvType.layoutManager = LinearLayoutManager(context)
        pushTypeAdapter = PushTypeAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                actionListener.invoke()
            }
        }
        binding.rvType.adapter = pushTypeAdapter

        // Any switchState other than 1, including UNSET_VALUE 0, shows the switch as off.
        binding.switchPush.setIsChecked(switchState == 1)
        if (filterMode == 1) {
            binding.rgPushType.check(R.id.rg_hold)
        } else {
            binding.rgPushType.check(R.id.rg_all)
        }
        setCanceledOnTouchOutside(false)
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
