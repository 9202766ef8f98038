/*
 * Drives a copy-trading center screen by binding the view model's state flows to the nickname,
 * follower count, a PnL list and identity-dependent headers and buttons, and by routing taps to
 * gated navigation. setUpViews wires views and listeners once, and observeData then collects state
 * only while the view lifecycle is at least STARTED. openFollowerDetail checks login first, then
 * the openFunctionClosed gate in checkWhiteListLimit, then futures enablement and identity, before
 * opening a fragment through CommonController. openTraderCenter applies only the
 * openFunctionClosed gate. Status and navigation bar insets resize the background and toolbar and
 * pad the list.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.util.TypedValue
import app.ralvovo.ui.SwitchFactory
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturesCtFollowerCenterFragmentBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.deposit.dialog.CommonTipsDialog
import com.obvator.poloniex.main.futures.ralvovo.TabDataType
import com.obvator.poloniex.main.futures.ralvovo.adatper.FuturesCTPnlAdapter
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderCenterFragment
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureRalvoVoDialog
import com.obvator.poloniex.main.futures.trade.dialog.OpenFutureMarginDialog
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.belbetor.common.BaseFragment
import com.belbetor.common.utils.launchAndCollectIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import javax.inject.Inject

class FuturesCTFollowerCenterFragment : BaseFragment<FuturesCtFollowerCenterFragmentBinding, FuturesCTFollowerCenterVM>(
    FuturesCtFollowerCenterFragmentBinding::inflate
) {

    companion object {
        const val classInit = 0
        const val DEFAULT_POSITION = 0
    }

    @Inject
    lateinit var navigationManager: NavigationManager
    /**
     * Both adapter callbacks build a fresh action object bound to this fragment on every click,
     * rather than holding one.
     */
    val pnlAdapter = FuturesCTPnlAdapter(userClickListener = { FollowerResultAction(this, 1)(it) }, clickAction = { profit, type -> FollowerPairAction(this, 1)(profit, type) })
    val argbEvaluator = ArgbEvaluator()
    /**
     * These stay at -1 until setUpViews resolves them, so anything reading them earlier gets -1.
     */
    var initialTabIndex = -1
    var blackTextColor = -1
    var statusBarColor = -1
    var currentTextColor = -1
    var pendingTab: TabLayout.Tab? = null

    /**
     * The status bar color is resolved in setUpViews and returns -1 if it is read before that.
     */
    override fun getStatusBarColor() = statusBarColor

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // The background height is 400dp in pixels plus the status bar, so it extends under the
        // status bar. For example, at density 2.0 with a 60px status bar the height is 800 + 60 =
        // 860px.
        binding.ivBg.layoutParams.height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            400f,
            binding.root.context.resources.displayMetrics
        ).toInt() + statusBarHeight
        binding.toolbar.layoutParams.apply {
            val typedValue = TypedValue()
            binding.root.context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
            // The toolbar height is the theme's action bar size plus the status bar height, and
            // the top padding below keeps its content out from under the status bar.
            height = (TypedValue.complexToDimensionPixelSize(typedValue.data, binding.root.context.resources.displayMetrics)) + statusBarHeight
        }
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        // Only the bottom padding changes, so the last list items can scroll clear of the
        // navigation bar.
        binding.list.setPadding(
            binding.list.paddingLeft,
            binding.list.paddingTop,
            binding.list.paddingRight,
            navigationBarHeight
        )
    }

    /**
     * Returns true only when viewModel.openFunctionClosed is set. In every other case it shows a
     * non-blocking tips dialog and returns false, so callers must stop when it returns false.
     */
    fun checkWhiteListLimit(): Boolean {
        if (viewModel.openFunctionClosed) return true

        CommonTipsDialog(
            requireContext(),
            requireContext().getString(R.string.futures_copy_trading_function_white_list_limit),
            null,
            requireContext().getString(R.string.i_understand),
            true
        ).show()
        return false
    }

    fun showRalvoVoDialog() {
        OpenFutureRalvoVoDialog(binding.root.context, navigationManager, FollowerCenterAction(this, 0)).show()
    }

    fun showMarginDialog() {
        OpenFutureMarginDialog(binding.root.context, FollowerCenterAction(this, 1)).show()
    }

    fun openTraderCenter(
        traderUserId: String?,
        personal: Boolean,
        tabDataType: TabDataType?,
    ) {
        // There is no login or identity check here, unlike openFollowerDetail.
        if (!checkWhiteListLimit()) return

        CommonController.openFragment?.invoke(TraderCenterFragment.newFragment(traderUserId, personal, tabDataType))
    }

    fun openFollowerDetail(tabIndex: Int) {
        // The order matters: an identity of -1 triggers login before any other gate. After that,
        // the futures flag is checked before identity 0, so a user who fails both sees only the
        // margin dialog.
        if (viewModel.state.value.myIdentity == -1) {
            launchLogin(LoginLauncher.Native(activity))
            return
        }
        if (!checkWhiteListLimit()) return
        if (!viewModel.futuresEnabled) {
            showMarginDialog()
        } else if (viewModel.state.value.myIdentity == 0) {
            showRalvoVoDialog()
        } else {
            CommonController.openFragment?.invoke(FuturesCTFollowerDetailFragment.newFragment(tabIndex))
        }
    }

    override fun observeData() {
        // Any effect emission ends the pull-to-refresh animation, whatever the effect carries.
        viewModel.effectFlow.launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
            binding.pullToRefresh.finishRefresh()
        }

        // Each collector maps to one field and skips nulls and repeats, so unrelated state changes
        // do not rebind these views.
        viewModel.state.mapNotNull { it.traderAccountInfo }.distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
                binding.apply {
                    tvNickname.text = it.nickname
                    tvFollower.text = "${it.followerNum}"
                }
            }
        viewModel.state.mapNotNull { it.traderList }.distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
                pnlAdapter.setItems(it)
            }
        viewModel.state.mapNotNull { it.identityInfo }.distinctUntilChanged()
            .launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED) {
                binding.apply {
                    // The header and list visibility set here is then adjusted per applyStatus.
                    // Statuses outside -1, 0, 1, 2 and 3 leave the buttons as they were.
                    val isTrader = it.identity == 1
                    list.isVisible = isTrader
                    layoutTraderHeader.isVisible = isTrader
                    layoutFollowerHeader.isVisible = !isTrader
                    when (it.applyStatus) {
                        -1, 3 -> if (isTrader) {
                            btnMyTrader.isVisible = false
                            btnBecomeTrader.isVisible = true
                        } else {
                            btnMyTrader.isVisible = false
                            btnBecomeTrader.isVisible = false
                            tvTradeCenter.isVisible = true
                        }

                        0, 1 -> if (isTrader) {
                            btnMyTrader.isVisible = true
                            btnBecomeTrader.isVisible = false
                        } else {
                            btnMyTrader.isVisible = false
                            btnBecomeTrader.isVisible = false
                            tvTradeCenter.isVisible = true
                        }

                        2 -> if (isTrader) {
                            layoutTraderHeader.isVisible = true
                            layoutFollowerHeader.isVisible = false
                        } else {
                            btnMyTrader.isVisible = true
                            btnBecomeTrader.isVisible = false
                        }
                    }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The job lives on the view model, which outlives the view, so it is cancelled here to
        // stop work for a destroyed view.
        viewModel.traderInfoJob?.cancel()
    }

    override fun setUpViews() {
        binding.toolbar.setupToolbar(toolbarMode = ToolbarMode.BACK, onNavigationClicked = FollowerCenterAction(this, 7))
        initialTabIndex = 0
        blackTextColor = getThemeColor(R.attr.design_blackButtonTextColor, requireContext(), R.color.white)
        statusBarColor = getThemeColor(R.attr.statusbar_start_color, requireContext(), R.color.white)
        // The current text color starts at the resolved blackTextColor. Both colors fall back to
        // white when the theme attribute is missing.
        currentTextColor = blackTextColor

        binding.list.adapter = pnlAdapter
        // The list sits inside scrollView, and turning off nested scrolling keeps scroll handling
        // with the outer view, which the scroll listener below observes.
        binding.list.isNestedScrollingEnabled = false
        ViewUtils.onClick(binding.btnMyTrade, FollowerCenterAction(this, 8))
        ViewUtils.onClick(binding.btnMyTrader, FollowerCenterAction(this, 9))
        ViewUtils.onClick(binding.btnBecomeTrader, FollowerCenterAction(this, 10))
        ViewUtils.onClick(binding.tvTradeCenter, FollowerCenterAction(this, 11))
        ViewUtils.onClick(binding.btnCurrentTrade, FollowerCenterAction(this, 12))
        ViewUtils.onClick(binding.btnMyAssets, FollowerCenterAction(this, 2))
        ViewUtils.onClick(binding.btnMyFollowers, FollowerCenterAction(this, 3))
        ViewUtils.onClick(binding.btnSearch) { SwitchFactory(24).invoke() }

        binding.pullToRefresh.setListener(PullToRefreshListener(this))
        binding.tabLayout.addOnTabSelectedListener(TabSelectedListener(this))
        binding.scrollView.setOnScrollChangeListener(FollowerCenterScrollListener(this))
        // A pending tab is selected only after the tab listener is attached, so the listener
        // receives that selection.
        pendingTab?.let {
            binding.tabLayout.selectTab(it)
        }
    }
}
