/*
 * Shows the first step of an order appeal. The fragment takes an order id from its arguments, asks
 * its view model for the appeal item, and shows that item's reason text and HTML suggestion, with
 * each HTML link swapped for a CustomUrlSpan. The item is rendered in two places: once by the
 * callback passed to getAppealList in setUpViews, and again from the view model's state flow in
 * observeData while the view is started. Clicks on the two buttons and on the reason field each
 * move to a different navigation destination.
 */
package com.obvator.poloniex.main.otc.appeal

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OtcAppealFirstFragmentBinding
import com.obvator.poloniex.main.webview.CustomUrlSpan
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class OtcAppealFirstFragment :
    BaseFragment<OtcAppealFirstFragmentBinding, OtcAppealFirstVM>(OtcAppealFirstFragmentBinding::inflate) {

    companion object {
        /**
         * The bundle keys must match the ones read back from arguments; setUpViews looks up
         * "orderId" only.
         */
        fun newFragment(orderId: String, orderTime: Long): Fragment {
            val fragment = OtcAppealFirstFragment()
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            bundle.putLong("orderTime", orderTime)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_grayBackground)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The top padding keeps content below the status bar. The bottom padding on llBottom keeps
        // the buttons above the navigation bar and leaves llBottom's other paddings as they are.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        binding.llBottom.setPadding(
            binding.llBottom.paddingLeft,
            binding.llBottom.paddingTop,
            binding.llBottom.paddingRight,
            navigationBarHeight,
        )
    }

    override fun observeData() {
        // mapNotNull drops states that have no appeal item. distinctUntilChanged stops an equal
        // item from being drawn again, for example when collection restarts.
        val flow = viewModel.state.mapNotNull {
            it.otcAppealItem
        }.distinctUntilChanged()
        // The view lifecycle is used so the binding is only touched while the view exists.
        // repeatOnLifecycle stops collecting below STARTED and starts again on return.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels an unfinished render when a newer item arrives.
                flow.collectLatest { item ->
                    binding.reason.setText(item.value)
                    binding.suggestion.text = Html.fromHtml(
                        item.prompting,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                    // fromHtml turns each anchor into a URLSpan. The text is copied into a
                    // builder, and each URLSpan is replaced by a CustomUrlSpan over the same
                    // range. For example, an anchor with href x around "here" ends as one
                    // CustomUrlSpan for x over "here".
                    val urls = binding.suggestion.text
                    val urlsBuilder = SpannableStringBuilder(urls)
                    if (urls is Spannable) {
                        val sp = urls as Spannable
                        val spans: Array<URLSpan> = sp.getSpans(
                            0, urls.length,
                            URLSpan::class.java
                        )
                        for (span in spans) {
                            val url: String = span.getURL()
                            urlsBuilder.setSpan(
                                CustomUrlSpan(url), sp.getSpanStart(span),
                                sp.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            // The builder's copy holds the same span objects, so removing by
                            // reference drops the original link and leaves only the custom span to
                            // handle taps.
                            urlsBuilder.removeSpan(span)
                        }
                    }
                    binding.suggestion.text = urlsBuilder
                }
            }
        }
    }

    override fun setUpViews() {
        // With no orderId, appealId is not set and nothing is loaded.
        arguments?.getString("orderId")?.let {
            viewModel.appealId = it
            // The callback repeats the rendering done in observeData, so the item shows even
            // before the state flow emits it.
            viewModel.getAppealList {
                binding.reason.setText(it.value)
                binding.suggestion.text = Html.fromHtml(
                    it.prompting,
                    Html.FROM_HTML_MODE_COMPACT
                )
                val urls = binding.suggestion.text
                val urlsBuilder = SpannableStringBuilder(urls)
                if (urls is Spannable) {
                    val sp = urls as Spannable
                    val spans: Array<URLSpan> = sp.getSpans(
                        0, urls.length,
                        URLSpan::class.java
                    )
                    for (span in spans) {
                        val url: String = span.getURL()
                        urlsBuilder.setSpan(
                            CustomUrlSpan(url), sp.getSpanStart(span),
                            sp.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        urlsBuilder.removeSpan(span)
                    }
                }
                binding.suggestion.text = urlsBuilder
            }
        }
        binding.toolbar.setupToolbar(toolbarMode = ToolbarMode.BACK, onNavigationClicked = { findNavController().navigateUp() })
        ViewUtils.onClick(binding.btnSolved) {
            findNavController().navigate(R.id.action_otcAppealFirstFragment_to_otcAppealResultsFragment)

        }
        ViewUtils.onClick(binding.btnAppeal) {
            findNavController().navigate(R.id.action_otcAppealFirstFragment_to_otcAppealAppealSubmittedFragment)
        }
        ViewUtils.onClick(binding.reason) {
            findNavController().navigate(R.id.action_otcAppealFirstFragment_to_otcAppealSelReasonsFragment)
        }
        // Clickable spans only react to taps with a link movement method. The transparent
        // highlight hides the pressed-link background.
        binding.suggestion.movementMethod = LinkMovementMethod.getInstance()
        binding.suggestion.highlightColor = Color.TRANSPARENT
    }
}
