package com.belbetor.securitycenter.security

import androidx.biometric.BiometricManager
import androidx.core.view.isVisible
import androidx.lifecycle.asFlow
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.TableSettingSwitchItem
import com.velrivex.design.widgets.PopUpBottomSheet
import com.belbetor.common.BaseFragment
import com.belbetor.commonui.ICommonDataProvider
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

    @Inject
    lateinit var commonDataProvider: ICommonDataProvider

    @Inject
    lateinit var securityCenterActionProvider: SecurityCenterActionProvider

    private val verifyLauncher = SecurityVerifyActivity.getLauncher(this) {
        // Only these four result codes are handled. Any other result, including a cancel, leaves
        // the view model untouched. Google results use ACTION_GOOGLE as the label, while email and
        // phone results use the label returned by the verify screen.
        when (it.resultCode) {
            SecurityVerifyActivity.RESULT_CODE_GOOGLE -> {
                viewModel.startSetAntiPhishingCode(
                    VerifyData(
                        ACTION_GOOGLE,
                        it.data?.getStringExtra(SecurityVerifyActivity.KEY_CODE)
                    )
                )
            }
            SecurityVerifyActivity.RESULT_CODE_PIN -> {
                viewModel.startSetPin(it.data?.getStringExtra(SecurityVerifyActivity.KEY_CODE))
            }
            SecurityVerifyActivity.RESULT_CODE_CONTACT_EMAIL,
            SecurityVerifyActivity.RESULT_CODE_CONTACT_PHONE -> {
                viewModel.startSetAntiPhishingCode(
                    VerifyData(
                        it.data?.getStringExtra(SecurityVerifyActivity.KEY_LABEL),
                        it.data?.getStringExtra(SecurityVerifyActivity.KEY_CODE)
                    )
                )
            }
        }
    }

    override fun setUpViews() {
        // fromSecurityCenter stays false unless the host is SecurityCenterActivity. When it is
        // true, the account, password, biometric and PIN rows are hidden and the nickname row is
        // shown instead.
        if (activity is SecurityCenterActivity) {
            fromSecurityCenter = (activity as SecurityCenterActivity).isOtc
        }

        if (fromSecurityCenter) {
            binding.layoutAccountActivity.isVisible = false
            binding.dividerAccountActivity.isVisible = false
            binding.layoutNickname.isVisible = true
            binding.layoutLevel.isVisible = false
            binding.changePassword.isVisible = false
            binding.biometric.isVisible = false
            binding.pin.isVisible = false
            binding.bottomDivider.isVisible = false
        } else {
            binding.layoutAccountActivity.isVisible = true
            binding.dividerAccountActivity.isVisible = true
            binding.layoutNickname.isVisible = false
            binding.layoutLevel.isVisible = true
            binding.changePassword.isVisible = true
            binding.biometric.isVisible = true
            binding.pin.isVisible = true
            binding.bottomDivider.isVisible = true
        }

        tipSheet = PopUpBottomSheet(
            requireContext(),
            drawableRes = R.drawable.design_ic_circled_warning_red,
            content = getString(R.string.whitelist_2fa_required_tips)
        ).apply {
            showOkButton(getString(R.string.i_understand)) {
                this.dismiss()
            }
        }

        viewModel.observeOtcStatus()

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.updateSecurityData()
        }

        binding.tvNickNameSetting.setOnClickListener {
            securityCenterActionProvider.gotoNickname()
        }
        // Biometric switch is only offered when weak biometrics can authenticate
        binding.biometric.isVisible =
            BiometricManager.from(requireContext())
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
                BiometricManager.BIOMETRIC_SUCCESS && !fromSecurityCenter
        // Setting isChecked in code, as checkOn does, also fires this listener. Only a press by
        // the user toggles biometrics, so programmatic syncs from isEnabledBioFlow cannot loop
        // back into the view model.
        binding.biometric.setOnCheckedChangeListener { view, isChecked ->
            if (!view.isPressed) {
                return@setOnCheckedChangeListener
            }
            viewModel.swapBioPinState(true)
        }
        binding.pin.setClickInterceptorAction {
            viewModel.swapPinState()
        }
        binding.layoutAccountActivity.setOnClickListener { securityCenterActionProvider.gotoAccountActivity() }
        binding.changePassword.setOnClickListener { securityCenterActionProvider.gotoChangePassword() }
        binding.accountLinking.setOnClickListener { securityCenterActionProvider.gotoAccountLinking() }
        binding.passkey.setOnClickListener { securityCenterActionProvider.gotoPasskey() }
        binding.googleAuthenticator.setOnClickListener { securityCenterActionProvider.gotoGoogle() }
        binding.phone.setOnClickListener { securityCenterActionProvider.gotoPhone() }
        binding.email.setOnClickListener { securityCenterActionProvider.gotoEmail() }
        binding.withdrawalSettings.setOnClickListener { securityCenterActionProvider.gotoWithdrawalVerification() }
        ViewUtils.onClick(binding.tvLevel) { showSecurityLevelSheet() }
        ViewUtils.onClick(binding.ivLevel) { showSecurityLevelSheet() }
    }

    /**
     * These run on every resume, so changes made in the screens opened from here appear when the
     * user comes back.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchSecurityItems()
        viewModel.observeLoginHistory()
        viewModel.checkPinState()
    }

    fun showSecurityLevelSheet() {
        // With no security items loaded yet, tapping the level does nothing.
        val securityItems = (viewModel.state.value as SecurityViewModel.UiState).securityItems ?: return
        SecurityLevelBottomSheet(
            requireContext(),
            binding.tvLevelTip.text.toString(),
            securityItems.passkey,
            securityItems.google,
            securityItems.email || securityItems.phone,
            {
                verifyLauncher.launch(
                    Authenticator(
                        Action.GOOGLE,
                        VERIFY_SCENES_ANTI_PHISHING_GOOGLE
                    )
                )
            },
            {
                verifyLauncher.launch(
                    Authenticator(
                        Action.PASSKEY,
                        VERIFY_SCENES_ANTI_PHISHING_PASSKEY
                    )
                )
            }
        ).dialog.show()
    }

    override fun observeData() {
        viewModel.stateLiveData.observe(this) {
            if (it is SecurityUiState.ResetPin) {
                // A ResetPin state without a verify id launches nothing and is also not passed to
                // binding.execute.
                it.resetVerifyId ?: return@observe
                verifyLauncher.launch(
                    Authenticator(
                        Action.PIN,
                        VERIFY_SCENES_PIN_RESET,
                        ACTION_RESET,
                        verifyId = it.resetVerifyId
                    )
                )
            } else {
                // States other than ResetPin, and every event, are rendered through the same
                // binding.execute path.
                binding.execute(this, it)
            }
        }
        viewModel.eventLiveData.observe(this) { binding.execute(this, it) }
        lifecycleScope.launch {
            viewModel.toastFlow.collectLatest {
                PoloToast.show(
                    requireContext(),
                    if (it.isNullOrEmpty()) getString(com.belbetor.commonui.R.string.network_error) else it,
                    drawableRes = com.belbetor.commonui.R.drawable.design_ic_circled_error
                )
            }
        }
        lifecycleScope.launch {
            viewModel.needVerifyBioLiveData.asFlow().collect {
                it ?: return@collect
                verifyLauncher
                    .launch(
                        Authenticator(
                            Action.BIOMETRICS,
                            VERIFY_SCENES_BIO,
                            status = getString(com.belbetor.common.R.string.title_bio_atn)
                        )
                    )
                // Clearing the value stops LiveData from handing the same request to a new
                // collector after the view is recreated, which would open the verification screen
                // a second time. The null check above ignores this reset.
                viewModel.needVerifyBioLiveData.postValue(null)
            }
        }
        lifecycleScope.launch {
            viewModel.card2FaStatusFlow.collect {
                // Only a value that reads as true triggers a PIN state swap. Any other value is
                // ignored.
                val isEnable = it.toBoolean()
                if (isEnable) {
                    lifecycleScope.launch {
                        viewModel.swapPinState()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.isEnabledPinFlow.collect {
                binding.apply {
                    checkOn(pin, it)
                    tvLevel.isVisible = it
                    bottomDivider.isVisible = it
                }
                val supportBiometric =
                    BiometricManager.from(requireContext())
                        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
                        BiometricManager.BIOMETRIC_SUCCESS
                // Turning PIN off always forces biometrics off. Turning it on re-enables
                // biometrics only when the device supports weak biometrics, and isInit marks this
                // as a sync rather than a user action.
                if (!it) {
                    viewModel.swapBioPinState(false)
                } else if (supportBiometric) {
                    lifecycleScope.launch {
                        viewModel.swapBioPinState(true, isInit = true)
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.isEnabledBioFlow.collect {
                binding.checkOn(biometric, it)
                // This re-shows the divider that the PIN collector hides when PIN is off, so a
                // later biometric-off value wins.
                if (!it) binding.bottomDivider.isVisible = true
            }
        }
        lifecycleScope.launch {
            viewModel.openSetPin.collect {
                verifyLauncher.launch(
                    Authenticator(
                        Action.GOOGLE,
                        VERIFY_SCENES_PIN_NOT_SET
                    )
                )
            }
        }
    }

    private fun FragmentSecurityBinding.checkOn(checkbox: TableSettingSwitchItem, isCheck: Boolean) {
        // Skips the write when the state already matches, so a repeated flow value does not reset
        // the switch or fire its listener again.
        if (checkbox.isChecked == isCheck) return
        checkbox.isChecked = isCheck
    }

    private var fromSecurityCenter: Boolean = false
    private var tipSheet: PopUpBottomSheet? = null
}
