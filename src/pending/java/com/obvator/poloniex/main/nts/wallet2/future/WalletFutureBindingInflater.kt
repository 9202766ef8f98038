/*
 * Builds FragmentWalletFutureBinding by hand from the fragment_wallet_future layout. invoke
 * inflates the layout and passes the root to bind. bind finds each listed child by ID and throws a
 * NullPointerException naming the first one that is absent. bind can also be called on its own for
 * a view that is already inflated. The object is itself a three-argument function, so it can be
 * passed wherever an inflate-style factory with that signature is expected.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.velrivex.design.view.PoloEmptyView
import com.velrivex.design.view.PullToRefreshLayout
import com.google.android.material.imageview.ShapeableImageView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletFutureBinding
import com.robinhood.ticker.TickerView

internal object WalletFutureBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentWalletFutureBinding {

    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentWalletFutureBinding {
        // Passing false lets container supply layout params without attaching the view yet;
        // attaching is done on the next line, and only when the caller asks for it.
        val root = inflater.inflate(R.layout.fragment_wallet_future, container, false)
        // Because of the non-null assertion, calling with attachToRoot true and a null container
        // throws before any binding is built.
        if (attachToRoot) container!!.addView(root)
        return bind(root)
    }

    /**
     * Each lookup searches root's descendants for the ID, and the assignment fixes the expected
     * view type. The order only decides which missing ID is reported: if both arrow and tv_trade
     * are absent, the error names arrow.
     */
    fun bind(root: View): FragmentWalletFutureBinding {
        // missingId returns Nothing, so a failed lookup ends bind by throwing instead of returning
        // a value.
        val arrow: ImageView = ViewBindings.findChildViewById(root, R.id.arrow) ?: return missingId(root, R.id.arrow)
        val assertList: RecyclerView =
            ViewBindings.findChildViewById(root, R.id.assert_list) ?: return missingId(root, R.id.assert_list)
        val clApr: ConstraintLayout =
            ViewBindings.findChildViewById(root, R.id.cl_apr) ?: return missingId(root, R.id.cl_apr)
        val clAssertDetailContainer: ConstraintLayout =
            ViewBindings.findChildViewById(root, R.id.cl_assert_detail_container)
                ?: return missingId(root, R.id.cl_assert_detail_container)
        // The view at this ID must really be a PoloEmptyView; a view of another type fails at this
        // assignment instead of later, when the binding is used.
        val clEnableFutureContainer: PoloEmptyView =
            ViewBindings.findChildViewById(root, R.id.cl_enable_future_container)
                ?: return missingId(root, R.id.cl_enable_future_container)
        val clMainContainer: ConstraintLayout =
            ViewBindings.findChildViewById(root, R.id.cl_mainContainer)
                ?: return missingId(root, R.id.cl_mainContainer)
        val clTotalAssertContainer: ConstraintLayout =
            ViewBindings.findChildViewById(root, R.id.cl_total_assert_container)
                ?: return missingId(root, R.id.cl_total_assert_container)
        val dividerAssertDetail: View =
            ViewBindings.findChildViewById(root, R.id.divider_assert_detail)
                ?: return missingId(root, R.id.divider_assert_detail)
        val flLoadContainer: FrameLayout =
            ViewBindings.findChildViewById(root, R.id.fl_load_container)
                ?: return missingId(root, R.id.fl_load_container)
        val ivApr: ImageView = ViewBindings.findChildViewById(root, R.id.iv_apr) ?: return missingId(root, R.id.iv_apr)
        val ivCoin: ShapeableImageView = ViewBindings.findChildViewById(root, R.id.iv_coin) ?: return missingId(root, R.id.iv_coin)
        val ivEye: ImageView = ViewBindings.findChildViewById(root, R.id.iv_eye) ?: return missingId(root, R.id.iv_eye)
        val ivFutureOrder: ImageView =
            ViewBindings.findChildViewById(root, R.id.iv_future_order)
                ?: return missingId(root, R.id.iv_future_order)
        val ivLoadingPlain: LottieAnimationView =
            ViewBindings.findChildViewById(root, R.id.iv_loading_plain)
                ?: return missingId(root, R.id.iv_loading_plain)
        val llAssert: LinearLayout = ViewBindings.findChildViewById(root, R.id.ll_assert) ?: return missingId(root, R.id.ll_assert)
        val llBtn: LinearLayout = ViewBindings.findChildViewById(root, R.id.ll_btn) ?: return missingId(root, R.id.ll_btn)
        val llTvCurrencySelector: LinearLayout =
            ViewBindings.findChildViewById(root, R.id.ll_tv_currency_selector)
                ?: return missingId(root, R.id.ll_tv_currency_selector)
        val tvApr: TextView = ViewBindings.findChildViewById(root, R.id.tv_apr) ?: return missingId(root, R.id.tv_apr)
        val tvAsset: TextView = ViewBindings.findChildViewById(root, R.id.tv_asset) ?: return missingId(root, R.id.tv_asset)
        // tvAssets is the TickerView whose text observeEyeVisibility rewrites each time the eye
        // state changes.
        val tvAssets: TickerView =
            ViewBindings.findChildViewById(root, R.id.tv_assets) ?: return missingId(root, R.id.tv_assets)
        val tvCurrency: TextView =
            ViewBindings.findChildViewById(root, R.id.tv_currency) ?: return missingId(root, R.id.tv_currency)
        val tvCurrencyCode: TextView =
            ViewBindings.findChildViewById(root, R.id.tv_currency_code)
                ?: return missingId(root, R.id.tv_currency_code)
        val tvCurrencyFullname: TextView =
            ViewBindings.findChildViewById(root, R.id.tv_currency_fullname)
                ?: return missingId(root, R.id.tv_currency_fullname)
        val tvTrade: TextView = ViewBindings.findChildViewById(root, R.id.tv_trade) ?: return missingId(root, R.id.tv_trade)
        val tvTransfer: TextView =
            ViewBindings.findChildViewById(root, R.id.tv_transfer) ?: return missingId(root, R.id.tv_transfer)

        // The root is cast to PullToRefreshLayout, so a layout whose top-level view has another
        // type fails with a ClassCastException. The remaining arguments are positional and must
        // follow the constructor's parameter order exactly.
        return FragmentWalletFutureBinding(
            root as PullToRefreshLayout, assertList, clApr, clAssertDetailContainer,
            clEnableFutureContainer, clMainContainer, dividerAssertDetail, flLoadContainer,
            ivCoin, ivEye, ivFutureOrder, ivLoadingPlain, llBtn,
            llTvCurrencySelector, tvApr, tvAssets, tvCurrency,
            tvCurrencyCode, tvCurrencyFullname, tvTrade, tvTransfer,
        )
    }

    /**
     * The Nothing return type lets this fit the elvis branches above. It turns the numeric ID into
     * its full resource name, so the exception message names the view instead of showing a raw
     * integer.
     */
    private fun missingId(root: View, @IdRes id: Int): Nothing {
        val missingId = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
