/*
 * Shows a sheet for turning automatic earn subscription and redemption on or off, over a
 * transparent window. onCreate styles three description texts, then collects fields of the view
 * model's state, each with nulls and repeated values filtered out. These fields show or hide the
 * risk layout, set the two switches and restyle the one-click button. Taps on the button and
 * switches call view model methods and log analytics events tagged with the "from" extra. Toasts
 * from the view model are shown, and its redemption signal shows a success toast and closes the
 * screen.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.belbetor.common.utils.launchAndCollectIn
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.view.PoloToast
import com.belbetor.common.analytics.DataAnalysis
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityWalletEarnAutoSetBinding
import com.belbetor.common.BaseActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/**
 * Binding and viewModel come from BaseActivity, typed by its two generic parameters and built with
 * the generated inflate reference.
 */
class EarnAutoSubscribeSetActivity :
    BaseActivity<ActivityWalletEarnAutoSetBinding, EarnAutoSubscribeSetViewModel>(
        ActivityWalletEarnAutoSetBinding::inflate
    ) {


    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Holds the "from" intent extra, or an empty string when it is absent. It is sent as the
     * "from" property of every analytics event logged here.
     */
    var fromSource = ""

    /**
     * Shared by the subscribe and redemption switch collectors; it starts as null.
     */
    var lastSwitchState : Boolean? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fromSource = intent.getStringExtra("from") ?: ""
        // A transparent window background and status bar let the previous screen show through
        // around the sheet.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.statusBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Posted, so it runs later on the UI thread, and only on API 35 and above.
            binding.root.post(LayoutPaddingRunnable(this))
        }
        // Each pair is a full description and a phrase passed alongside it. Every call uses the
        // semibold font, the target view's current text size and the theme text600 color, with
        // GRY600 as the fallback.
        val desc = getString(R.string.earn_balance_auto_buy_desc)
        val content = getString(R.string.earn_balance_auto_buy)
        TextUtil.setHighlightText(
            desc, content, ResourcesCompat.getFont(this, R.font.design_sourcesans3_semibold),
            binding.content3.textSize, getThemeColor(R.attr.design_text600, this, R.color.design_GRY600),
            binding.content3
        )


        val desc2 = getString(R.string.earn_balance_auto_redemption_desc)
        val content2 = getString(R.string.earn_balance_auto_redemption)

        TextUtil.setHighlightText(
            desc2, content2, ResourcesCompat.getFont(this, R.font.design_sourcesans3_semibold),
            binding.content2.textSize, getThemeColor(R.attr.design_text600, this, R.color.design_GRY600),
            binding.content2
        )

        val desc3 = getString(R.string.earn_one_click_open_desc)
        val content3 = getString(R.string.earn_one_click_open)


        TextUtil.setHighlightText(
            desc3, content3, ResourcesCompat.getFont(this, R.font.design_sourcesans3_semibold),
            binding.content1.textSize, getThemeColor(R.attr.design_text600, this, R.color.design_GRY600),
            binding.content1
        )


        // Collection is tied to this activity with the STARTED state. When hasDebt is true the
        // risk layout is shown; when false it is set to GONE, so it takes no space.
        viewModel.state.mapNotNull { it.hasDebt }.distinctUntilChanged().launchAndCollectIn(this, Lifecycle.State.STARTED) {
            binding.layoutRisk.visibility  =  if(it) View.VISIBLE else View.GONE
        }


        // Both branches call setIsChecked with the emitted value. lastSwitchState is reassigned
        // only when it is non-null, differs from the value, and the switch currently shows the
        // other state.
        viewModel.state.mapNotNull { it.openSubscribe }.distinctUntilChanged().launchAndCollectIn(this, Lifecycle.State.STARTED) {
            if (it != null) {
                if (lastSwitchState != null && it != lastSwitchState && it != binding.switchBuy.currentChecked) {
                    lastSwitchState = it
                    binding.switchBuy.setIsChecked(it)
                } else {
                    binding.switchBuy.setIsChecked(it)
                }
            }
        }


        // When stateOpen is true the button shows the turn-off text with the level-2 background
        // and theme color. When false it shows the turn-on text with the level-1 background and
        // text100 color.
        viewModel.state.mapNotNull { it.stateOpen }.distinctUntilChanged().launchAndCollectIn(this, Lifecycle.State.STARTED) {
            if (it != null) {
                binding.tvOneClickOpen.apply {
                    text = if (it) getString(R.string.a_turn_off_auto) else getString(R.string.a_turn_on_auto)
                    setBackgroundResource(if (it) R.drawable.bg_button_level2_16 else R.drawable.bg_button_level1_1_16)
                    setTextColor(getThemeColor(if (it) R.attr.design_theme_level2 else R.attr.design_text100, context, if (it) R.color.design_BLUL1 else R.color.design_GRY100))
                }
            }
        }

        // Handled the same way as the subscribe switch, using the same lastSwitchState field.
        viewModel.state.mapNotNull { it.openRedemption }.distinctUntilChanged().launchAndCollectIn(this, Lifecycle.State.STARTED) {
            if (it != null) {
                if (lastSwitchState != null && it != lastSwitchState && it != binding.switchRedemption.currentChecked) {
                    lastSwitchState = it
                    binding.switchRedemption.setIsChecked(it)
                } else {
                    binding.switchRedemption.setIsChecked(it)
                }
            }
        }

        // Only the second element of each emitted pair is read. A null or empty message falls back
        // to the generic retry text.
        viewModel.toastFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
            val content = it.second
            if (content.isNullOrEmpty()) {
                PoloToast.show(this@EarnAutoSubscribeSetActivity, getString(R.string.something_went_wrong_try_again))
            } else {
                PoloToast.show(this@EarnAutoSubscribeSetActivity, content)
            }
        }



        // The view model sends here only once a change went through (failures come as toasts),
        // so this screen finishes.
        viewModel.redemptionFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
            PoloToast.showResource(this@EarnAutoSubscribeSetActivity, R.string.a_redeem_succeeded)
            finish()
        }

        // Logs the same event name that the one-click button logs when it turns the feature off.
        binding.close.setOnClickListener {
            DataAnalysis.trackEvent("auto_subscribe_btn_close_click", mapOf(
                "from" to fromSource,
            ))
            finish()
        }


        // A tap that reaches the root view logs the cancel event and closes the sheet.
        binding.root.setOnClickListener  {
            DataAnalysis.trackEvent("auto_subscribe_btn_cancel_click", mapOf(
                "from" to fromSource,
            ))
            finish()
        }

        binding.tvOneClickOpen.setOnClickListener {
            // The request sends the opposite of the current value and keeps the current
            // redemption setting.
            val isAutoReBuy = viewModel.state.value.stateOpen
            // Reads state.value at click time. For example, when stateOpen is true, false is sent
            // and the close event is logged.
            viewModel.updateSwitchAutoEarn(!isAutoReBuy)

            DataAnalysis.trackEvent(if (isAutoReBuy) "auto_subscribe_btn_close_click" else "auto_subscribe_btn_open_click", mapOf(
                "from" to fromSource,
            ))
        }

        binding.tvOneClickClose.setOnClickListener {
            // finish only schedules the close, so the cancel event below is still logged.
            finish()

            DataAnalysis.trackEvent("auto_subscribe_btn_cancel_click", mapOf(
                "from" to fromSource,
            ))
        }

        binding.switchRedemption.setClickInterceptorAction {
            // newValue is the inverse of what the switch shows now: a checked switch gives false
            // and the status "off".
            val newValue = !binding.switchRedemption.currentChecked
            DataAnalysis.trackEvent("auto_subscribe_btn_auto_redeem_click", mapOf(
                "from" to fromSource,
                "status" to if (newValue) "on" else "off",
            ))
            viewModel.openRedemption(newValue)



            return@setClickInterceptorAction false
        }

        // Same pattern as the redemption switch, but the request goes through
        // updateSwitchAutoEarn, the same call the one-click button makes.
        binding.switchBuy.setClickInterceptorAction {
            val newValue = !binding.switchBuy.currentChecked

            DataAnalysis.trackEvent("auto_subscribe_btn_auto_subscribe_click", mapOf(
                "from" to fromSource,
                // The reported status is "on" when the callback receives true.
                "status" to if (newValue) "on" else "off",
            ))

            viewModel.updateSwitchAutoEarn(newValue)
            false
        }


    }
}
