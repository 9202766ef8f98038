/*
 * Lists the user's OTC payment methods and reacts to the view model's effects. setUpViews wires
 * the buttons and the list and starts the first load. observeData then feeds each list the view
 * model publishes into the adapter and the empty layout, and turns effects into toasts or a
 * security verification. A delete runs in two steps: the delete effect stores the method's id and
 * opens verification, and onActivityResult sends that id together with the returned auth_token to
 * the view model.
 */
package com.obvator.poloniex.main.otc.features.payments

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ralvovo.ui.CallbackDispatcher
import com.belbetor.common.BaseFragment
import com.belbetor.securityverify.SecurityVerifyActivity
import com.obvator.poloniex.databinding.FragmentMyPayMethodBinding
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListClickListener2
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.futures.trial.ActionClickListener
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeErrorAndUiHandler
import com.obvator.poloniex.main.otc.features.adapter.MyPaymentMethodAdapter
import com.obvator.poloniex.main.otc.features.viewmodel.MyPayMethodViewModel
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.BizType
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The user's OTC payment methods: each can be opened, switched on or off, or deleted after
 * security verification; the add buttons open the method picker.
 */
class MyPayMethodFragment :
    BaseFragment<FragmentMyPayMethodBinding, MyPayMethodViewModel>(FragmentMyPayMethodBinding::inflate) {

    /**
     * The adapter is built lazily, once on first access, so setUpViews and observeData share the
     * same instance. The four handler objects are passed in for the rows' callbacks.
     */
    val adapter by lazy {
        MyPaymentMethodAdapter(
            TradeErrorAndUiHandler(27),
            ObservedValueDispatcher(this, 19),
            CallbackDispatcher(this, 17),
            TradeErrorAndUiHandler(28),
        )
    }

    /** The id of the method whose deletion waits for verification. */
    private var pendingDeleteId: String? = null

    /**
     * Only a verification result with RESULT_OK and data goes on. A cancelled verification leaves
     * pendingDeleteId set until the next delete effect replaces it. A result without auth_token
     * returns before the id is cleared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_DELETE && resultCode == Activity.RESULT_OK && data != null) {
            val token = data.getStringExtra("auth_token") ?: return
            pendingDeleteId?.let { viewModel.delOtcPayMethod(it, token) }
            pendingDeleteId = null
        }
    }

    override fun setUpViews() {
        // The back button and both add buttons get click handlers here, and the load is requested
        // once the list is ready to show results.
        binding.ivBack.setOnClickListener(ActionClickListener(this, 11))
        binding.btnAdd.setOnClickListener(DepositCoinListClickListener2(7))
        binding.btnEmptyAdd.setOnClickListener(DepositCoinListClickListener2(8))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        viewModel.getMyPaymentMethodList()
    }

    override fun observeData() {
        lifecycleScope.launch {
            // Each collector runs only while the view is at least STARTED and restarts when it
            // returns there. collectLatest drops work on a value that a newer one has replaced.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null list leaves the adapter and the empty layout as they were. An empty list
                // shows the empty layout, and a non-empty one hides it.
                viewModel.state.map { it.dataList }.collectLatest { list ->
                    if (list != null) {
                        adapter.items = list
                        binding.emptyLayout.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effectFlow.collectLatest { effect ->
                    when (effect) {
                        is C2CPaymentEffect.SecurityItemDelEffect -> {
                            // The id must be kept before verification opens, because the result
                            // comes back only to onActivityResult. The same id also goes to
                            // verification as the "id" parameter.
                            pendingDeleteId = effect.pair.second.id
                            startActivityForResult(
                                SecurityVerifyActivity.newIntent(
                                    requireContext(), effect.pair.first, BizType.DEL_OTC_PAYMENT,
                                    mapOf("id" to effect.pair.second.id)
                                ),
                                REQUEST_DELETE
                            )
                        }
                        is C2CPaymentEffect.ToastErrorEffect ->
                            PoloToast.show(requireContext(), effect.message, iconId = R.drawable.design_svg_polotoast_negative)
                        is C2CPaymentEffect.OperationEffect -> PoloToast.show(
                            requireContext(),
                            getString(if (effect.success) R.string.operation_success else R.string.operation_failed),
                            iconId = if (effect.success) R.drawable.design_svg_polotoast_positive else R.drawable.design_svg_polotoast_negative
                        )
                        else -> {}
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This request code ties a verification result to the pending delete in onActivityResult.
         */
        private const val REQUEST_DELETE = 300
    }
}
