/*
 * Shows and toggles the setting that limits withdrawals to whitelisted addresses. A tap on the
 * switch container asks for the opposite of the current state from the view model and starts a
 * security verification with the matching security items and business type. When that verification
 * returns RESULT_OK, onActivityResult passes its auth token to updateWhitelistState. The view
 * model's resultFlow then shows a direction-specific notice on success or a toast on failure.
 * Meanwhile, state emissions drive the switch and each MFA result triggers a refetch.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.set

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.obvator.poloniex.R
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog
import com.belbetor.securityverify.SecurityVerifyActivity
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.BizType
import com.obvator.poloniex.databinding.FragmentAddressWhitelistSetBinding
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class AddressWhiteListSetFragment :
    BaseLazyLoadFragment<FragmentAddressWhitelistSetBinding, AddressWhiteListSetViewModel>(
        FragmentAddressWhitelistSetBinding::inflate
    ) {

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        // Pads the root by the system bar heights so content sits between the status bar and the
        // navigation bar.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    /**
     * Assigned in setUpViews, so that must have run before showWarningSheet(true) is reached or
     * access to this lateinit property throws.
     */
    lateinit var warningSheet: PopUp2BottomSheet

    companion object {

        /**
         * The two request codes tell onActivityResult which value the returned verification was
         * for.
         */
        private const val REQUEST_CODE_ENABLE_WHITE_LIST = 100
        private const val REQUEST_CODE_DISABLE_WHITE_LIST = 101
        private const val EXTRA_AUTH_TOKEN = "auth_token"

        fun create(currency: String): AddressWhiteListSetFragment {
            // The currency is stored in the fragment arguments under the key "CURRENCY_NAME".
            val args = bundleOf("CURRENCY_NAME" to currency)
            val fragment = AddressWhiteListSetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setUpViews() {
        binding.run {
            ivFinish.setOnClickListener {
                requireActivity().finish()
            }
            warningSheet = PopUp2BottomSheet(
                requireContext(),
                getString(R.string.twofa_changed_24h_title),
                R.drawable.ic_circled_warning,
                16,
                getString(R.string.twofa_changed_24h_message),
            ).apply {
                setPositiveButton(this@AddressWhiteListSetFragment.getText(R.string.understand_button)) { dismiss() }
            }
            // The switch itself ignores taps, so every change goes through the container click and
            // verification, and its checked state comes only from the view model.
            withlistSwitch.viewSwitch.isClickable = false
            whitelistSwitchContainer.setOnClickListener {
                // A null value means the state has not loaded yet, so the tap is ignored.
                // Otherwise the opposite is requested; for example, true leads to checkMfa(false),
                // which is a disable request.
                viewModel.state.value.isWhitelistOnly?.let {
                    checkMfa(next = !it)
                }
            }

            viewModel.fetchWhitelistOnly()
        }
    }

    private fun checkMfa(next: Boolean) {
        // The security items of the requested change are loaded by the view model; until they
        // arrive the tap does nothing.
        val items = (if (next) viewModel.securityItems else viewModel.pendingSecurityItems) ?: return
        // The business type and request code are both picked from next, so the result handler
        // applies the same value that was verified.
        startActivityForResult(
            SecurityVerifyActivity.newIntent(
                requireContext(),
                items,
                if (next) BizType.WITHDRAWAL_ADDRESS_WHITELIST_ENABLE else BizType.WITHDRAWAL_ADDRESS_WHITELIST_DISABLE
            ),
            if (next) {
                REQUEST_CODE_ENABLE_WHITE_LIST
            } else {
                REQUEST_CODE_DISABLE_WHITE_LIST
            }
        )
    }

    @Inject
    lateinit var mfaResultManager: MfaResultManager

    override fun loadLazily() {
        lifecycleScope.launch {
            // mapNotNull skips the unloaded state, and distinctUntilChanged keeps unrelated state
            // emissions from rewriting the switch.
            viewModel.state
                .mapNotNull { it.isWhitelistOnly }
                .distinctUntilChanged()
                .collectLatest {
                    binding.withlistSwitch.viewSwitch.isChecked = it
                }
        }
        lifecycleScope.launch {
            // onBackpressureLatest drops all but the newest MFA result when the collector lags
            // behind.
            mfaResultManager.resultProcessor
                .onBackpressureLatest()
                .asFlow()
                .collectLatest {
                    // Reload the whitelist state when the MFA result code is 1
                    if (it.first == 1) {
                        viewModel.fetchWhitelistOnly()
                    }
                }
        }
        lifecycleScope.launch {
            // Each emission pairs the requested value with the update result; a failure with no
            // message falls back to the network error text.
            viewModel.resultFlow.collectLatest { (next, result) ->
                result
                    .onSuccess {
                        showWarningSheet(next)
                    }.onFailure { _, message ->
                        PoloToast.show(requireContext(), message ?: getString(R.string.network_error))
                    }
            }
        }
    }

    private fun showWarningSheet(next: Boolean) {
        // Enabling shows the 2FA-changed warning sheet, while disabling shows the whitelist-off
        // tips dialog.
        if (next) {
            warningSheet.show()
        } else {
            CommonTipsHorizontalDialog(
                requireContext(),
                getString(R.string.transfer_address_book_popUp_whitelist_tips_title),
                getString(R.string.transfer_address_book_popUp_whitelist_off_tips),
                getString(R.string.common_button_confirm),
                false
            ).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed verification leaves the state unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_ENABLE_WHITE_LIST -> {
                // Without an auth token in the result intent, no update is sent.
                data?.getStringExtra(EXTRA_AUTH_TOKEN)?.let { authToken ->
                    viewModel.updateWhitelistState(true, authToken)
                }
            }

            REQUEST_CODE_DISABLE_WHITE_LIST -> {
                data?.getStringExtra(EXTRA_AUTH_TOKEN)?.let { authToken ->
                    viewModel.updateWhitelistState(false, authToken)
                }
            }
        }
    }
}
