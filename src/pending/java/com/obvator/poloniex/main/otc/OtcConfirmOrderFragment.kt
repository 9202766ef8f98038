package com.obvator.poloniex.main.otc

import android.content.ClipData
import android.content.ClipboardManager
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.utils.ViewUtils
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.OtcConfirmOrderFragmentBinding
import com.belbetor.common.BaseFragment
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class OtcConfirmOrderFragment :
    BaseFragment<OtcConfirmOrderFragmentBinding, OtcConfirmOrderVM>(
        OtcConfirmOrderFragmentBinding::inflate
    ) {
    var badgeDrawable: BadgeDrawable? = null
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    private val disposables: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }

    companion object {
        fun newFragment(orderId: String): Fragment = OtcConfirmOrderFragment().apply {
            arguments = Bundle().apply {
                putString("orderId", orderId)
            }
        }
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground);
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        // Toolbar grows by the status bar height and is padded below it
        val layoutParams = binding.toolbar.layoutParams
        val value = TypedValue()
        binding.root.context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)
        layoutParams.height = TypedValue.complexToDimensionPixelSize(
            value.data,
            binding.root.context.resources.displayMetrics
        ) + statusBarHeight
        binding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        binding.llBottom.updatePadding(bottom = navigationBarHeight)
    }

    override fun observeData() {
        val unreadFlow = viewModel.state.mapNotNull { it.unreadMessageCount }.distinctUntilChanged()
        val unreadOwner = viewLifecycleOwner
        unreadOwner.lifecycleScope.launch {
            unreadOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                unreadFlow.collect {
                    updateBadge(it)
                }
            }
        }
        val orderFlow = viewModel.state.mapNotNull { it.otcOrder }.distinctUntilChanged()
        val orderOwner = viewLifecycleOwner
        orderOwner.lifecycleScope.launch {
            orderOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderFlow.collect { order ->
                    binding.order.text = order.orderId
                    binding.amount.text = "${order.amount} ${order.sell.currency}"
                    binding.price.text = "${order.price} ${order.buy.currency}/${order.sell.currency}"
                    binding.totalPrice.text = "${order.buy.amount} ${order.buy.currency}"

                    //Show certified merchant emblem image.
                    binding.ivVip.isVisible = order.isMerchant

                    binding.btnNext.isVisible = !(order.state == OtcOrderState.sellerPaid
                            || order.state == OtcOrderState.buyerPaid
                            || order.state == OtcOrderState.running)
                }
            }
        }
        val statFlow = viewModel.state.mapNotNull { it.otcStat }.distinctUntilChanged()
        val statOwner = viewLifecycleOwner
        statOwner.lifecycleScope.launch {
            statOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                statFlow.collect {
                    binding.toolbar.subtitle =
                        "${it.timesFinished} Orders | Trading success rate ${it.completionRate}"
                }
            }
        }
        val nicknameFlow = viewModel.state.mapNotNull { it.nickname }.distinctUntilChanged()
        val nicknameOwner = viewLifecycleOwner
        nicknameOwner.lifecycleScope.launch {
            nicknameOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                nicknameFlow.collect {
                    binding.nickname.text = it
                }
            }
        }
    }

    private fun updateBadge(count: Int) {
        badgeDrawable?.let {
            BadgeUtils.detachBadgeDrawable(
                it,
                binding.btnChat
            )
        }
        if (count > 0) {
            val badgeDrawable = BadgeDrawable.create(requireContext())
            badgeDrawable.badgeGravity = BadgeDrawable.TOP_END
            badgeDrawable.number = count
            badgeDrawable.backgroundColor =
                requireContext().getThemeColor(R.attr.design_redLine, R.color.design_red900)
            badgeDrawable.isVisible = true
            badgeDrawable.badgeTextColor = requireContext().getColor(R.color.white)
            badgeDrawable.horizontalOffset = ViewUtils.dpToPixels(10F)
            badgeDrawable.maxCharacterCount = 3
            BadgeUtils.attachBadgeDrawable(
                badgeDrawable,
                binding.btnChat
            )
            this.badgeDrawable = badgeDrawable
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.value.clear()
        viewModel.clear()
    }

    override fun setUpViews() {
        arguments?.let {
            val orderId = it.getString("orderId")
            orderId?.let {
                viewModel.orderId = orderId
                viewModel.getOrderDetail(defaultOnError)
            }
        }
        //Events processing
        //Toolbar
        binding.toolbar.setupToolbar(ToolbarMode.BACK, onNavigationClicked = {
            activity?.finish()
        })

        //Copy order id
        ViewUtils.onClick(binding.order) {
            val orderId = viewModel.orderId
            orderId?.let {
                val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
                clipboard?.setPrimaryClip(ClipData.newPlainText("orderId", it))
            }
        }


        //Chat
        ViewUtils.onClick(binding.btnChat) {
            OtcPaymentChatActivity.startIntent(requireContext()) {
                orderId = viewModel.orderId
                sellerNickname = viewModel.currentOrder?.sellerNickname
                buyerNickname = viewModel.currentOrder?.buyerNickname
                amount = viewModel.currentOrder?.amount
                currency = viewModel.currentOrder?.sell?.currency
            }
        }


        //Cancel
        ViewUtils.onClick(binding.btnCancel) {
            val action =
                OtcMainFragmentDirections.actionOtcNavigationToOtcBuyListFragment(OtcTradeAction.SELL)
            findNavController().navigate(action)
        }

        //Next
        ViewUtils.onClick(binding.btnNext) {
            if (findNavController().currentDestination?.id == R.id.otcConfirmOrderFragment) {
                val orderId = viewModel.orderId ?: return@onClick
                val action =
                    OtcConfirmOrderFragmentDirections.actionOtcConfirmOrderFragmentToPaymentConfirmFragment(
                        orderId
                    )
                findNavController().navigate(action)
            }
        }
    }
}
