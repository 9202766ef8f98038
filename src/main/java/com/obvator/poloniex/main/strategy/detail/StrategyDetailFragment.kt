/*
 * Shows the detail of one strategy and goes back when the back button is tapped. observeData
 * starts a lifecycle-bound collector on the view model's state and then passes the "id" argument
 * to viewModel.getStrategyDetail, so any detail the view model publishes in its state is drawn by
 * that collector. Each non-null detail fills the symbol, direction and leverage tags, name,
 * running time, price range, creation time and follower count. setUpViews only wires the back
 * button to pop the navigation back stack.
 */
package com.obvator.poloniex.main.strategy.detail

import android.content.res.ColorStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyDetailBinding
import com.belbetor.common.BaseFragment
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The binding is inflated through FragmentStrategyDetailBinding::inflate, which is passed to
 * BaseFragment.
 */
class StrategyDetailFragment :
    BaseFragment<FragmentStrategyDetailBinding, StrategyDetailViewModel>(FragmentStrategyDetailBinding::inflate) {

    companion object {
        const val defaultIndex = 0
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray900)
    }

    override fun observeData() {
        binding.run {
            // mapNotNull drops states whose detail is null, so the views are only written once a
            // detail is present.
            val detailFlow = viewModel.state.mapNotNull { it.detail }
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                // Collection runs while the view is at least RESUMED, is cancelled when it drops
                // below that and restarts on return. collectLatest cancels an unfinished block
                // when a newer detail arrives.
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    detailFlow.collectLatest { detail ->
                        val context = requireContext()
                        // Each color is looked up again on every emission by passing a theme
                        // attribute and a color resource to getThemeColor.
                        val buyColor = getThemeColor(R.attr.design_greenLine, context, R.color.design_GRN900)
                        val sellColor = getThemeColor(R.attr.design_redLine, context, R.color.design_RED900)
                        val mutableColor = getThemeColor(R.attr.design_orange, context, R.color.design_OR950)
                        val longBgColor =
                            getThemeColor(
                                R.attr.design_lightGreenBackgroundColor,
                                context,
                                R.color.design_GRN950Alpha15
                            )
                        val shortBgColor =
                            getThemeColor(
                                R.attr.design_light_red900Alpha10__dark_red900Alpha15,
                                context,
                                R.color.design_RED900Alpha10
                            )
                        val mutableBgColor =
                            getThemeColor(
                                R.attr.design_light_org900Alpha10__dark_org900Alpha15,
                                context,
                                R.color.design_OR900Alpha10
                            )
                        tvName.setText(detail.symbol)
                        // trendType 1 gives the long label with green colors and 2 gives the short
                        // label with red colors. Any other value, such as 0, gives the mid label
                        // with orange colors. Both tags always share one text color and background
                        // tint.
                        when (detail.trendType) {
                            1 -> {
                                tvTagBuySell.run {
                                    setText(R.string.contract_long)
                                    setTextColor(buyColor)
                                    backgroundTintList = ColorStateList.valueOf(longBgColor)
                                }
                                tvTagMultiple.run {
                                    setTextColor(buyColor)
                                    backgroundTintList = ColorStateList.valueOf(longBgColor)
                                }
                            }

                            2 -> {
                                tvTagBuySell.run {
                                    setText(R.string.contract_short)
                                    setTextColor(sellColor)
                                    backgroundTintList = ColorStateList.valueOf(shortBgColor)
                                }
                                tvTagMultiple.run {
                                    setTextColor(sellColor)
                                    backgroundTintList = ColorStateList.valueOf(shortBgColor)
                                }
                            }

                            else -> {
                                tvTagBuySell.run {
                                    setText(R.string.futures_trend_type_mid)
                                    setTextColor(mutableColor)
                                    backgroundTintList = ColorStateList.valueOf(mutableBgColor)
                                }
                                tvTagMultiple.run {
                                    setTextColor(mutableColor)
                                    backgroundTintList = ColorStateList.valueOf(mutableBgColor)
                                }
                            }
                        }
                        // The leverage is shown with an X suffix, so a lever of 10 reads "10X".
                        tvTagMultiple.text = "${detail.lever}X"
                        tvStrategyName.text = detail.name
                        // runTime is shown through plain toString, with no unit or duration
                        // formatting.
                        tvTime.text = detail.runTime.toString()
                        // minPrice and maxPrice are each converted to Double and formatted with
                        // the same formatWithPattern arguments, then joined with " - ".
                        tvPriceRange.text =
                            "${FormatUtils.formatWithPattern((detail.minPrice.toDouble()), 8, true, true)} - ${FormatUtils.formatWithPattern((detail.maxPrice.toDouble()), 8, true, true)}"
                        // A new formatter is built on each emission with the device default
                        // locale. format accepts a Date or a number of epoch milliseconds.
                        tvCreateTime.text =
                            SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(detail.createAt)
                        tvFollower.text = detail.copyNum.toString()
                    }
                }
            }


            // With no arguments, no request is made. If the bundle has no "id" key, getLong
            // returns 0 and that value is passed on.
            arguments?.also { bundle ->
                bundle.getLong("id").also { id ->
                    viewModel.getStrategyDetail(id)
                }
            }
        }

    }

    override fun setUpViews() {
        binding.run {
            ViewUtils.onClick(ivBack) {
                findNavController().popBackStack()
            }
        }

    }
}
