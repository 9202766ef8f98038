/*
 * Shows the deposit addresses for one currency and blockchain in a refreshable list, and lets the
 * user request a new address. setUpViews reads the two arguments stored by create, wires the back,
 * add and pull-to-refresh controls, attaches the adapter and starts the first load. loadLazily
 * collects the view model's address list into that same adapter through a computed diff, switching
 * between the list and an empty view. It also sends the loading, failure, error, add and
 * default-address events to AddressBookClickListener instances.
 */
package com.obvator.poloniex.main.deposit2.addressbook

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerDepositAddressBookBinding
import com.obvator.poloniex.main.deposit.adapter.DepositAddressBookAdapter
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class DepositAddressBookFragment : BaseLazyLoadFragment<ControllerDepositAddressBookBinding, DepositAddressBookNewViewModel>(
  ControllerDepositAddressBookBinding::inflate
) {

  /**
   * Built once per fragment instance, so the RecyclerView, the diff's old list and the collector
   * all share one adapter; its listener gets index 0.
   */
  private val adapter: DepositAddressBookAdapter by lazy {
    DepositAddressBookAdapter(AddressBookClickListener(this, 0))
  }

  companion object {
    fun create(
      currencyCode: String,
      blockchain: String
    ): DepositAddressBookFragment {
      // The values go into the arguments Bundle under the keys setUpViews reads back, so they
      // survive when the system recreates the fragment.
      return DepositAddressBookFragment().apply {
        arguments = Bundle().apply {
          putString("currencyCode", currencyCode)
          putString("blockchain", blockchain)
        }
      }
    }
  }


  override fun loadLazily() {

    // Null lists are dropped and a list equal to the previous one is skipped, so a state change
    // that keeps the same addresses does not re-diff or touch the views.
    val addressListFlow = viewModel.state
      .mapNotNull { it.depositAddressList }
      .distinctUntilChanged()
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
      // Collection runs only while the view is at least STARTED and restarts on each return, so a
      // list emitted while stopped is applied on resume.
      owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        addressListFlow.collectLatest { data ->
          binding.pullToRefresh.finishRefresh()
          // Diff the old list against the new one before swapping it in
          val diffResult = DiffUtil.calculateDiff(
            DepositAddressBookAdapter.DepositAddressBeanDiffCallback(adapter.addresses, data),
            true
          )
          // The adapter gets the new list before dispatchUpdatesTo, so the change notifications
          // match the data it now holds.
          adapter.addresses = data
          diffResult.dispatchUpdatesTo(adapter)
          // An empty list hides the tip and the list and fills the error container with the
          // no-data image and text; any other list restores the list and hides the error
          // container.
          if (adapter.addresses.isEmpty()) {
            binding.reminderTopTip.visibility = View.GONE
            binding.clListContainer.visibility = View.GONE
            binding.clErrorContainer.visibility = View.VISIBLE
            binding.ivError.setImageResource(R.drawable.svg_market_no_data)
            binding.tvError.text = binding.root.context.getString(R.string.empty_view_no_data)
          } else {
            binding.reminderTopTip.visibility = View.VISIBLE
            binding.clListContainer.visibility = View.VISIBLE
            binding.clErrorContainer.visibility = View.GONE
          }
        }
      }
    }

    // Each event stream goes to its own AddressBookClickListener, indexed 1 to 5, and these
    // observers use the fragment itself as lifecycle owner, not viewLifecycleOwner.
    viewModel.loading
      .observe(this) {
        AddressBookClickListener(this, 1)(it)
      }

    // Posted only when loading the list failed.
    viewModel.loadingDone
      .observe(this) {
        AddressBookClickListener(this, 2)(it)
      }

    viewModel.errorMessage
      .observe(this) {
        AddressBookClickListener(this, 3)(it)
      }

    viewModel.addSuccess
      .observe(this) {
        AddressBookClickListener(this, 4)(it)
      }

    viewModel.setDefaultSuccess
      .observe(this) {
        AddressBookClickListener(this, 5)(it)
      }
  }

  override fun getStatusBarColor(): Int? =
    requireContext().getThemeColorOrNull(R.attr.design_navigationGradientStart)

  /**
   * The top inset pads the header container and the bottom inset pads the root, so the content
   * clears both system bars.
   */
  override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
    binding.clTopContainer.updatePadding(top = statusBarHeight)
    binding.root.updatePadding(bottom = navigationBarHeight)
  }

  override fun setUpViews() {
    val currencyCode = arguments?.getString("currencyCode") ?: ""
    val blockchain = arguments?.getString("blockchain") ?: ""

    viewModel.network = currencyCode

    // A pull reloads with refresh = true, and the collector ends the refresh animation when a new
    // list arrives.
    binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
      override fun onHeaderRefresh() {
        viewModel.getBlockAddressInfo(refresh = true)
      }
    })

    binding.ivBack.setOnClickListener {
      requireActivity().onBackPressedDispatcher.onBackPressed()
    }
    binding.btAddAddress.setOnClickListener {
      // A new address is requested only while the limit allows one; addSuccess reloads the list.
      if (viewModel.hasAvailableBalance) {
        viewModel.addDepositAddress()
      } else {
        PoloToast.showResource(it.context, R.string.add_desposit_limit_reached, iconId = R.drawable.design_svg_polotoast_negative)
      }
    }

    with(binding.addressList) {
      layoutManager = LinearLayoutManager(binding.root.context)
      adapter = this@DepositAddressBookFragment.adapter
    }
    viewModel.network = currencyCode
    viewModel.currencyId = blockchain
    // The first load shows the loading dialog; pull-to-refresh shows its own indicator instead.
    viewModel.getBlockAddressInfo(refresh = false)
  }


}
