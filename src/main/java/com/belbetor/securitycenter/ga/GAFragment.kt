/*
 * Fragment screen for the Google Authenticator binding and the GA-login option, with the changes
 * routed through click interceptors on two switches. Turning GA login on goes to the view model
 * after a confirmation sheet. Turning it off first fetches security items and runs
 * SecurityVerifyActivity. Unbinding GA puts securityItems into view-model state, and observeData
 * turns that into a verification launch. Verification results return through securityLauncher,
 * which dispatches on bizType, while toasts and the login switch are driven by flows collected in
 * lifecycleScope.
 */
package com.belbetor.securitycenter.ga

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.common.BaseFragment
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.FragmentGaBinding
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class GAFragment : BaseFragment<FragmentGaBinding, GAViewModel>(FragmentGaBinding::inflate) {

    companion object {}

    override fun setUpViews() {
        // isChecked picks which confirmation sheet is shown; nothing proceeds until its confirm
        // button hands isChecked to toggleGALogiNState and dismisses the sheet.
        binding.googleAuthenticatorLoginSwitch.setClickInterceptorAction(object : PoloIntroSwitch.OnClickInterceptorListener {
            override fun onInterceptor(isChecked: Boolean, onIntercept: () -> Unit) {
                if (isChecked) {
                    PopUp2BottomSheet(
                        requireContext(),
                        getString(R.string.new_device_security_verification),
                        R.drawable.design_ic_megaphone,
                        16,
                        getString(R.string.turning_on_google_authenticator_login_requires)
                    ).run {
                        setPositiveButton(getString(R.string.btn_confirm)) {
                            toggleGALogiNState(isChecked)
                            dismiss()
                        }
                        show()
                    }
                } else {
                    PopUp2BottomSheet(
                        requireContext(),
                        getString(R.string.confirm_turn_off_google_authenticator_login_question),
                        R.drawable.design_ic_megaphone,
                        16,
                        getString(R.string.important_information_configure_google_authenticator_etc)
                    ).run {
                        setPositiveButton(getString(R.string.btn_confirm)) {
                            toggleGALogiNState(isChecked)
                            dismiss()
                        }
                        show()
                    }
                }
            }
        })

        // Unbinding GA: the security items land in the state and start the verification
        binding.googleAuthenticatorSwitch.setClickInterceptorAction(object : PoloIntroSwitch.OnClickInterceptorListener {
            override fun onInterceptor(isChecked: Boolean, onIntercept: () -> Unit) {
                // isChecked is ignored here, so every tap on this switch takes the unbind path.
                viewModel.unbindGaConfirmed()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments may be null; comparing with == true treats a missing bundle or key as false,
        // so the toast appears only when the flag was passed as true.
        if (arguments?.getBoolean("email_bind_success") == true) {
            PoloToast.showResource(
                requireContext(),
                R.string.google_authenticator_successfully_enabled_verification,
                iconId = R.drawable.design_ic_circled_success
            )
        }
    }

    override fun observeData() {

        // The binding switch is set checked each time observation starts, without consulting
        // state.
        binding.googleAuthenticatorSwitch.setChecked(true)
        lifecycleScope.launch() {
            viewModel.errorToastFlow.collectLatest {
                // A null or empty error message falls back to the generic network error string.
                PoloToast.show(requireContext(), if (it.isNullOrEmpty()){getString(R.string.network_error)}else{it}, iconId = R.drawable.design_ic_circled_error)
            }
        }
        lifecycleScope.launch() {
            viewModel.successToastFlow.collectLatest {
                // The GA_LOGIN_ENABLED marker maps to a localized string, null maps to generic
                // success text, and any other value is shown as sent.
                PoloToast.show(requireContext(), if(it == "GA_LOGIN_ENABLED"){getString(R.string.google_authenticator_login_enabled)}else if (it == null ){getString(R.string.generic_success)} else{it}, iconId = R.drawable.design_ic_circled_success)
            }
        }

        lifecycleScope.launch{
            // mapNotNull skips states with no gaLoginEnabled value, keeping the login switch
            // hidden until one arrives; distinctUntilChanged stops unrelated state emissions from
            // re-setting it.
            viewModel.state.mapNotNull {
                it.gaLoginEnabled
            }.distinctUntilChanged().collectLatest {
               binding.googleAuthenticatorLoginSwitch.run {
                   setVisibility(View.VISIBLE)
                   setChecked(it)
               }
            }
        }

        lifecycleScope.launch {
            // Without distinctUntilChanged, every state emission that still carries non-null
            // securityItems launches verification again.
            viewModel.state.mapNotNull {
                it.securityItems
            }.collectLatest {
                securityLauncher.launch(SecurityVerifyActivity.newIntent(requireContext(), it, bizType = BizType.UNBIND_GA))
            }
        }
    }

    /**
     * Registered as a property so the launcher exists before the fragment starts, as the Activity
     * Result API requires. Both the GA unbind flow and the GA-login close flow use it: a verified
     * unbinding unbinds the authenticator, a verified close turns GA login off with the authToken.
     */
    val securityLauncher = SecurityVerifyActivity.getLauncher(this) { authToken, bizType ->
        if (bizType == BizType.UNBIND_GA) {
            // Any bizType other than UNBIND_GA is treated as the GA-login close flow.
            viewModel.unbindGa(authToken)
        } else {
            lifecycleScope.launch {
                // Only failures are handled here; the isAdded check keeps requireContext from
                // running after the fragment has detached.
                viewModel.toggleGALoginState(false, authToken).collectLatest {
                    it.onFailure { _, message ->
                        if (isAdded) {
                            PoloToast.show(requireContext(), message ?: getString(R.string.network_error))
                        }
                    }
                }
            }
        }
    }

    /**
     * Turning on passes a null token straight to the view model. Turning off needs verification
     * first, so it fetches the close-flow security items and launches SecurityVerifyActivity with
     * GA_LOGIN_CLOSE. securityLauncher later completes the toggle with the returned authToken.
     */
    fun toggleGALogiNState(isChecked: Boolean) {
        lifecycleScope.launch {
            if (!isChecked) {
                viewModel.getGALoginCloseSecurityItems().collectLatest {
                    it.onSuccess {
                        securityLauncher.launch(
                            SecurityVerifyActivity.newIntent(
                                requireContext(),
                                it,
                                bizType = BizType.GA_LOGIN_CLOSE
                            )
                        )
                    }.onFailure { _, message ->
                        PoloToast.show(requireContext(), message ?: getString(R.string.network_error))
                    }
                }
            } else {
                viewModel.toggleGALoginState(isChecked, null).collectLatest {
                    it.onFailure { _, message ->
                        if (isAdded) {
                            PoloToast.show(requireContext(), message ?: getString(R.string.network_error))
                        }
                    }
                }
            }
        }
    }
}
