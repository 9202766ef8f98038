/*
 * Shows the account security settings screen and adapts its rows to the host activity. setUpViews
 * reads the host's isOtc flag into fromSecurityCenter, picks which rows are visible, then attaches
 * click, switch and refresh handlers, most of which forward to small handler classes that take
 * this fragment and a numeric case. observeData starts separate collectors for view model events,
 * toasts, security items, refresh state, PIN state, biometric state and login history. onResume
 * and pull-to-refresh both ask the view model to reload, so returning from another page always
 * shows current data.
 */
package com.belbetor.securitycenter.security

import androidx.biometric.BiometricManager
import androidx.core.view.isVisible
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.PopUpBottomSheet
import com.belbetor.common.BaseFragment
import com.belbetor.commonui.ICommonDataProvider
import com.belbetor.commonui.R as CommonR
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.SecurityCenterActionProvider
import com.belbetor.securitycenter.SecurityCenterActivity
import com.belbetor.securitycenter.databinding.FragmentSecurityBinding
import com.belbetor.securityverify.SecurityVerifyActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SecurityFragment : BaseFragment<FragmentSecurityBinding, SecurityViewModel>(
    FragmentSecurityBinding::inflate
) {

    /**
     * Filled in by injection; reading either lateinit field before that throws.
     */
    @Inject
    lateinit var commonDataProvider: ICommonDataProvider

    @Inject
    lateinit var securityCenterActionProvider: SecurityCenterActionProvider

    // A finished verification opens the binding page of the phone or email it was for.
    internal val verifyLauncher = SecurityVerifyActivity.getLauncher(this, SecurityFragmentCallback(this, 2))

    override fun setUpViews() {
        // Any other host leaves fromSecurityCenter at its default false, so the full layout is
        // shown.
        if (activity is SecurityCenterActivity) {
            fromSecurityCenter = (activity as SecurityCenterActivity).isOtc
        }

        // The two branches show exactly opposite sets of rows, e.g. the nickname row appears only
        // when isOtc is true, while level, password, biometric and PIN rows appear only when it is
        // false.
        if (fromSecurityCenter) {
            binding.layoutAccountActivity.isVisible = false
            binding.dividerAccountActivity.isVisible = false
            binding.layoutNickname.isVisible = true
            binding.layoutLevel.isVisible = false
            binding.changePassword.isVisible = false
            binding.biometricSwitch.isVisible = false
            binding.pinSwitch.isVisible = false
            binding.bottomDivider.isVisible = false
        } else {
            binding.layoutAccountActivity.isVisible = true
            binding.dividerAccountActivity.isVisible = true
            binding.layoutNickname.isVisible = false
            binding.layoutLevel.isVisible = true
            binding.changePassword.isVisible = true
            binding.biometricSwitch.isVisible = true
            binding.pinSwitch.isVisible = true
            binding.bottomDivider.isVisible = true
        }

        // A new sheet is built on every setUpViews and kept in tipSheet so other handlers can show
        // it later; its only button just dismisses it.
        tipSheet = PopUpBottomSheet(
            requireContext(),
            R.drawable.design_ic_circled_warning_red,
            content = getString(R.string.whitelist_2fa_required_tips)
        ).apply {
            showOkButton(getString(R.string.i_understand)) {
                this.dismiss()
            }
        }

        viewModel.observeOtcStatus()

        // Unlike onResume, a pull-to-refresh does not re-check the PIN state.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.fetchSecurityItems()
            viewModel.observeLoginHistory()
        }

        binding.tvSetNickName.setOnClickListener(SecurityItemClickListener(this, 7))
        // Biometric switch is only offered when weak biometrics can authenticate
        binding.biometricSwitch.isVisible =
            BiometricManager.from(requireContext())
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
                BiometricManager.BIOMETRIC_SUCCESS && !fromSecurityCenter
        binding.biometricSwitch.setOnCheckedChangeListener(BiometricToggleListener(this))
        // Tapping the PIN row never flips the switch itself: it clears the PIN or opens its setup.
        binding.pinSwitch.setClickInterceptorAction { SecurityFragmentAction(this, 0)() == true }
        binding.layoutAccountActivity.setOnClickListener(SecurityItemClickListener(this, 8))
        binding.changePassword.setOnClickListener(SecurityItemClickListener(this, 2))
        binding.accountLinking.setOnClickListener(SecurityItemClickListener(this, 3))
        binding.securityItemPasskey.setOnClickListener(SecurityItemClickListener(this, 4))
        binding.securityItemGoogle.setOnClickListener(SecurityItemClickListener(this, 5))
        binding.securityItemPhone.setOnClickListener(SecurityItemClickListener(this, 0))
        binding.securityItemEmail.setOnClickListener(SecurityItemClickListener(this, 1))
        binding.withdrawalSettings.setOnClickListener(SecurityItemClickListener(this, 6))
        ViewUtils.onClick(binding.tvSecurityLevel) { showSecurityLevelSheet() }
        ViewUtils.onClick(binding.ivSecurityLevel) { showSecurityLevelSheet() }
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchSecurityItems()
        viewModel.observeLoginHistory()
        viewModel.checkPinState()
    }

    fun showSecurityLevelSheet() {
        // Returns without showing anything until the security items have loaded.
        val securityItems = viewModel.state.value.securityItems ?: return
        SecurityLevelBottomSheet(
            requireContext(),
            binding.tvSecuritySuggestion.text.toString(),
            securityItems.passkey,
            securityItems.google,
            securityItems.email || securityItems.phone,
            { SecurityFragmentAction(this, 1)() },
            { SecurityFragmentAction(this, 2)() }
        ).dialog.show()
    }

    override fun observeData() {
        // Observed with the view lifecycle so events stop when the view is destroyed.
        viewModel.eventLiveData.observe(viewLifecycleOwner, FunctionObserver(SecurityResultHandler(this, 1)))
        lifecycleScope.launch {
            viewModel.toastFlow.collectLatest {
                PoloToast.show(
                    requireContext(),
                    if (it.isNullOrEmpty()) getString(CommonR.string.network_error) else it,
                    iconId = CommonR.drawable.design_ic_circled_error
                )
            }
        }
        // Each collector gets its own coroutine because a collection suspends until its flow ends
        // and would block the next one.
        lifecycleScope.launch { observeSecurityItems() }
        lifecycleScope.launch { observeRefreshing() }
        lifecycleScope.launch { observePinState() }
        lifecycleScope.launch { BiometricEnabledObserver(this@SecurityFragment).observe() }
        lifecycleScope.launch { LastLoginHistoryObserver(this@SecurityFragment).observe() }
    }

    /**
     * Written only in setUpViews, before any handler reads it.
     */
    private var fromSecurityCenter: Boolean = false
    /**
     * Null until setUpViews runs.
     */
    internal var tipSheet: PopUpBottomSheet? = null
}
