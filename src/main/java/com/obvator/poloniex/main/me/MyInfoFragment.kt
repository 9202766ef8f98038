/*
 * Shows the signed-in customer's profile screen: avatar, masked account name, phone, email, UUID
 * and a KYC status line, all driven by the view model's state flow. observeData starts two
 * collectors, one for distinct customers and one for distinct KYC statuses, and then asks the view
 * model to load both. setUpViews wires the toolbar, the KYC navigation and a biometric prompt that
 * guards revealing the full phone or email. A row tap stores the row to reveal in pendingUpdate.
 * The success callback then reads that field, shows the unmasked value and resets it to
 * initialState.
 */
package com.obvator.poloniex.main.me

import android.content.SharedPreferences
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.MyInfoControllerBinding
import com.obvator.poloniex.utils.CopyUtils
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.isDarkThemeEnabled
import javax.inject.Inject
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class MyInfoFragment : BaseFragment<MyInfoControllerBinding, MyInfoViewModel>(MyInfoControllerBinding::inflate) {

    companion object {
        /**
         * Zero means no reveal is pending; neither branch of the success callback matches it.
         */
        const val initialState = 0
    }

    /**
     * These four are assigned only in setUpViews, so showBiometricPrompt and the reveal clicks
     * depend on it having run; reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var biometricManager: BiometricManager
    lateinit var executor: Executor
    lateinit var biometricPrompt: BiometricPrompt
    lateinit var promptInfo: BiometricPrompt.PromptInfo

    // What to reveal after a successful authentication: 1 = phone, 2 = email
    var pendingUpdate: Int = initialState

    @Inject lateinit var navigationManager: NavigationManager

    @Inject lateinit var serverManager: ServerManager

    /**
     * Used here only to choose the dark or light placeholder avatar.
     */
    @Inject lateinit var sharedPreferences: SharedPreferences

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray800)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // The status bar height pads the top of the toolbar and the navigation bar height pads its
        // bottom.
        binding.toolbar.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    /**
     * Checks the same authenticator set that promptInfo allows. If the device cannot satisfy it,
     * it shows a warning toast and returns without prompting, so pendingUpdate keeps the value the
     * caller just set.
     */
    fun showBiometricPrompt() {
        if (biometricManager.canAuthenticate(
                BIOMETRIC_WEAK or DEVICE_CREDENTIAL
            ) != BIOMETRIC_SUCCESS
        ) {
            PoloToast.showResource(requireContext(), R.string.unable_to_credential, iconId = R.drawable.design_ic_toast_warn)
            return
        }
        biometricPrompt.authenticate(promptInfo)
    }

    override fun observeData() {
        // mapNotNull skips states without a customer, and distinctUntilChanged stops equal
        // re-emissions from reloading the avatar and rebinding every row.
        val customerFlow = viewModel.state.mapNotNull {
            it.customer
        }.distinctUntilChanged()

        val authLevelFlow = viewModel.state.mapNotNull {
            it.kycStatus
        }.distinctUntilChanged()

        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarted from the current state
            // when it starts again.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                customerFlow.collectLatest { customer ->
                    val context = requireContext()
                    val defaultDrawable = if (sharedPreferences.isDarkThemeEnabled()) {
                        R.drawable.ic_default_header_dark
                    } else {
                        R.drawable.ic_default_header_light
                    }
                    Glide.with(context)
                        .load(customer.accountInfo?.avatarImg)
                        .placeholder(defaultDrawable)
                        .into(binding.ivHeader)

                    binding.tvEmail.text = customer.maskAccountName
                    // The phone row shows only when the masked phone is non-null and non-empty.
                    // Its text comes from showMaskPhone, not from the raw masked field.
                    if (customer.accountInfo?.maskPhoneNumber.isNullOrEmpty().not()) {
                        binding.llPhone.visibility = View.VISIBLE
                        binding.tvPhone.text = customer.showMaskPhone
                    } else {
                        binding.llPhone.visibility = View.GONE
                    }

                    if (customer.accountInfo?.maskEmail.isNullOrEmpty().not()) {
                        binding.llEmail.visibility = View.VISIBLE
                        binding.tvMyEmail.text = customer.accountInfo?.maskEmail
                    } else {
                        binding.llEmail.visibility = View.GONE
                    }

                    binding.tvUuid.text = customer.uuid
                    // The listener is replaced on each customer emission, so the copied UUID is
                    // always the latest customer's.
                    ViewUtils.onClick(binding.llUuid) {
                        CopyUtils.copyToClipboard(context, customer.uuid)
                    }
                }
            }
        }

        // This collector is tied to the fragment's lifecycle scope rather than the view's, and it
        // is not paused while stopped.
        lifecycleScope.launch {
            authLevelFlow.collectLatest { kycStatus ->
                val kycAuth = kycStatus.authLevels.maxBy {
                    it.authLevel
                }
                val redColor = getThemeColor(R.attr.design_redLine, requireContext(), R.color.design_RED900)
                val greenColor = getThemeColor(R.attr.design_greenLine, requireContext(), R.color.design_GRN900)
                val blackColor = requireContext().getColor(R.color.design_gray500)
                // A state outside 0 to 5 matches no branch, leaving the previous text and color in
                // place. State 2 clears the text but keeps the last color.
                when (kycAuth.authState) {
                    0, 1 -> {
                        // authState == 0, 1 -> pending
                        binding.tvKyc.setTextColor(greenColor)
                        binding.tvKyc.setText(R.string.kyc_status_pending)
                    }
                    2 -> {
                        // authState == 2 -> no status text
                        binding.tvKyc.text = ""
                    }
                    3 -> {
                        // authState == 3 -> fail
                        binding.tvKyc.setTextColor(redColor)
                        binding.tvKyc.setText(R.string.kyc_verify_fail)
                    }
                    4 -> {
                        // authState == 4 -> in-review
                        binding.tvKyc.setTextColor(blackColor)
                        binding.tvKyc.setText(R.string.kyc_status_review)
                    }
                    5 -> {
                        // authState == 5 -> expired
                        binding.tvKyc.setTextColor(redColor)
                        binding.tvKyc.setText(R.string.kyc_status_expired)
                    }
                }
            }
        }

        // Both loads are requested after the collectors are launched, and their results arrive
        // through viewModel.state.
        viewModel.getUserProfile()

        viewModel.getKycAuthStatus()

        DataAnalysis.trackSimpleEvent("userCenter_profile_view")
    }

    override fun setUpViews() {
        binding.toolbar.setupToolbar(
            toolbarMode = ToolbarMode.BACK,
            onNavigationClicked = {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        )

        ViewUtils.onClick(binding.llKyc) {
            DataAnalysis.kycVerification(DataAnalysis.KycVerificationRef.FROM_USERCENTER_PROFILE)
            navigationManager.emitRouterScreen(RouterScreen.Kyc)
        }

        biometricManager = BiometricManager.from(requireContext())

        executor = ContextCompat.getMainExecutor(requireContext())
        // The main executor runs the callbacks on the UI thread, which lets them touch binding
        // directly.
        biometricPrompt = BiometricPrompt(
            activity as FragmentActivity, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Only delegates to super, so a cancel or error reveals nothing and leaves
                // pendingUpdate as it was until the next row tap overwrites it.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // If the customer is null at this point, the callback returns before the
                    // reset, so pendingUpdate stays set.
                    val customer = viewModel.state.value.customer ?: return
                    // For example, with pendingUpdate 2 the email eye icon is selected, the full
                    // email replaces the masked one, and the field then returns to 0.
                    when (pendingUpdate) {
                        1 -> {
                            binding.ivHidePhone.isSelected = true
                            binding.tvPhone.text = customer.showPhone
                        }
                        2 -> {
                            binding.ivHideEmail.isSelected = true
                            binding.tvMyEmail.text = customer.accountInfo?.email
                        }
                    }
                    pendingUpdate = initialState
                }
            }
        )

        // With setConfirmationRequired(false), passive biometrics succeed without an extra confirm
        // tap. The allowed authenticators match the canAuthenticate check in showBiometricPrompt.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(requireContext().getString(R.string.biometric_for_detail_title))
            .setSubtitle(requireContext().getString(R.string.biometric_for_detail_content))
            .setConfirmationRequired(false)
            .setAllowedAuthenticators(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
            .build()

        ViewUtils.onClick(binding.llPhone) {
            val customer = viewModel.state.value.customer ?: return@onClick
            // The eye icon's selected state serves as the revealed flag. Masking again needs no
            // authentication, while revealing goes through the prompt.
            if (binding.ivHidePhone.isSelected) {
                binding.ivHidePhone.isSelected = false
                binding.tvPhone.text = customer.showMaskPhone
            } else {
                pendingUpdate = 1
                showBiometricPrompt()
            }
        }

        ViewUtils.onClick(binding.llEmail) {
            val customer = viewModel.state.value.customer ?: return@onClick
            // Mirrors the phone row: a selected icon re-masks with maskEmail at once; otherwise it
            // marks the email as pending and asks for authentication.
            if (binding.ivHideEmail.isSelected) {
                binding.ivHideEmail.isSelected = false
                binding.tvMyEmail.text = customer.accountInfo?.maskEmail
            } else {
                pendingUpdate = 2
                showBiometricPrompt()
            }
        }
    }
}
