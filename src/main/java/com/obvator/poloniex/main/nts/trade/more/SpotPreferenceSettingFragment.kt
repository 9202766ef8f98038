package com.obvator.poloniex.main.nts.trade.more

import android.content.SharedPreferences
import androidx.core.content.edit
import com.velrivex.design.view.BasicSwitchView
import com.velrivex.design.view.PoloToast
import com.velrivex.secureprefs.SecurePreferences
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.databinding.FragmentSpotPreferenceSettingBinding
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Spot trading preferences: the order-confirmation switches, the price warning, the K-line
 * display and the switch that lets spot trades redeem earn assets. Each local option is a flag in
 * the app preferences, written as soon as it changes.
 */
class SpotPreferenceSettingFragment :
    BaseFragment<FragmentSpotPreferenceSettingBinding, SpotPreferenceSettingVM>(FragmentSpotPreferenceSettingBinding::inflate) {

    val preferences: SharedPreferences by lazy {
        SecurePreferences(requireActivity().application, PoloniexApplication.SHARED_PREFERENCES_NAME)
    }

    override fun setUpViews() {
        binding.ivBack.setOnClickListener(SpotPreferenceClickListener(this, 0))
        binding.llHide.setOnClickListener(SpotPreferenceClickListener(this, 1))
        binding.ivExplainOrderConfirmation.setOnClickListener(SpotPreferenceClickListener(this, 2))
        binding.ivExplainKline.setOnClickListener(SpotPreferenceClickListener(this, 3))
        binding.ivExplainMarginOrder.setOnClickListener(SpotPreferenceClickListener(this, 4))
        binding.llShow.setOnClickListener(SpotPreferenceClickListener(this, 5))

        // The defaults are the ones the trade form reads; the stored state is restored before the
        // listener is attached, so restoring writes nothing.
        bindSwitch(binding.switchOverPriceTip, "enable_spot_over_price_tip", true, 0)
        bindSwitch(binding.switchLimitOrder, "alert_limit_order", false, 1)
        bindSwitch(binding.switchMarketOrder, "alert_market_order", false, 2)
        bindSwitch(binding.switchStopLimitOrder, "alert_stop_limit_order", true, 3)
        bindSwitch(binding.switchStopMarketOrder, "alert_stop_market_order", true, 4)
        bindSwitch(binding.switchTrailingStopOrder, "alert_spot_trailing_stop_order", true, 5)
        bindSwitch(binding.switchPostOnlyOrder, "alert_post_only_order", false, 6)
        bindSwitch(binding.switchMarginOrder, "alert_spot_margin_order", true, 7)

        // The redemption switch follows the account setting: a tap asks the server to change it.
        binding.switchRedemption.setClickInterceptorAction {
            viewModel.openRedemption(!viewModel.state.value.openRedemption)
            true
        }

        updateKLineVisibility(preferences.getBoolean("show_kline", true))
    }

    override fun observeData() {
        lifecycleScope.launch {
            viewModel.state.collectLatest { binding.switchRedemption.setIsChecked(it.openRedemption) }
        }
        lifecycleScope.launch {
            viewModel.errorFlow.collectLatest { (_, message) ->
                PoloToast.show(requireContext(), message.orEmpty())
            }
        }
    }

    private fun bindSwitch(view: BasicSwitchView, key: String, default: Boolean, preference: Int) {
        view.setIsChecked(preferences.getBoolean(key, default))
        view.setOnCheckedChangedAction(SpotPreferenceSwitchListener(this, preference))
    }

    /** Saves the K-line choice and marks the chosen option. */
    fun updateKLineVisibility(visible: Boolean) {
        preferences.edit { putBoolean("show_kline", visible) }
        binding.llShow.isSelected = visible
        binding.llHide.isSelected = !visible
    }
}
