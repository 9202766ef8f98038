/*
 * Builds the view binding for the wallet overview screen by inflating its layout and resolving
 * each required child view by ID. The single function looks the views up one at a time in a fixed
 * order, each lookup nested inside the previous null check, while a shared id variable records
 * which ID is being resolved. Only when every lookup succeeds does control reach the constructor
 * call, which returns the binding. The first missing view instead drops out of the nesting to code
 * that turns the recorded ID into a resource name and throws. The caller may also ask for the root
 * to be added to a parent.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.velrivex.design.view.PoloIndicator
import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletOverviewBinding
import com.obvator.poloniex.widget.WalletOverviewItem
import com.robinhood.ticker.TickerView

/**
 * Returns a binding whose root is the inflated layout root, not the parent, even when
 * attachToParent is true. It throws NullPointerException when attachToParent is true with a null
 * parent or when a required view is absent. It throws ClassCastException when the layout's
 * top-level view is not a PullToRefreshLayout.
 */
internal fun inflateWalletOverviewBinding(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean
): FragmentWalletOverviewBinding {
    // Inflating with attach set to false makes inflate return the layout's own root; with true it
    // would return the parent, and the later cast to PullToRefreshLayout would apply to the wrong
    // view. The parent is still passed so the root's layout parameters are generated from it.
    val root = inflater.inflate(R.layout.fragment_wallet_overview, parent, false)
    // Attaching by hand after inflation keeps the returned view equal to the layout root in both
    // cases.
    if (attachToParent) {
        // A null parent with attachToParent set to true throws NullPointerException here, before
        // any lookup runs.
        parent!!.addView(root)
    }
    // Tracks the view currently being looked up, so a missing one is named in the error.
    var id = R.id.cl_banner
    // findChildViewById searches the root's descendants but not the root itself, and returns null
    // when no view carries the ID; a null result skips every later lookup.
    val clBanner = ViewBindings.findChildViewById<ConstraintLayout>(root, id)
    // Each if guards the next assignment of id, so when a lookup fails, id keeps exactly that
    // failed ID and no further IDs are tried.
    if (clBanner != null) {
        // Lookups run in alphabetical order of the resource names, so when several views are
        // missing the error names the earliest: with both iv_eye and tv_deposit absent, it reports
        // iv_eye.
        id = R.id.cl_bind_htx
        val clBindHtx = ViewBindings.findChildViewById<ConstraintLayout>(root, id)
        if (clBindHtx != null) {
            id = R.id.content
            val content = ViewBindings.findChildViewById<LinearLayout>(root, id)
            if (content != null) {
                id = R.id.copytrade_item
                // This is one of the four account items typed WalletOverviewItem;
                // applyBalanceVisibility later toggles the amount visibility on all four together.
                val copytradeItem = ViewBindings.findChildViewById<WalletOverviewItem>(root, id)
                if (copytradeItem != null) {
                    id = R.id.earn_item
                    val earnItem = ViewBindings.findChildViewById<WalletOverviewItem>(root, id)
                    if (earnItem != null) {
                        id = R.id.fl_load_container
                        // The view found under fl_load_container is held as layoutContainer and
                        // passed as the seventh constructor argument, counting the root as the
                        // first.
                        val layoutContainer = ViewBindings.findChildViewById<FrameLayout>(root, id)
                        if (layoutContainer != null) {
                            id = R.id.futures_item
                            val futuresItem = ViewBindings.findChildViewById<WalletOverviewItem>(root, id)
                            if (futuresItem != null) {
                                id = R.id.indicator
                                val indicator = ViewBindings.findChildViewById<PoloIndicator>(root, id)
                                if (indicator != null) {
                                    id = R.id.iv_close_banner
                                    val ivCloseBanner = ViewBindings.findChildViewById<ImageView>(root, id)
                                    if (ivCloseBanner != null) {
                                        id = R.id.iv_eye
                                        // iv_eye becomes the binding's ivEye, whose image
                                        // applyBalanceVisibility swaps between the open and closed
                                        // eye drawables.
                                        val ivEye = ViewBindings.findChildViewById<ImageView>(root, id)
                                        if (ivEye != null) {
                                            id = R.id.iv_loading_plain
                                            val ivLoadingPlain = ViewBindings.findChildViewById<LottieAnimationView>(root, id)
                                            if (ivLoadingPlain != null) {
                                                id = R.id.iv_logo
                                                val ivLogo = ViewBindings.findChildViewById<ImageView>(root, id)
                                                if (ivLogo != null) {
                                                    id = R.id.iv_money
                                                    val ivMoney = ViewBindings.findChildViewById<ImageView>(root, id)
                                                    if (ivMoney != null) {
                                                        id = R.id.layout_main
                                                        val layoutMain = ViewBindings.findChildViewById<LinearLayout>(root, id)
                                                        if (layoutMain != null) {
                                                            id = R.id.ll_assert
                                                            val llAssert = ViewBindings.findChildViewById<LinearLayout>(root, id)
                                                            if (llAssert != null) {
                                                                id = R.id.ll_btn
                                                                val llBtn = ViewBindings.findChildViewById<LinearLayout>(root, id)
                                                                if (llBtn != null) {
                                                                    id = R.id.ll_head_container
                                                                    val llHeadContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, id)
                                                                    if (llHeadContainer != null) {
                                                                        id = R.id.ll_tv_currency_selector
                                                                        val llTvCurrencySelector = ViewBindings.findChildViewById<LinearLayout>(root, id)
                                                                        if (llTvCurrencySelector != null) {
                                                                            id = R.id.recharge_container
                                                                            val rechargeContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, id)
                                                                            if (rechargeContainer != null) {
                                                                                id = R.id.spot_item
                                                                                // spot_item is the last of the four
                                                                                // WalletOverviewItem lookups; copytrade_item,
                                                                                // earn_item and futures_item were found earlier in
                                                                                // the chain.
                                                                                val spotItem = ViewBindings.findChildViewById<WalletOverviewItem>(root, id)
                                                                                if (spotItem != null) {
                                                                                    id = R.id.tv_assets
                                                                                    // tv_assets becomes the binding's tvAssets, whose
                                                                                    // text applyBalanceVisibility sets from
                                                                                    // selectedCurrency according to the visibility
                                                                                    // choice.
                                                                                    val tvAssets = ViewBindings.findChildViewById<TickerView>(root, id)
                                                                                    if (tvAssets != null) {
                                                                                        id = R.id.tv_assets_title
                                                                                        val tvAssetsTitle = ViewBindings.findChildViewById<TextView>(root, id)
                                                                                        if (tvAssetsTitle != null) {
                                                                                            id = R.id.tv_bind_htx
                                                                                            val tvBindHtx = ViewBindings.findChildViewById<TextView>(root, id)
                                                                                            if (tvBindHtx != null) {
                                                                                                id = R.id.tv_bind_text
                                                                                                val tvBindText = ViewBindings.findChildViewById<TextView>(root, id)
                                                                                                if (tvBindText != null) {
                                                                                                    id = R.id.tv_by_coin
                                                                                                    val tvByCoin = ViewBindings.findChildViewById<TextView>(root, id)
                                                                                                    if (tvByCoin != null) {
                                                                                                        id = R.id.tv_currency
                                                                                                        val tvCurrency = ViewBindings.findChildViewById<TextView>(root, id)
                                                                                                        if (tvCurrency != null) {
                                                                                                            id = R.id.tv_deposit
                                                                                                            val tvDeposit = ViewBindings.findChildViewById<TextView>(root, id)
                                                                                                            if (tvDeposit != null) {
                                                                                                                id = R.id.tv_info
                                                                                                                val tvInfo = ViewBindings.findChildViewById<TextView>(root, id)
                                                                                                                if (tvInfo != null) {
                                                                                                                    id = R.id.tv_transfer
                                                                                                                    val tvTransfer = ViewBindings.findChildViewById<TextView>(root, id)
                                                                                                                    if (tvTransfer != null) {
                                                                                                                        id = R.id.tv_withdraw
                                                                                                                        val tvWithdraw = ViewBindings.findChildViewById<TextView>(root, id)
                                                                                                                        if (tvWithdraw != null) {
                                                                                                                            id = R.id.tv_withdrawal_htx
                                                                                                                            val tvWithdrawalHtx = ViewBindings.findChildViewById<TextView>(root, id)
                                                                                                                            if (tvWithdrawalHtx != null) {
                                                                                                                                id = R.id.vp_banner
                                                                                                                                // vp_banner is the last of the lookups, so its
                                                                                                                                // failure reaches the throw with id still equal to
                                                                                                                                // R.id.vp_banner.
                                                                                                                                val vpBanner = ViewBindings.findChildViewById<ViewPager2>(root, id)
                                                                                                                                // Reached only after every one of the 32 lookups has
                                                                                                                                // returned a non-null view.
                                                                                                                                if (vpBanner != null) {
                                                                                                                                    // Arguments are positional. Several share a type,
                                                                                                                                    // such as the four WalletOverviewItem views, the
                                                                                                                                    // ConstraintLayout views and many TextView views, so
                                                                                                                                    // swapping two of the same type would still compile
                                                                                                                                    // but wire the wrong view. The cast of root runs
                                                                                                                                    // after all lookups, so a layout that is both
                                                                                                                                    // missing a view and rooted in another class reports
                                                                                                                                    // the missing view.
                                                                                                                                    return FragmentWalletOverviewBinding(root as PullToRefreshLayout, clBanner, clBindHtx, content, copytradeItem, earnItem, layoutContainer, futuresItem, indicator, ivCloseBanner, ivEye, ivLoadingPlain, llHeadContainer, llTvCurrencySelector, rechargeContainer, spotItem, tvAssets, tvBindHtx, tvBindText, tvByCoin, tvCurrency, tvDeposit, tvTransfer, tvWithdraw, tvWithdrawalHtx, vpBanner)
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Control arrives here only when a lookup returned null, with id still holding that lookup's
    // ID. getResourceName turns it into a readable name of the form package:id/entry. For example,
    // a missing iv_eye with every earlier view present gives a name ending in id/iv_eye.
    val resName = root.resources.getResourceName(id)
    // The throw ends the function, so callers get either a binding built from every found view or
    // this exception, never a partly filled binding.
    throw NullPointerException("Missing required view with ID: $resName")
}
