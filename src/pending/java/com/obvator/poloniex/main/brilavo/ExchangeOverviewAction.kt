/*
 * Renders each points overview into the exchange screen through the activity's binding. It writes
 * the exchangeable amount into a highlighted label, fills the points symbol and the amount input,
 * and loads the project logo for the current theme. It then has the view model build and store a
 * new currency item list from the same overview.
 */
package com.obvator.poloniex.main.brilavo

import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.BrilavoUserPointsOverview
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.brilavo.util.BrilavoHelpUtil
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoExchangeCurrencyViewmodel
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeOverviewAction(
    private val activity: BrilavoExchangeCurrencyActivity
) : FlowCollector<BrilavoUserPointsOverview>
{
    override suspend fun emit(overview: BrilavoUserPointsOverview)
    {
        activity.binding.run {
            // A null allowExchange stays null and goes to the formatter as is, while the input
            // field below falls back to "0".
            val amount = overview.pointsInfo.allowExchange?.let { BigDecimal(it) }
            val amountText = MoneyFormatter.formatAmount(
                root.context,
                amount,
                0,
                8,
                true,
                true,
            )
            // Only the amountText part of the localized sentence is styled, at tvCanExchangeNum's
            // current text size and a colour taken from the design_text900 theme attribute.
            TextUtil.setHighlightedText(
                activity.getString(R.string.can_exchange_unit_without_colon, amountText),
                amountText,
                R.style.Design_Body3_SemiBold_v2,
                tvCanExchangeNum.textSize.toInt(),
                getThemeColor(
                    R.attr.design_text900,
                    activity,
                    R.color.design_GRY900
                ),
                tvCanExchangeNum
            )
            tvPointsSymbol.text = overview.pointsInfo.pointsSymbol
            etExchangeAmount.setText(overview.pointsInfo.allowExchange ?: "0")
            // Puts the cursor after the prefilled amount so typing continues at the end.
            etExchangeAmount.setSelection(etExchangeAmount.text.toString().length)
            // 设置币种 logo
            val helpItem =
                BrilavoHelpUtil.helpItems.find { it.brilavoProjectId == overview.brilavoProjectId }
            // helpItem is null when no help item has the overview's project id, and then, as with
            // any missing link, an empty string is loaded. The dark or light link is picked from
            // the theme flag in shared preferences, and the placeholder shows while the image
            // loads.
            Glide.with(activity)
                .load(
                    if (activity.sharedPreferences.isDarkThemeEnabled())
                        helpItem?.customParam?.projectImg?.nightLink.orEmpty()
                    else
                        helpItem?.customParam?.projectImg?.dayLink.orEmpty()
                )
                .placeholder(R.drawable.design_svg_currency_default_icon)
                .into(ivCurrencyIcon)
            // The cast assumes the activity's view model is a BrilavoExchangeCurrencyViewmodel
            // and throws otherwise.
            val newItems = (activity.getViewModel() as BrilavoExchangeCurrencyViewmodel).buildExchangeCurrencyItems(overview, null)
            (activity.getViewModel() as BrilavoExchangeCurrencyViewmodel).setExchangeCurrencyDatas(newItems)
        }
    }
}
