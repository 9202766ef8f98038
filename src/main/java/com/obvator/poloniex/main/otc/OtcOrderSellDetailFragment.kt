/*
 * Shows the details of one OTC sell order, identified by the "orderId" argument that newFragment
 * puts in the bundle. setUpViews passes that id to the view model, asks for the order detail, and
 * gives each button an OtcSellDetailActionHandler that holds this fragment and a numeric code.
 * observeData then renders separate slices of the view model's state. Each slice is mapped, passed
 * through distinctUntilChanged and collected only while the view is at least STARTED, so a change
 * to one part of the state does not redraw the others. Confirming receipt first fetches security
 * items, and an auth token returned under REQUEST_CODE_MFA later drives finishOrder.
 */
package com.obvator.poloniex.main.otc

import com.belbetor.common.utils.launchAndCollectIn
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OtcOrderResultFragmentBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.obvator.poloniex.main.otc.appeal.OtcAppealFirstFragment
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class OtcOrderSellDetailFragment : BaseFragment<OtcOrderResultFragmentBinding, OtcOrderSellDetailVM>(
    OtcOrderResultFragmentBinding::inflate
) {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var mfaResultManager: MfaResultManager

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * Badge currently attached to btnChat, kept so it can be detached before a new unread count is
     * drawn; null until the first positive count arrives.
     */
    var badgeDrawable: BadgeDrawable? = null
    /**
     * Status of the last rendered order detail, -1 before any detail arrives; it is assigned after
     * renderOrderDetail, so it still holds the previous status during rendering.
     */
    var currentStatus: Int = -1

    override fun getStatusBarColor(): Int? {
        return getThemeColorOrNull(requireContext(), R.attr.design_contentBackground)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Toolbar height is the theme's action bar size plus the status bar height; e.g. a 56dp
        // action bar at 3x density is 168px, and a 72px status bar makes it 240px.
        binding.toolbar.layoutParams.height =
            TypedValue.complexToDimensionPixelSize(
                binding.root.context.theme.let {
                    // resolveAttribute with resolveRefs true fills the TypedValue; its packed data
                    // is then converted to pixels with the display metrics.
                    TypedValue().apply {
                        it.resolveAttribute(android.R.attr.actionBarSize, this, true)
                    }
                }.data,
                binding.root.context.resources.displayMetrics
            ) + statusBarHeight
        // Top padding equal to the status bar height keeps toolbar content below it, which is why
        // the extra height was added.
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        // Bottom bar keeps 16dp of padding plus the navigation bar height, leaving the other sides
        // unchanged.
        binding.llBottom.setPadding(
            binding.llBottom.paddingLeft,
            binding.llBottom.paddingTop,
            binding.llBottom.paddingRight,
            ViewUtils.dpToPixels(16f) + navigationBarHeight
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs the view model's clear each time the view is destroyed, not only when the fragment
        // itself goes away.
        viewModel.clear()
    }

    override fun setUpViews() {
        // Without an "orderId" argument no detail is requested; newFragment always supplies one.
        arguments?.getString("orderId")?.also { orderId ->
            viewModel.orderId = orderId
            viewModel.getOrderDetail(defaultOnError)
        }

        binding.run {

            // Back navigation uses the same handler type as the buttons, with its own code.
            toolbar.setupToolbar(
                ToolbarMode.BACK,
                onNavigationClicked = OtcSellDetailActionHandler(this@OtcOrderSellDetailFragment, 10)
            )

            // with(ViewUtils) brings its onClick extension into scope; each view gets a separate
            // handler whose code selects the action.
            with(ViewUtils) {
                llPayWayTitle.onClick(OtcSellDetailActionHandler(this@OtcOrderSellDetailFragment, 12))
                btnChat.onClick(OtcSellDetailActionHandler(this@OtcOrderSellDetailFragment, 13))
                btnConfirm.onClick(OtcSellDetailActionHandler(this@OtcOrderSellDetailFragment, 14))
                follow.onClick(OtcSellDetailActionHandler(this@OtcOrderSellDetailFragment, 4))
                cancelFollow.onClick(OtcSellDetailActionHandler(this@OtcOrderSellDetailFragment, 0))
                shield.onClick(OtcSellDetailActionHandler(this@OtcOrderSellDetailFragment, 1))
                btnAppeal.onClick(OtcSellDetailActionHandler(this@OtcOrderSellDetailFragment, 6))
                btnAppealFull.onClick(OtcSellDetailActionHandler(this@OtcOrderSellDetailFragment, 7))
                btnAssets.onClick(OtcSellDetailActionHandler(this@OtcOrderSellDetailFragment, 2))
                llLevel.onClick(OtcSellDetailActionHandler(this@OtcOrderSellDetailFragment, 11))
            }

        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, results without data and results lacking an "auth_token" extra are
        // all ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val token = data.getStringExtra("auth_token")
            if (token != null) {
                when (requestCode) {
                    REQUEST_CODE_MFA -> {
                        // Launched in the view model's scope rather than the view's, and success
                        // goes to the result handler with code 2.
                        viewModel.viewModelScope.launch {
                            viewModel.finishOrder(
                                authToken = token,
                                onError = defaultOnError,
                                onSuccess = OtcSellDetailResultHandler(this@OtcOrderSellDetailFragment, 2)
                            )
                        }
                    }
                }
            }
        }
    }

    fun openAppealFragment() {
        // Returns without opening anything if the order detail has not loaded yet.
        val orderDetail =
            viewModel.state.value.orderDetail
                ?: return
        // The safe call means nothing opens while CommonController.openFragment is null; the order
        // id is passed as a string along with its creation time.
        CommonController.openFragment?.invoke(
            OtcAppealFirstFragment.newFragment(
                orderDetail.orderInfo.orderId.toString(),
                orderDetail.orderInfo.gmtCreate
            )
        )
    }

    fun confirmReceipt() {
        viewModel.viewModelScope.launch {
            // Requests the security items for the confirm-receipt-and-release business type; the
            // result handler with code 1 receives them.
            viewModel.getSecurityItems(
                BizType.CONFIRM_OTC_RECEIPT_AND_RELEASE,
                OtcSellDetailResultHandler(this@OtcOrderSellDetailFragment, 1),
                defaultOnError
            )
        }
    }

    override fun observeData() {
        viewModel.state
            .mapNotNull {
                it.unreadCount
            }
            .distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) { unreadCount ->
                badgeDrawable?.let {
                    BadgeUtils.detachBadgeDrawable(it, binding.btnChat)
                }
                if (unreadCount > 0) {
                    val drawable = BadgeDrawable.create(requireContext())
                    drawable.badgeGravity = BadgeDrawable.TOP_END
                    drawable.number = unreadCount
                    drawable.backgroundColor = getThemeColor(
                        R.attr.design_redLine,
                        requireContext(),
                        R.color.design_red900
                    )
                    drawable.setVisible(true)
                    drawable.badgeTextColor = requireContext().getColor(R.color.white)
                    // Shifts the badge 10dp horizontally from its top-end anchor.
                    drawable.horizontalOffset = ViewUtils.dpToPixels(10f)
                    // Material badges show larger numbers truncated with a plus sign once they
                    // exceed this character count.
                    drawable.maxCharacterCount = 3
                    BadgeUtils.attachBadgeDrawable(drawable, binding.btnChat)
                    badgeDrawable = drawable
                }
            }

        viewModel.state
            .mapNotNull {
                it.orderDetail
            }
            .distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
                renderOrderDetail(it)
                currentStatus = it.orderInfo.orderStatus
            }

        viewModel.state
            .mapNotNull { state ->
                state.isFollow?.let { it to (state.isBlock == true) }
            }
            .distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
                updateShieldAndFollowViews(this@OtcOrderSellDetailFragment, it.first, it.second)
            }

        viewModel.state
            .mapNotNull {
                it.merchantInfo
            }
            .distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) { merchantInfo ->
                merchantInfo.nickName.firstOrNull()?.let { binding.imgHead.setLabel(it, "#616161") }
            }

        viewModel.state
            .mapNotNull {
                it.merchantInfo?.grad
            }
            .distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
                binding.llLevel.setBackgroundResource(
                    OtcLevelHelper.getLevelShapeByGrad(
                        binding.llLevel.context,
                        it
                    )
                )
                // Looks up the string "merchant_Lv" plus the grad, with "normal" mapped to "A";
                // e.g. "normal" becomes merchant_LvA and "B" becomes merchant_LvB.
                binding.tvLevel.setText(
                    resources.getIdentifier(
                        "merchant_Lv${(if (it == "normal") "A" else it)}",
                        "string",
                        binding.root.context.packageName
                    ).takeIf {
                        // Here it is the resource id; getIdentifier returns 0 when no such string
                        // exists, and the raw grad text is shown instead.
                        it != 0
                    }?.let {
                        getString(it)
                    } ?: it
                )
                binding.tvLevel.setTextColor(
                    ContextCompat.getColor(
                        binding.tvLevel.context,
                        OtcLevelHelper.getLevelColorByGrad(
                            binding.llLevel.context,
                            it
                        )
                    )
                )
                OtcLevelHelper.setVipLevelDrawable(
                    it,
                    binding.tvLevel,
                    Gravity.TOP or Gravity.END
                )
            }
    }

    companion object {

        fun newFragment(orderId: String): Fragment {
            return OtcOrderSellDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("orderId", orderId)
                }
            }
        }

        // A blocked merchant only offers unblocking; otherwise follow or unfollow is offered, plus blocking once followed.
        @JvmStatic
        fun updateShieldAndFollowViews(
            fragment: OtcOrderSellDetailFragment,
            isFollowed: Boolean,
            isBlocked: Boolean
        ) {
            // The shield label switches between unblock and block text whatever its visibility
            // turns out to be.
            fragment.binding.shield.text = fragment.requireContext()
                .getString(if (isBlocked) R.string.cancel_block else R.string.block)
            when {
                isBlocked -> {
                    fragment.binding.follow.visibility = View.GONE
                    fragment.binding.cancelFollow.visibility = View.GONE
                    fragment.binding.shield.visibility = View.VISIBLE
                }
                isFollowed -> {
                    fragment.binding.follow.visibility = View.GONE
                    fragment.binding.cancelFollow.visibility = View.VISIBLE
                    fragment.binding.shield.visibility = View.VISIBLE
                }
                else -> {
                    fragment.binding.follow.visibility = View.VISIBLE
                    fragment.binding.cancelFollow.visibility = View.GONE
                    fragment.binding.shield.visibility = View.GONE
                }
            }
        }

        /**
         * Only activity results with this request code finish the order; results under any other
         * code are ignored.
         */
        private const val REQUEST_CODE_MFA = 700

    }


}
