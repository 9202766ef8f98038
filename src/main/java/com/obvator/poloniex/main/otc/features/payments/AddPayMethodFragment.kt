/*
 * Screen for adding a new OTC payment method or editing an existing one, with edit mode chosen
 * when a "payment_method_detail" argument is present. setUpViews reads the arguments and either
 * pushes the saved fields into the view model state or asks the view model to load them.
 * observeData renders the field list and reacts to submit success, toast messages and MFA
 * requests. An MFA request records the pending id and name and starts verification.
 * onActivityResult then resumes the add or update with the returned token and clears that pending
 * pair.
 */
package com.obvator.poloniex.main.otc.features.payments

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.velrivex.poloniex.domain.model.OtcPaymentModelField
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentAddPaymentMethodBinding
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.obvator.poloniex.main.otc.features.adapter.AddPaymentMethodAdapter
import com.obvator.poloniex.main.otc.features.viewmodel.AddPayMethodViewModel
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddPayMethodFragment :
    BaseFragment<FragmentAddPaymentMethodBinding, AddPayMethodViewModel>(
        FragmentAddPaymentMethodBinding::inflate
    ) {
    companion object {
        const val initialFlag = 0
    }

    /**
     * Built lazily on first access, which is the assignment in setUpViews, and cast to
     * AddPaymentMethodAdapter so its items can be read and replaced in observeData and on save.
     */
    val adapter by lazy { AddPayMethodAction(this, 0).invoke() as AddPaymentMethodAdapter }
    var paymentDetail: OtcPaymentDetail? = null

    @Inject
    lateinit var mfaResultManager: MfaResultManager

    /**
     * Set only by the MFA collector just before verification starts, and read and cleared in
     * onActivityResult, so the id survives the trip to the verification screen.
     */
    private var pendingPaymentId: String? = null
    private var pendingPaymentName: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val token = data.getStringExtra("auth_token") ?: return
            // The biz type echoed back from verification picks whether the add or the update call
            // runs below.
            val bizType = data.getSerializableExtra("biz_type") as BizType

            // The call runs only when both pending values are set; if either is null the result is
            // ignored and nothing is cleared.
            pendingPaymentId?.let { id ->
                pendingPaymentName?.let { name ->
                    when (bizType) {
                        BizType.ADD_OTC_PAYMENT -> viewModel.addPayMethod(viewModel.paymentFields, id, token)
                        BizType.EDIT_OTC_PAYMENT -> viewModel.updatePayMethod(viewModel.paymentFields, id, token)
                        else -> null
                    }

                    // Clearing stops a later, unrelated result from replaying the same submission.
                    pendingPaymentId = null
                    pendingPaymentName = null
                }
            }
        }
    }

    override fun setUpViews() {
        // A missing argument becomes an empty id rather than null.
        viewModel.paymentMethodId = arguments?.getString("payment_id", "") ?: ""
        // API 33 added a typed getParcelable overload, and older versions use the untyped one.
        paymentDetail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // typed parcelable lookup of the payment method detail argument
            arguments?.getParcelable("payment_method_detail", OtcPaymentDetail::class.java)
        } else {
            arguments?.getParcelable<OtcPaymentDetail>("payment_method_detail")
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.adapter = adapter

        if (paymentDetail != null) {
            val detail = checkNotNull(paymentDetail)

            // existing fields plus a trailing hint row
            val list = detail.modelFieldsList.toMutableList()
            // The extra row gets the original field count in that slot, so for three fields
            // (indices 0 to 2) it carries 3. Its last argument is "hint".
            list.add(
                OtcPaymentModelField(
                    false,
                    "",
                    "",
                    detail.modelFieldsList.size,
                    0,
                    "",
                    "",
                    false,
                    null,
                    "hint"
                )
            )
            viewModel.mutableState.update { it.copy(showData = list) }
            com.jallelor.sdk.SdkHelpers.setTextConcat(
                binding.tvTitle,
                binding.root.context.getString(R.string.withdrawal_edit),
                paymentDetail?.payMethodName
            )
        } else {
            // In add mode the title is the "add" string joined directly to the payment_name
            // argument, with no separator.
            binding.tvTitle.text = "${binding.root.context.getString(R.string.add)}${
                arguments?.getString("payment_name", "")
            }"
            viewModel.queryOtcPaymentMethodDetail()
        }
        binding.pullToRefresh.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // Only add mode refetches on pull. In edit mode the data came from arguments, so
                // the spinner is just stopped.
                if (paymentDetail == null) {
                    viewModel.queryOtcPaymentMethodDetail()
                } else {
                    binding.pullToRefresh.finishRefresh()
                }
            }
        })

        binding.btCancel.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.btSave.setOnClickListener {
            viewModel.save(adapter.items, paymentDetail)
        }
    }


    override fun observeData() {
        // distinctUntilChanged skips re-diffing when the state emits an equal list. collectLatest
        // drops an unfinished render if a newer list arrives.
        val fieldsFlow = viewModel.state.mapNotNull { it.showData }.distinctUntilChanged()
        val fieldsOwner = viewLifecycleOwner
        fieldsOwner.lifecycleScope.launch {
            fieldsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fieldsFlow.collectLatest { list ->
                    binding.pullToRefresh.finishRefresh()
                    // The diff must be computed against the old items before they are replaced.
                    // The items are swapped before dispatching so the adapter's callbacks read the
                    // new list.
                    val result = DiffUtil.calculateDiff(
                        AddPaymentMethodAdapter.DiffCallback(adapter.items, list)
                    )
                    adapter.items = list
                    result.dispatchUpdatesTo(adapter)

                    // saving needs every required field filled in
                    binding.btSave.isEnabled = !adapter.items
                        .filter { it.required }
                        .any { it.value.isNullOrEmpty() }

                    // An empty list shows the no-data view instead of the form.
                    if (list.isEmpty()) {
                        binding.llErrorContainer.visibility = View.VISIBLE
                        binding.ivError.setImageResource(R.drawable.svg_market_no_data)
                        binding.tvHint.setText(R.string.empty_view_no_data)
                        binding.tvAdd.visibility = View.VISIBLE
                    } else {
                        binding.llErrorContainer.visibility = View.GONE
                    }
                }
            }
        }

        // Only a true value closes the screen. Because of distinctUntilChanged, a repeated true is
        // not handled twice.
        val submitFlow = viewModel.state.mapNotNull { it.submitSuccess }.distinctUntilChanged()
        val submitOwner = viewLifecycleOwner
        submitOwner.lifecycleScope.launch {
            submitOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                submitFlow.collectLatest { success ->
                    if (success) {
                        activity?.onBackPressed()
                    }
                }
            }
        }

        val messageFlow = viewModel.toastMessage
        val messageOwner = viewLifecycleOwner
        messageOwner.lifecycleScope.launch {
            messageOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                messageFlow.collectLatest { message ->
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Repeating the same biz type in a row does not restart verification, because of
        // distinctUntilChanged.
        val mfaFlow = viewModel.state.mapNotNull { it.requestMFABizType }.distinctUntilChanged()
        val mfaOwner = viewLifecycleOwner
        mfaOwner.lifecycleScope.launch {
            mfaOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mfaFlow.collectLatest { bizType ->
                    pendingPaymentId = viewModel.paymentMethodId
                    pendingPaymentName = viewModel.paymentMethodName
                    mfaResultManager.startVerification(this@AddPayMethodFragment, bizType)
                }
            }
        }
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_navigationGradientStart)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The top bar height is the status bar height plus the title height, for example 24 + 48 =
        // 72. The top padding keeps the title below the status bar.
        binding.clTopContainer.layoutParams.height = statusBarHeight +
                com.jallelor.sdk.SdkHelpers.getDimension(binding.root, R.dimen.common_title_height).toInt()
        binding.clTopContainer.setPadding(0, statusBarHeight, 0, 0)
        // Bottom padding equal to the navigation bar height keeps the buttons above it, and the
        // other three sides keep their padding.
        binding.clButtonContainer.setPadding(
            binding.clButtonContainer.paddingLeft,
            binding.clButtonContainer.paddingTop,
            binding.clButtonContainer.paddingRight,
            navigationBarHeight
        )
    }
}
