/*
 * Shows the detail screen of one OTC order. The order id arrives through the fragment arguments,
 * setUpViews hands it to the view model and starts the load, and observeData then renders the view
 * model's state. Six separate collectors each map that state to one slice of the order: unread
 * count, payment icons, asset figures, client and time-limit visuals, appeal buttons, and
 * follow/block flags. Each collector drops nulls and repeated values and runs only while the view
 * is at least STARTED. Click handlers read the state snapshot at the moment of the click, then
 * open further fragments through CommonController.openFragment or navigate through
 * NavigationManager.
 */
package com.obvator.poloniex.main.otc

import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OtcOrderResultFragmentBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.otc.appeal.OtcAppealFirstFragment
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Every handler below treats a null orderInfo in the view model state as nothing to show or do, so
 * clicks made before the order has loaded are ignored.
 */
class OtcOrderBuyDetailFragment : BaseFragment<OtcOrderResultFragmentBinding, OtcOrderBuyDetailVM>(OtcOrderResultFragmentBinding::inflate) {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_grayBackground)

    /**
     * Worked example: an action bar size of 56dp at density 3 is 168px; with a 72px status bar the
     * toolbar becomes 240px tall.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Toolbar height is the action bar size plus the status bar inset
        val layoutParams = binding.toolbar.layoutParams
        val value = TypedValue()
        // Passing true resolves references, so value.data holds a complex dimension that
        // complexToDimensionPixelSize can turn into pixels using the display metrics.
        binding.root.context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)
        layoutParams.height = TypedValue.complexToDimensionPixelSize(
            value.data,
            binding.root.context.resources.displayMetrics
        ) + statusBarHeight
        // The added height sits under the status bar, so the same amount of top padding keeps the
        // toolbar's icons and title below it.
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        val llBottom = binding.llBottom
        // The bottom bar keeps 16dp of its own spacing above the navigation bar inset, replacing
        // whatever bottom padding the layout set.
        llBottom.setPadding(
            llBottom.paddingLeft,
            llBottom.paddingTop,
            llBottom.paddingRight,
            ViewUtils.dpToPixels(16f) + navigationBarHeight
        )
    }

    /**
     * Holds the badge currently attached to btnChat, so the next unread-count emission can detach
     * it before attaching a new one; it stays null until the first positive count.
     */
    private var badgeDrawable: BadgeDrawable? = null

    override fun observeData() {
        val owner = viewLifecycleOwner

        // Emits only when the unread count actually changes, for example 0 → 2 → 2 → 5 yields 0,
        // 2, 5.
        val unreadFlow = viewModel.state.mapNotNull { it.orderInfo?.unreadNumber }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                unreadFlow.collectLatest { unreadNumber ->
                    // 移除旧的徽标
                    badgeDrawable?.let {
                        // The old badge is always detached first, so a count of zero or below
                        // leaves the chat button with no badge at all.
                        BadgeUtils.detachBadgeDrawable(it, binding.btnChat)
                    }
                    // 如果需要新建/更新徽标
                    if (unreadNumber > 0) {
                        // 创建新的 BadgeDrawable
                        val newBadgeDrawable = BadgeDrawable.create(requireContext()).apply {
                            this.badgeGravity = BadgeDrawable.TOP_END
                            this.number = unreadNumber
                            this.backgroundColor = getThemeColor(R.attr.design_redLine, requireContext(), R.color.design_red900)
                            this.isVisible = true
                            this.badgeTextColor = requireContext().getColor(R.color.white)
                            this.horizontalOffset = ViewUtils.dpToPixels(10f).toInt()
                            // With three characters the Material badge shows at most 99; a count
                            // of 150 is drawn as "99+".
                            this.maxCharacterCount = 3
                        }
                        BadgeUtils.attachBadgeDrawable(newBadgeDrawable, binding.btnChat)

                        // Remembered so that the next emission removes exactly this badge.
                        badgeDrawable = newBadgeDrawable
                    }
                }
            }
        }

        // distinctUntilChanged compares the whole orderInfo, so a change to any field of the order
        // rebuilds the icons.
        val payWayFlow = viewModel.state.mapNotNull { it.orderInfo }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // llPayWay is cleared first so that each emission replaces the previous icons
                // instead of adding to them.
                payWayFlow.collectLatest { orderDetail ->
                    binding.llPayWay.removeAllViews()
                    // Buy orders show only the single payWay; other orders show one icon per
                    // paymentMethodList entry, and an empty list leaves the row blank.
                    if (orderDetail.isBuy) {
                        // Each icon is a 38dp oval with a 1dp ring in the payment method's colour,
                        // and the image is inset 8dp inside it.
                        val bgDrawable = GradientDrawable().apply {
                            shape = GradientDrawable.OVAL
                            setStroke(ViewUtils.dpToPixels(1f).toInt(), orderDetail.payWay.colorType.getColor(requireContext()))
                            setSize(ViewUtils.dpToPixels(38f).toInt(), ViewUtils.dpToPixels(38f).toInt())
                        }
                        // The -1 width passed to addView is ViewGroup.LayoutParams.MATCH_PARENT,
                        // and the height is 46dp.
                        binding.llPayWay.addView(ImageView(requireContext()).apply {
                            this.background = bgDrawable
                            this.setPadding(ViewUtils.dpToPixels(8f).toInt(), ViewUtils.dpToPixels(8f).toInt(), ViewUtils.dpToPixels(8f).toInt(), ViewUtils.dpToPixels(8f).toInt())
                            this.setImageResource(orderDetail.payWay.image)
                            this.layoutParams = ViewGroup.LayoutParams(
                                ViewUtils.dpToPixels(38f).toInt(),
                                ViewUtils.dpToPixels(38f).toInt()
                            )
                        }, -1, ViewUtils.dpToPixels(46f).toInt())
                    } else {
                        orderDetail.paymentMethodList.forEach {
                            val bgDrawable = GradientDrawable().apply {
                                shape = GradientDrawable.OVAL
                                setStroke(ViewUtils.dpToPixels(1f).toInt(), it.paymentMethod.colorType.getColor(requireContext()))
                                setSize(ViewUtils.dpToPixels(38f).toInt(), ViewUtils.dpToPixels(38f).toInt())
                            }
                            binding.llPayWay.addView(ImageView(requireContext()).apply {
                                this.background = bgDrawable
                                this.setPadding(ViewUtils.dpToPixels(8f).toInt(), ViewUtils.dpToPixels(8f).toInt(), ViewUtils.dpToPixels(8f).toInt(), ViewUtils.dpToPixels(8f).toInt())
                                this.setImageResource(it.paymentMethod.image)
                                this.layoutParams = ViewGroup.LayoutParams(
                                    ViewUtils.dpToPixels(38f).toInt(),
                                    ViewUtils.dpToPixels(38f).toInt()
                                )
                            }, -1, ViewUtils.dpToPixels(46f).toInt())
                        }
                    }
                    // For card payments the arrow is hidden and the title row is disabled.
                    binding.ivRight.isVisible = orderDetail.payWay.colorType != PayWay.Card
                    binding.llPayWayTitle.isEnabled = orderDetail.payWay.colorType != PayWay.Card
                }
            }
        }

        val assetFlow = viewModel.state.mapNotNull { it.orderInfo?.assetDetail }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                assetFlow.collectLatest {
                    // The same text goes to both asset views; for example, securRatio 1.5 and
                    // btcAmount 0.02 give " [1.5 0.02]".
                    binding.tvAssets.text = " [${it.securRatio} ${it.btcAmount}]"
                    binding.tvAssetsE.text = " [${it.securRatio} ${it.btcAmount}]"
                }
            }
        }

        val clientFlow = viewModel.state.mapNotNull { it.orderInfo }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                clientFlow.collectLatest { orderDetail ->
                    when (orderDetail.orderClient) {
                        // Only WEBSOCKET orders get the longer label and the ivBrabbit icon; every
                        // other client value falls into the else branch, and pw is disabled in
                        // both branches.
                        OrderClient.WEBSOCKET -> {
                            binding.pw.text = "P2P + Websocket"
                            binding.pw.isEnabled = false
                            binding.ivBrabbit.isVisible = true
                        }

                        else -> {
                            binding.pw.text = "P2P"
                            binding.pw.isEnabled = false
                            binding.ivBrabbit.isVisible = false
                        }
                    }
                    // These padding values are raw pixels, not dp; only the bottom padding differs
                    // between types (6, 14, 22).
                    when (orderDetail.transTime) {
                        TransTimeType.PC -> {
                            binding.ivAccountStatus.setImageResource(R.drawable.bg_us_pc)
                            binding.ivAccountStatus.setPadding(6, 6, 6, 6)
                        }

                        TransTimeType.H5 -> {
                            binding.ivAccountStatus.setImageResource(R.drawable.svg_us_h5)
                            binding.ivAccountStatus.setPadding(6, 6, 6, 14)
                        }

                        TransTimeType.H5Large -> {
                            binding.ivAccountStatus.setImageResource(R.drawable.svg_us_h5)
                            binding.ivAccountStatus.setPadding(6, 6, 6, 22)
                        }
                    }
                    // There is no else branch, so any other value keeps whatever animation was
                    // loaded before, and playAnimation below replays it.
                    when (orderDetail.statusText) {
                        OtcTimeLimit.TIME_15_MINUTE -> {
                            binding.lottie.setAnimation(R.raw.order_info_15_min)
                        }

                        OtcTimeLimit.TIME_45_MINUTE -> {
                            binding.lottie.setAnimation(R.raw.order_info_45_min)
                        }

                        OtcTimeLimit.TIME_2_HOUR -> {
                            binding.lottie.setAnimation(R.raw.order_info_2_hour)
                        }
                    }
                    // Runs on every emission, so the animation restarts whenever the order
                    // changes.
                    binding.lottie.playAnimation()
                }
            }
        }

        val appealFlow = viewModel.state.mapNotNull { it.orderInfo }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                appealFlow.collectLatest {
                    // Both appeal buttons show or hide together, following allowAppeal.
                    binding.btnAppeal.isVisible = it.allowAppeal
                    binding.btnAppealFull.isVisible = it.allowAppeal
                }
            }
        }

        val followFlow = viewModel.state.mapNotNull { it.orderInfo?.isFollowAndBlockInfo }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                followFlow.collectLatest {
                    // The block state takes priority over the follow state; see
                    // updateFollowButtons.
                    updateFollowButtons(it.isFollow, it.isBlock)
                }
            }
        }
    }

    override fun setUpViews() {
        // Without an order id in the arguments nothing is loaded, and the screen keeps whatever
        // state the view model already has.
        arguments?.getString(KEY_ORDER_ID)?.let {
            viewModel.orderId = it
            viewModel.loadOrderDetail(defaultOnError)
        }

        binding.toolbar.navigationIcon = ContextCompat.getDrawable(binding.root.context, R.drawable.svg_back_arrow)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        // While the state reports an error, tapping the payment row retries the load instead of
        // opening the list.
        ViewUtils.onClick(binding.llPayWayTitle) {
            val vm = viewModel.state.value
            if (vm.error) {
                viewModel.loadOrderDetail(defaultOnError)
            } else {
                // If orderInfo is null, the list opens with a default payment period of 15 and a
                // null list of methods.
                CommonController.openFragment?.invoke(
                    PayWayListFragment.newFragment(
                        paymentPeriod = vm.orderInfo?.paymentPeriod ?: 15f,
                        payWayList = vm.orderInfo?.paymentMethodList
                    )
                )
            }
        }

        ViewUtils.onClick(binding.btnChat) {
            // Clicks before the order has loaded return without doing anything; orderId is
            // converted to a String for the chat fragment.
            val info = viewModel.state.value.orderInfo ?: return@onClick
            CommonController.openFragment?.invoke(
                OtcChatFragment.newFragment(
                    originCurrency = info.originCurrency,
                    tradeMemo = info.tradeMemo,
                    orderNo = info.orderNo,
                    userNo = info.userNo,
                    nickName = info.nickName,
                    moneyType = info.moneyType,
                    orderId = info.orderId.toString(),
                    orderClient = info.orderClient,
                )
            )
        }
        // The follow, cancel-follow and block buttons only pass the counterpart's userNo to the
        // view model; their visibility is set only by updateFollowButtons from the state.
        ViewUtils.onClick(binding.follow) {
            val info = viewModel.state.value.orderInfo ?: return@onClick
            viewModel.handleFollow(info.userNo)
        }
        ViewUtils.onClick(binding.cancelFollow) {
            val info = viewModel.state.value.orderInfo ?: return@onClick
            viewModel.handleCancelFollow(info.userNo)
        }
        ViewUtils.onClick(binding.shield) {
            val info = viewModel.state.value.orderInfo ?: return@onClick
            viewModel.handleShield(info.userNo)
        }

        // The unpaid appeal takes paymentTimeStamp, while the full appeal below takes
        // transTimeStamp.
        ViewUtils.onClick(binding.btnAppeal) {
            val info = viewModel.state.value.orderInfo ?: return@onClick
            CommonController.openFragment?.invoke(
                OtcOrderUnPaidAppealFragment.newFragment(timestamp = info.paymentTimeStamp, orderNo = info.orderId)
            )
        }
        ViewUtils.onClick(binding.btnAppealFull) {
            val info = viewModel.state.value.orderInfo ?: return@onClick
            val ivprofilePicture = binding.profilePicture
            // The point passed on is the horizontal centre of the profile picture's top edge, in
            // screen coordinates.
            val location = IntArray(2)
            ivprofilePicture.getLocationOnScreen(location)
            // Worked example: for a location of (100, 400) and a width of 81, integer division
            // gives 40, so x is 140.0 and y is 400.0.
            val x = location[0].toFloat() + ivprofilePicture.width / 2
            val y = location[1].toFloat()
            CommonController.openFragment?.invoke(
                OtcOrderPaidTransferAppealFragment.newFragment(
                    timestamp = info.transTimeStamp,
                    orderNo = info.orderId,
                    x = x,
                    y = y,
                    width = ivprofilePicture.width,
                    height = ivprofilePicture.height,
                )
            )
        }
        ViewUtils.onClick(binding.btnAssets) {
            viewModel.state.value.orderInfo?.apply {
                // Sets the shared OtcAppHost currency before the route is opened.
                OtcAppHost.currency = userCurrency
                navigationManager.navigateTo(
                    Route(
                        name = "currency-detail",
                        routeParams = mapOf("currencyId" to tradeCurrency, "tab" to "otc"),
                        queryParams = mapOf("from" to "1"),
                        tabName = "Portfolio"
                    )
                )
            }
        }
        ViewUtils.onClick(binding.llLevel) {
            viewModel.state.value.orderInfo?.apply {
                // The merchant argument is "buy" when advInfo.advType is true, and "sell"
                // otherwise.
                CommonController.openFragment?.invoke(
                    OtcUserIndexNewFragment.newFragment(
                        nickName = nickName, userNo = userNo, merchant = if (advInfo.advType) "buy" else "sell"
                    )
                )
            }
        }
    }

    /**
     * Worked cases: blocked shows only the block button (labelled cancel_block), whatever isFollow
     * is; followed shows cancel-follow and block; neither shows only follow.
     */
    private fun updateFollowButtons(isFollow: Boolean, isBlock: Boolean) {
        binding.shield.text = getString(if (isBlock) R.string.cancel_block else R.string.block)
        when {
            isBlock -> {
                binding.follow.visibility = View.GONE
                binding.cancelFollow.visibility = View.GONE
                binding.shield.visibility = View.VISIBLE
            }

            isFollow -> {
                binding.follow.visibility = View.GONE
                binding.cancelFollow.visibility = View.VISIBLE
                binding.shield.visibility = View.VISIBLE
            }

            else -> {
                binding.follow.visibility = View.VISIBLE
                binding.cancelFollow.visibility = View.GONE
                binding.shield.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Called after super every time the view is destroyed.
        viewModel.clear()
    }

    /**
     * Public entry point that opens the first appeal step using the nested orderInfo's id and
     * creation time; it does nothing if the order has not loaded.
     */
    fun openAppeal() {
        val info = viewModel.state.value.orderInfo ?: return
        CommonController.openFragment?.invoke(
            OtcAppealFirstFragment.newFragment(info.orderInfo.orderId.toString(), info.orderInfo.gmtCreate)
        )
    }

    companion object {
        private const val KEY_ORDER_ID = "orderId"

        /**
         * Stores the id under KEY_ORDER_ID, which is the key setUpViews reads to start loading.
         */
        fun newFragment(
            orderId: String
        ): Fragment {
            val args = Bundle().apply {
                putString(KEY_ORDER_ID, orderId)
            }
            return OtcOrderBuyDetailFragment().apply {
                arguments = args
            }
        }
    }
}
