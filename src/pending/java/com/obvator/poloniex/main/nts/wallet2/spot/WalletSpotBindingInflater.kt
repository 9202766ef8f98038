/*
 * Builds the spot wallet view binding as a three-argument function object. It inflates
 * fragment_wallet_spot, attaches the result to the given parent only when asked, then looks up
 * each required child by id in one fixed sequence and passes the views it keeps to the
 * FragmentWalletSpotBinding constructor. Because it extends FunctionReferenceImpl and implements
 * Function3, the object fits anywhere a (LayoutInflater, ViewGroup?, Boolean) ->
 * FragmentWalletSpotBinding value is accepted, and invoke holds all of its logic. One mutable id
 * variable is shared by every lookup and read by that lookup's failure block to build the error
 * message. The layout root is not searched for but cast, and it fills two of the constructor's
 * slots.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.velrivex.design.view.BasicSwitchView
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.design.view.RatioView
import com.velrivex.design.view.inputs.SearchInputWidget
import com.google.android.material.appbar.AppBarLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletSpotBinding
import com.robinhood.ticker.TickerView

import eightbitlab.com.blurview.BlurView

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to [FragmentWalletSpotBinding.inflate]: inflates the spot wallet layout and
 * binds its views, failing on the first required view that is missing.
 */
internal object WalletSpotBindingInflater : FunctionReferenceImpl(
    3,
    FragmentWalletSpotBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/obvator/poloniex/databinding/FragmentWalletSpotBinding;",
    0
),
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentWalletSpotBinding> {
    /**
     * Each call inflates a new view tree, and nothing is cached across calls. p1 does the
     * inflating, p2 is the optional parent and p3 says whether to attach to it. The method either
     * returns a binding whose kept fields are all non-null or throws before returning, so a caller
     * never receives a binding with some views absent.
     */
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentWalletSpotBinding {
        // The parent is passed so the inflater can build the root's layout params for the parent's
        // type. attachToRoot stays false so that inflate returns the layout root itself rather
        // than the parent, and the lookups and the cast below depend on holding that root. With a
        // null parent, the root's layout attributes are not turned into params here.
        val root = p1.inflate(R.layout.fragment_wallet_spot, p2, false)
        // When p3 is true, p2 must be non-null: p2!! throws a NullPointerException otherwise,
        // before any view lookup runs. When p3 is false, the root is returned unattached and
        // adding it to a parent is up to the caller.
        if (p3) {
            p2!!.addView(root)
        }
        // id is one shared var that is reassigned before every lookup. Each failure block reads it
        // at once, so it must hold the id of the lookup that follows it, or the exception names
        // the wrong view.
        var id = R.id.activity_list
        // findChildViewById searches the root's children and their descendants but not the root
        // itself, and returns null when nothing matches. The elvis then runs a block that always
        // throws, so activityList is non-null afterwards.
        val activityList =
            ViewBindings.findChildViewById<ImageView>(root, id) ?: run {
                // The name is resolved only on the failure path, so a successful inflate does no
                // name lookups. It has the package:type/entry form, for example
                // com.obvator.poloniex:id/activity_list, which shows which layout entry is absent
                // or has a different id.
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        // The order is fixed. For example, if activity_list is present but all_margin_group is
        // absent, this lookup throws with all_margin_group's resource name. appbar_layout and
        // every later id are never checked, so a layout missing three views reports only the first
        // of them in this sequence.
        id = R.id.all_margin_group
        val allMarginGroup =
            ViewBindings.findChildViewById<Group>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.appbar_layout
        val appbarLayout =
            ViewBindings.findChildViewById<AppBarLayout>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.auto_earn
        val autoEarn =
            ViewBindings.findChildViewById<TextView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        // The result is not stored: available_margin only has to exist, and if it is absent,
        // inflate aborts with the same exception. Adding or dropping a check like this changes
        // which layouts are accepted, not what the binding holds.
        id = R.id.available_margin
        ViewBindings.findChildViewById<TextView>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        id = R.id.blurView
        val blurView =
            ViewBindings.findChildViewById<BlurView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.cl_liquidating
        val clLiquidating =
            ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.content
        val content =
            ViewBindings.findChildViewById<RelativeLayout>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        // currency and tv_currency are different ids. This one is only checked, while tv_currency
        // is looked up later and kept.
        id = R.id.currency
        ViewBindings.findChildViewById<TextView>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        // current_leverage_radio and tv_current_leverage_radio are two separate views, and both
        // are kept. Since both are TextViews, swapping their ids still compiles but binds each
        // field to the other view.
        id = R.id.current_leverage_radio
        val currentLeverageRadio =
            ViewBindings.findChildViewById<TextView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.fl_load_container
        val flLoadContainer =
            ViewBindings.findChildViewById<FrameLayout>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.head_container
        ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        // The type argument only sets the static type of the result. findChildViewById matches by
        // id alone, so the lookup itself does not reject a view with this id that has another
        // class.
        id = R.id.hide_checkbox
        val hideCheckbox =
            ViewBindings.findChildViewById<AppCompatCheckBox>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        // iv_arrow and iv_org_arrow are separate ImageView ids. Both are only checked for
        // presence, and neither reaches the binding.
        id = R.id.iv_arrow
        ViewBindings.findChildViewById<ImageView>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        id = R.id.iv_auto_earn_set
        val ivAutoEarnSet =
            ViewBindings.findChildViewById<ImageView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.iv_eye
        val ivEye =
            ViewBindings.findChildViewById<ImageView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.iv_liquidating
        ViewBindings.findChildViewById<ImageView>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        id = R.id.iv_loading_plain
        val ivLoadingPlain =
            ViewBindings.findChildViewById<LottieAnimationView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.iv_org_arrow
        ViewBindings.findChildViewById<ImageView>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        id = R.id.iv_show_margin
        val ivShowMargin =
            ViewBindings.findChildViewById<ImageView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        // liquidating, cl_liquidating and iv_liquidating are three distinct ids. Only
        // cl_liquidating, the ConstraintLayout, is kept, and it is the view whose visibility
        // collectLiquidating sets.
        id = R.id.liquidating
        ViewBindings.findChildViewById<TextView>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        id = R.id.ll_assert
        ViewBindings.findChildViewById<LinearLayout>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        id = R.id.ll_btn_container
        ViewBindings.findChildViewById<LinearLayout>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        id = R.id.ll_tv_currency_selector
        val llTvCurrencySelector =
            ViewBindings.findChildViewById<LinearLayout>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        // magin_rate_container, a RatioView, is kept, while margin_rate further down is only
        // checked. They are distinct ids, and each must be present.
        id = R.id.magin_rate_container
        val maginRateContainer =
            ViewBindings.findChildViewById<RatioView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.maintenance_margin
        ViewBindings.findChildViewById<TextView>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        // A Group is a ConstraintLayout helper that refers to other views by id instead of
        // containing them. It is still found here as an ordinary descendant of the root.
        id = R.id.margin_group
        val marginGroup =
            ViewBindings.findChildViewById<Group>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.margin_mode
        val marginMode =
            ViewBindings.findChildViewById<TextView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.margin_rate
        ViewBindings.findChildViewById<TextView>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        id = R.id.pop
        val pop =
            ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.recycler_view
        val recyclerView =
            ViewBindings.findChildViewById<RecyclerView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        // After this lookup the root is cast rather than searched, because findChildViewById never
        // matches the root itself. The cast throws ClassCastException, not NullPointerException,
        // if the root has another class, and it runs only once every lookup up to here has passed.
        id = R.id.search
        val search =
            ViewBindings.findChildViewById<SearchInputWidget>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        // The layout's root is itself the pull-to-refresh container.
        val swipeLayout = root as PullToRefreshLayout
        // auto_earn, iv_auto_earn_set and switch_auto_earn are three separate ids (a TextView, an
        // ImageView and a BasicSwitchView), and all three are kept in the binding.
        id = R.id.switch_auto_earn
        val switchAutoEarn =
            ViewBindings.findChildViewById<BasicSwitchView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.switch_mode
        val switchMode =
            ViewBindings.findChildViewById<BasicSwitchView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.total_debt
        ViewBindings.findChildViewById<TextView>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        id = R.id.total_margin
        ViewBindings.findChildViewById<TextView>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        // tv_assets is requested as a TickerView, not a TextView, while the neighbouring
        // tv_assets_title is a TextView and is only checked.
        id = R.id.tv_assets
        val tvAssets =
            ViewBindings.findChildViewById<TickerView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.tv_assets_title
        ViewBindings.findChildViewById<TextView>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        // tv_available_margin is kept, while available_margin was only checked. A layout with just
        // one of the two fails at the lookup for the other.
        id = R.id.tv_available_margin
        val tvAvailableMargin =
            ViewBindings.findChildViewById<TextView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.tv_convert_trx
        val tvConvertTrx =
            ViewBindings.findChildViewById<TextView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.tv_currency
        val tvCurrency =
            ViewBindings.findChildViewById<TextView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.tv_current_leverage_radio
        val tvCurrentLeverageRadio =
            ViewBindings.findChildViewById<TextView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        // tvDeposit is written in camel case, unlike its neighbours. The R.id name follows the
        // layout's id exactly, so it is used as written.
        id = R.id.tvDeposit
        val tvDeposit =
            ViewBindings.findChildViewById<TextView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.tv_maintenance_margin
        val tvMaintenanceMargin =
            ViewBindings.findChildViewById<TextView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.tv_total_debt
        val tvTotalDebt =
            ViewBindings.findChildViewById<TextView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.tv_total_margin
        val tvTotalMargin =
            ViewBindings.findChildViewById<TextView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.tv_transfer
        val tvTransfer =
            ViewBindings.findChildViewById<TextView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        id = R.id.tv_upgrade
        ViewBindings.findChildViewById<TextView>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        id = R.id.tv_withdraw
        val tvWithdraw =
            ViewBindings.findChildViewById<TextView>(root, id) ?: run {
                val resourceName =
                    root.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ${resourceName}")
            }
        // This is the last check. The binding is built only after it passes, so the constructor
        // never sees a partial set of views.
        id = R.id.wallet_margin_mode
        ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: run {
            val resourceName =
                root.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ${resourceName}")
        }
        // Arguments are positional and must follow the constructor's parameter order. Many share
        // the TextView type, so a swap still compiles and binds a field to the wrong view.
        // swipeLayout is passed first and again right after search, so those two slots hold the
        // same object.
        return FragmentWalletSpotBinding(
            swipeLayout,
            activityList,
            allMarginGroup,
            appbarLayout,
            autoEarn,
            blurView,
            clLiquidating,
            content,
            currentLeverageRadio,
            flLoadContainer,
            hideCheckbox,
            ivAutoEarnSet,
            ivEye,
            ivLoadingPlain,
            ivShowMargin,
            llTvCurrencySelector,
            maginRateContainer,
            marginGroup,
            marginMode,
            pop,
            recyclerView,
            search,
            swipeLayout,
            switchAutoEarn,
            switchMode,
            tvAssets,
            tvAvailableMargin,
            tvConvertTrx,
            tvCurrency,
            tvCurrentLeverageRadio,
            tvDeposit,
            tvMaintenanceMargin,
            tvTotalDebt,
            tvTotalMargin,
            tvTransfer,
            tvWithdraw
        )
    }
}
