/*
 * Shows one saved OTC payment method as a list of its non-empty fields, and lets the user edit or
 * delete it. The method arrives as a parcelable argument in setUpViews, which loads the adapter
 * through a DiffUtil pass. Delete first asks the view model for security items. The resulting
 * effect starts a verification activity with request code 500. Its returned auth token, together
 * with the remembered pendingDeleteId, triggers the real deletion. View-model effects are
 * collected only while the view is at least STARTED, and become toasts, navigation or back
 * presses.
 */
package com.obvator.poloniex.main.otc.features.payments

import com.obvator.poloniex.main.nts.trade.viewmodel.TradeErrorAndUiHandler
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.common.CommonController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentPaymentMetodDetailBinding
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.obvator.poloniex.main.otc.features.adapter.PaymentMethodDetailAdapter
import com.obvator.poloniex.main.otc.features.viewmodel.PayMethodDetailViewModel
import com.belbetor.common.BaseFragment
import com.belbetor.securityverify.SecurityVerifyActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

class PayMethodDetailFragment :
    BaseFragment<FragmentPaymentMetodDetailBinding, PayMethodDetailViewModel>(
        FragmentPaymentMetodDetailBinding::inflate
    ) {
    // Id of the payment method awaiting security verification before deletion
    private var pendingDeleteId: String? = null

    @Inject
    lateinit var mfaResultManager: MfaResultManager

    private val adapter: PaymentMethodDetailAdapter by lazy {
        PaymentMethodDetailAdapter(ObservedValueDispatcher(this, 20), TradeErrorAndUiHandler(29))
    }

    override fun getStatusBarColor(): Int? {
        // Returns null when the theme does not define the attribute.
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Pads the root by the system bar heights so content stays clear of both bars.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun observeData() {
        val effectFlow = viewModel.effectFlow
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // no toast or activity launch happens while the screen is stopped.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effectFlow.collect { effect ->
                    when (effect) {
                        is C2CPaymentEffect.ToastErrorEffect -> {
                            // A blank server message falls back to the no-network text.
                            val errorMsg = effect.message.ifEmpty {
                                binding.root.context.getString(R.string.no_network)
                            }
                            PoloToast.show(
                                binding.root.context, errorMsg,
                                PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative
                            )
                        }

                        is C2CPaymentEffect.OperationEffect -> {
                            val msg =
                                if (effect.success) binding.root.context.getString(R.string.operation_success)
                                else binding.root.context.getString(R.string.operation_failed)
                            val drawableId = if (effect.success) R.drawable.design_svg_polotoast_positive
                            else R.drawable.design_svg_polotoast_negative
                            PoloToast.show(
                                binding.root.context, msg, PoloToast.Duration.SHORT, drawableId
                            )
                        }

                        is C2CPaymentEffect.SecurityItemDelEffect -> {
                            // Kept in a field because the verification result only carries an auth
                            // token, and the id is needed again in onActivityResult.
                            pendingDeleteId = effect.pair.second.id
                            val intent = SecurityVerifyActivity.newIntent(
                                requireContext(),
                                effect.pair.first,
                                BizType.DEL_OTC_PAYMENT,
                                mapOf("id" to pendingDeleteId!!)
                            )
                            // This request code must match the check in onActivityResult, or the
                            // token is ignored.
                            startActivityForResult(intent, 500)
                        }

                        is C2CPaymentEffect.QuitEffect -> {
                            activity?.onBackPressed()

                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Deletion needs all five conditions: RESULT_OK, non-null data, a non-null auth_token,
        // request code 500 and a pending id.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val authToken = data.getStringExtra("auth_token")
            authToken?.let {
                if (requestCode == 500 && pendingDeleteId != null) {
                    viewModel.delOtcPayMethod(
                        pendingDeleteId!!, authToken
                    )
                    // Cleared after use so a later result cannot delete the same method twice.
                    pendingDeleteId = null
                }
            }

        }
    }


    /**
     * Filled from arguments in setUpViews. While null, the list and title stay unchanged and the
     * delete and edit buttons do nothing.
     */
    private var paymentDetail: OtcPaymentDetail? = null
    override fun setUpViews() {

        initRecyclerView()
        // API 33 and above use the type-checked getParcelable overload; older versions fall back
        // to the untyped call.
        paymentDetail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("payment_method_detail", OtcPaymentDetail::class.java)
        } else {
            arguments?.getParcelable("payment_method_detail")
        }
        paymentDetail?.let { detail ->
            val validFields = detail.modelFieldsList.filter { !it.value.isNullOrEmpty() }

            // The diff compares the adapter's current items with the new list. The items are then
            // replaced before dispatch, so the adapter reads the new list during the change
            // notifications.
            val result = DiffUtil.calculateDiff(
                PaymentMethodDetailAdapter.DiffCallback(
                    adapter.items,
                    validFields
                )
            )
            adapter.items = validFields
            result.dispatchUpdatesTo(adapter)
            binding.tvTitle.text = detail.payMethodName
        }
        binding.btDelete.setOnClickListener {
            // Does not delete directly; the view model answers with SecurityItemDelEffect, which
            // starts verification.
            paymentDetail?.let { viewModel.getSecurityItems(it) }

        }
        binding.btEdit.setOnClickListener {
            paymentDetail?.let {
                // Nothing opens if openFragment is unset. The detail is passed under the same
                // argument key this fragment reads.
                CommonController.openFragment?.invoke(
                    AddPayMethodFragment().apply { arguments = bundleOf("payment_method_detail" to it) }
                )
            }
        }

        binding.ivBack.setOnClickListener {
            activity?.onBackPressed()

        }
    }

    /**
     * Runs before the items are set, so the RecyclerView already has its layout manager and
     * adapter when updates are dispatched.
     */
    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.adapter = adapter

    }

    companion object
}
