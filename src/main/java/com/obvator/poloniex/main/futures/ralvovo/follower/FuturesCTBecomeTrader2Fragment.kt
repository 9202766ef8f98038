/*
 * Shows the second step of applying to be a copy-trading trader: a long explanatory text, an
 * agreement checkbox that gates the submit button, and a submit action that sends the chosen
 * nickname and color to the view model. newFragment packs both values into the arguments Bundle,
 * and setUpViews reads them back into the lateinit fields before any click can use them. A
 * successful application opens the success fragment through CommonController.openFragment, and a
 * failed one shows its message as a toast.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeResourceId
import com.velrivex.design.extensions.setForegroundColor
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesCtBecomeTrader2FragmentBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.ralvovo.FuturesCTExt
import com.belbetor.common.BaseFragment

class FuturesCTBecomeTrader2Fragment :
    BaseFragment<FuturesCtBecomeTrader2FragmentBinding, FuturesCTBecomeTrader2VM>(
        FuturesCtBecomeTrader2FragmentBinding::inflate
    ) {

    /**
     * Both fields are only assigned in setUpViews, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nickname: String
    lateinit var color: String

    companion object {
        /**
         * The keys "nickname" and "color" must match the ones read back in setUpViews.
         */
        fun newFragment(nickname: String, color: String): FuturesCTBecomeTrader2Fragment =
            FuturesCTBecomeTrader2Fragment().apply {
                arguments = Bundle().apply {
                    putString("nickname", nickname)
                    putString("color", color)
                }
            }
    }

    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_navigationGradientStart)

    /**
     * Pads the toolbar top by the status bar height and the bottom container by the navigation bar
     * height, keeping both clear of the system bars.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        binding.toolbar.updatePadding(top = statusBarHeight)
        binding.llBottom.updatePadding(bottom = navigationBarHeight)
    }

    override fun setUpViews() {
        // Six paragraphs, each pair separated by two appendLine calls (one blank line); only
        // content4 and content6 are tinted design_gray500.
        binding.tvContent.text = SpannableStringBuilder().apply {
            append(requireContext().getString(R.string.be_trader_content1))
            appendLine()
            appendLine()
            append(requireContext().getString(R.string.be_trader_content2))
            appendLine()
            appendLine()
            append(requireContext().getString(R.string.be_trader_content3))
            appendLine()
            appendLine()
            append(SpannableString(requireContext().getString(R.string.be_trader_content4)).also {
                it.setForegroundColor(
                    requireContext(),
                    R.color.design_gray500
                )
            })
            appendLine()
            appendLine()
            append(requireContext().getString(R.string.be_trader_content5))
            appendLine()
            appendLine()
            append(SpannableString(requireContext().getString(R.string.be_trader_content6)).also {
                it.setForegroundColor(
                    requireContext(),
                    R.color.design_gray500
                )
            })
        }

        // If arguments exist but lack the key, the "" default applies; if arguments are null the
        // elvis also gives "", so nickname is never null.
        nickname = arguments?.getString("nickname", "") ?: ""
        // A random color is only picked when there are no arguments at all
        color = arguments?.getString("color", "") ?: FuturesCTExt.colors.random()

        binding.toolbar.setupToolbar(ToolbarMode.BACK, onNavigationClicked = {
            findNavController().popBackStack()
        })

        // The submit button is enabled only while the box is ticked, and is disabled again when it
        // is unticked.
        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            binding.btnSubmit.isEnabled = isChecked
        }

        // Builds "agreement_start", a space, then the agreement title tinted with the theme's
        // design_grnTextColor, resolved to a resource id first.
        binding.tvAgreement.text = SpannableStringBuilder().apply {
            append(requireContext().getString(R.string.agreement_start))
            append(" ")
            append(SpannableString(requireContext().getString(R.string.futures_copy_trading_trader_agreement))
                .also {
                    it.setForegroundColor(
                        requireContext(),
                        requireContext().getThemeResourceId(R.attr.design_grnTextColor)
                    )
                })
        }
        binding.tvAgreement.setOnClickListener {
        }

        // Only the error message reaches the user; the error code is discarded. openFragment is
        // nullable, so if it is unset a success opens nothing.
        ViewUtils.onClick(binding.btnSubmit) {
            viewModel.applyTrader(nickname, color, { _, errorMsg ->
                PoloToast.show(requireContext(), errorMsg)
            }) {
                CommonController.openFragment?.invoke(FuturesCTBecomeTraderSuccessFragment())
            }
        }
    }

    override fun observeData() {

    }
}
