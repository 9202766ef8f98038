/*
 * Renders a loaded currency detail, or an error screen, into the controller's view binding. An
 * instance is a function of one untyped state, and its mode is fixed at construction. Mode 0
 * treats the state as a CurrencyDetailInfo and fills the header, market figures, introduction and
 * link rows. Any other mode ignores the state and swaps the content for the error view. Both paths
 * end the pull-to-refresh spinner. The introduction is clamped to 8 lines, the same count that
 * CurrencyInfoClickHandler restores when folding.
 */
package com.obvator.poloniex.main.currencyInfo

import android.view.View
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.CurrencyDetailInfo
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.getCurrentLanguage
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.withdrawal.settings.dialogs.loadTickerIcon
import java.util.Locale

/**
 * Implementing (Any?) -> Unit lets an instance be passed wherever a plain state callback is
 * expected. The caller picks the success or error rendering through mode.
 */
class CurrencyInfoDetailUpdater(
    private val controller: CurrencyInfoDetailController,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (mode) {
            0 -> {
                // This cast smart-casts state for the rest of the branch. If mode 0 receives any
                // other type, it throws ClassCastException before any view is touched.
                state as CurrencyDetailInfo
                // Finishing the refresh in both branches stops the spinner whether the load
                // succeeded or failed.
                controller.binding.pullToRefreshLayout.finishRefresh()
                controller.binding.contentView.visibility = View.VISIBLE
                controller.binding.errorView.visibility = View.GONE
                loadTickerIcon(controller.binding.ivCurrency, controller.viewModel.publicMarketsManager.tickerIcons[state.currency], controller.sharedPreferences.isDarkThemeEnabled())
                controller.binding.tvCurrency.text = state.currency
                controller.binding.tvFullName.text = state.fullName
                // A rank of 3 shows "No.3", and a null rank shows "--".
                controller.binding.tvMarketCapRank.text = if (state.marketCapRank == null) "--" else "No.${state.marketCapRank}"
                // The second argument is true only when the saved language, lowercased, equals
                // "zh_cn" (from Locale.SIMPLIFIED_CHINESE) or "zh_cn_#hans". So both spellings of
                // Simplified Chinese get the same compact format. A null cap value is passed
                // through to formatCompactAmount.
                controller.binding.tvCirculateMarketCap.text =
                    FormatUtils.formatCompactAmount(state.circulateVolumeCap?.toDouble(), controller.sharedPreferences.getCurrentLanguage()
                        .lowercase(Locale.ROOT) == Locale.SIMPLIFIED_CHINESE.toString()
                        .lowercase(Locale.ROOT) || controller.sharedPreferences.getCurrentLanguage()
                        .lowercase(Locale.ROOT) == "zh_cn_#hans", true)
                // This uses the same Chinese-language test as the circulating cap above. Changing
                // one test without the other would format the two caps differently.
                controller.binding.tvTotalMarketCap.text =
                    FormatUtils.formatCompactAmount(state.totalMarketCapitalization?.toDouble(), controller.sharedPreferences.getCurrentLanguage()
                        .lowercase(Locale.ROOT) == Locale.SIMPLIFIED_CHINESE.toString()
                        .lowercase(Locale.ROOT) || controller.sharedPreferences.getCurrentLanguage()
                        .lowercase(Locale.ROOT) == "zh_cn_#hans", true)
                controller.binding.tvCirculateVolume.text = MoneyFormatter.formatCrypto(controller.binding.root.context, state.circulateVolume, 0, 0, true, true)
                controller.binding.tvPublishVolume.text = MoneyFormatter.formatCrypto(controller.binding.root.context, state.publishVolume, 0, 0, true, true)
                controller.binding.tvPublishTime.text = if (state.publishTime.isNullOrEmpty()) "--" else state.publishTime
                // If publishPrice is null, toPlainString() yields null, so the field shows "--"
                // instead of an empty text.
                controller.binding.tvPublishPrice.text =
                    if (state.publishPrice?.toPlainString().isNullOrEmpty()) "--"
                    else state.publishPrice?.toPlainString()
                controller.binding.tvLow.text =
                    if (state.low.isNullOrEmpty()) "--" else "${state.low}(${state.lowDate})"
                controller.binding.tvHigh.text =
                    if (state.high.isNullOrEmpty()) "--" else "${state.high}(${state.highDate})"
                controller.binding.tvAboutTitle.text = controller.binding.root.context.getString(R.string.about_unit, state.currency)
                controller.binding.tvIntroduction.text = state.introduction
                // The post block waits until the new text has been laid out, so lineCount is
                // measured. Eight lines or fewer hide the toggle, more lines show it. Each refresh
                // then sets the text back to the folded 8 lines.
                controller.binding.tvIntroduction.post {
                    controller.binding.tvViewMore.visibility =
                        if (controller.binding.tvIntroduction.lineCount <= 8) View.GONE else View.VISIBLE
                    controller.binding.tvIntroduction.maxLines = 8
                }
                // Each link row shows only when its URL is non-null and non-empty, so an empty
                // link has no visible row to tap.
                if (state.officialWebsite.isNullOrEmpty()) controller.binding.officialWebsiteLink.visibility = View.GONE
                else controller.binding.officialWebsiteLink.visibility = View.VISIBLE
                if (state.blockQuery.isNullOrEmpty()) controller.binding.blockQueryLink.visibility = View.GONE
                else controller.binding.blockQueryLink.visibility = View.VISIBLE
                if (state.whitePaper.isNullOrEmpty()) controller.binding.whitePaperLink.visibility = View.GONE
                else controller.binding.whitePaperLink.visibility = View.VISIBLE
                if (state.github.isNullOrEmpty()) controller.binding.githubLink.visibility = View.GONE
                else controller.binding.githubLink.visibility = View.VISIBLE
                if (state.twitter.isNullOrEmpty()) controller.binding.twitterLink.visibility = View.GONE
                else controller.binding.twitterLink.visibility = View.VISIBLE
                if (state.discord.isNullOrEmpty()) controller.binding.discordLink.visibility = View.GONE
                else controller.binding.discordLink.visibility = View.VISIBLE
                if (state.telegram.isNullOrEmpty()) controller.binding.telegramLink.visibility = View.GONE
                else controller.binding.telegramLink.visibility = View.VISIBLE
                if (state.facebook.isNullOrEmpty()) controller.binding.facebookLink.visibility = View.GONE
                else controller.binding.facebookLink.visibility = View.VISIBLE
                // The whole social-media group follows hideSocialMedia(), separately from the
                // per-link checks above, so it can hide rows that those checks left visible.
                if (state.hideSocialMedia()) controller.binding.socialMediaGroup.visibility = View.GONE
                else controller.binding.socialMediaGroup.visibility = View.VISIBLE
            }
            else -> {
                // Existing content is hidden rather than left stale when the error view is shown.
                controller.binding.pullToRefreshLayout.finishRefresh()
                controller.binding.contentView.visibility = View.GONE
                controller.binding.errorView.visibility = View.VISIBLE
            }
        }
    }
}
