/*
 * Handles results passed back from the OTC screen's dialogs, with the branch chosen by kind. Kind
 * 0 acts on a chosen More-menu item, kinds 1 and 2 complete and apply an ad filter, and any other
 * kind stores a chosen fiat currency. Each branch casts its argument to the type it expects, so an
 * argument of the wrong type throws ClassCastException. Only the filter branches catch exceptions.
 * The result is always Unit, and the Any return type lets this one class serve as each (Any?) ->
 * Any callback.
 */
package com.obvator.poloniex.main.otc.home.c2c

import android.net.Uri
import com.velrivex.poloniex.domain.model.OtcFiatBean
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.nts.markets.analysis.AnalysisFactory
import com.obvator.poloniex.main.otc.features.following.OtcFollowingContainerFragment
import com.obvator.poloniex.main.otc.features.payments.MyPayMethodFragment
import com.obvator.poloniex.main.otc.home.OtcHomeContainerFragment
import com.obvator.poloniex.main.otc.home.bean.OtcAdFilter
import com.obvator.poloniex.main.otc.home.dialog.OtcSettingDialog
import com.belbetor.common.utils.StringUtils
import com.belbetor.commonui.bean.MoreFeaturesItem
import kotlinx.coroutines.flow.update
import timber.log.Timber

class OtcC2CFragmentCallback(private val fragment: OtcC2CFragment, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val item = p1 as MoreFeaturesItem
                val type = item.type
                // Item types match those built in OtcC2CFragmentClickListener: 0 orders, 1 payment
                // method, 2 following, 3 help center. Any other type does nothing.
                when (type) {
                    0 -> {
                        // orders
                        if (fragment.parentFragment is OtcHomeContainerFragment) {
                            // Switches to the orders tab only when the parent is an
                            // OtcHomeContainerFragment; under any other parent this item does
                            // nothing.
                            val p = fragment.parentFragment as OtcHomeContainerFragment
                            val binding = p.binding
                            binding.rgTabs.check(R.id.rb_orders)
                        }
                    }
                    1 -> {
                        val viewModel = fragment.viewModel
                        // The payment-method page opens only when all three flags are true; for
                        // example, KYC verified but no nickname set shows the setting dialog
                        // instead.
                        if ((viewModel.gaEnabled && viewModel.nicknameSet && viewModel.kycVerified)) {
                            // pay method
                            CommonController.openFragment?.invoke(MyPayMethodFragment())
                        } else {
                            // The dialog receives the three status flags plus havePaymentChange.
                            // Its three actions run, in order, the kyc link, the security center
                            // and AnalysisFactory(16).
                            OtcSettingDialog(fragment.requireContext(), true, false, viewModel.kycVerified, viewModel.gaEnabled, viewModel.nicknameSet, viewModel.havePaymentChange,
                                    { OtcC2CFragmentAction(fragment, 1)() }, { OtcC2CFragmentAction(fragment, 2)() }, { AnalysisFactory(16)() }).show()
                        }
                    }
                    2 -> {
                        // following order
                        CommonController.openFragment?.invoke(OtcFollowingContainerFragment())
                    }
                    3 -> {
                        // help center
                        val language: String = StringUtils.getSupportedLanguageTag()
                        // The help-center address is built with the supported language tag, so the
                        // section page differs per language.
                        val uri = Uri.parse("https://support.exchange.example/hc/$language/sections/15629145748247")
                        // The returned value is subscribed with no handlers, so its outcome is not
                        // observed here.
                        fragment.navigationManager.handleInternalUri(uri).subscribe()
                    }
                }
            }
            // Fills in the fields the filter dialog does not set from the screen's current state,
            // then applies the filter.
            1 -> {
                val filter = p1 as OtcAdFilter
                try {
                    val viewModel = fragment.viewModel
                    filter.tradeType = viewModel.tradeType.toString()
                    // With no selected fiat, the quote asset is the empty string rather than null.
                    filter.quoteAssetId = viewModel.selectedFiat?.currencyId ?: ""
                    val amount = fragment.binding.etAmount.text.toString()
                    // An empty amount field becomes null; for example, "" becomes null while "100"
                    // stays "100".
                    filter.amount = amount.ifEmpty { null }
                    // Publishes before updating, and both calls receive the same mutated filter
                    // object.
                    viewModel.publishAdFilter(filter)
                    viewModel.updateAdFilter(filter)
                } catch (e: Exception) {
                    Timber.d(e.message)
                }
            }
            // This branch is identical to kind 1, so both kinds apply the filter the same way.
            2 -> {
                val filter = p1 as OtcAdFilter
                try {
                    val viewModel = fragment.viewModel
                    filter.tradeType = viewModel.tradeType.toString()
                    filter.quoteAssetId = viewModel.selectedFiat?.currencyId ?: ""
                    val amount = fragment.binding.etAmount.text.toString()
                    filter.amount = amount.ifEmpty { null }
                    viewModel.publishAdFilter(filter)
                    viewModel.updateAdFilter(filter)
                } catch (e: Exception) {
                    Timber.d(e.message)
                }
            }
            else -> {
                // Receives the fiat picker result passed through OtcFiatListFragment's
                // onFiatSelected.
                val bean = p1 as OtcFiatBean
                val viewModel =fragment.viewModel
                viewModel.selectFiat(bean)
                // Besides calling selectFiat, copies the bean into the UI state so that observers
                // of otcFiatBean see the new currency.
                viewModel.mutableState.update {
                    it.copy(otcFiatBean = bean)
                }
            }
        }
        // Every branch falls through to this line, including unmatched item types.
        return Unit
    }
}
