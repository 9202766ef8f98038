/*
 * Runs the change-email screen: it pushes the new address and the verification code into the view
 * model's mutable state as the user types, and renders that state back onto the send-code button,
 * the error text and the continue button. setUpViews wires the text watchers and hands both
 * buttons a ChangeEmailClickListener built with this fragment and a number (ZERO for the code
 * button, 1 for continue). observeData builds the 60-second resend timer and starts one collector
 * per view-model flow. Because the timer is lateinit, observeData must run before onDestroyView.
 * Once the view model reports the change succeeded, the screen navigates to the confirmation
 * destination.
 */
package com.belbetor.securitycenter.email.changeemail

import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.common.BaseFragment
import com.belbetor.commonui.R
import com.belbetor.securitycenter.databinding.FragmentChangeEmailBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChangeEmailFragment :
    BaseFragment<FragmentChangeEmailBinding, ChangeEmailViewModel>(FragmentChangeEmailBinding::inflate) {

    /**
     * Lateinit, so reading it before observeData has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var emailCountDown: CountDownTimer

    companion object {
        const val ZERO = 0
    }

    override fun observeData() {
        // Counts 60,000 ms in 1,000 ms ticks; with 42,300 ms left the label shows "42", because
        // the integer division truncates.
        emailCountDown = object : CountDownTimer(60 * 1000, 1000) {
            override fun onFinish() {
                context?.let {
                    it.getThemeColorOrNull(R.attr.design_light_green900__green800)?.let { color ->
                        binding.emailCode.getBtnAction().setTextColor(color)
                    }
                }
                // On finish the send label and clickability come back; the theme color is applied
                // only if the attribute resolves.
                binding.emailCode.getBtnAction().text = getString(R.string.send_code)
                binding.emailCode.getBtnAction().isClickable = true
            }

            override fun onTick(millisUntilFinished: Long) {
                context?.let { context ->
                    binding.emailCode.getBtnAction().setTextColor(
                        ContextCompat.getColor(context, R.color.design_GRY500)
                    )
                }
                binding.emailCode.getBtnAction().text =
                    getString(R.string.resend_format, (millisUntilFinished / 1000).toString())
                // Clickability blocks resends during the countdown, while isEnabled is driven
                // separately by email validity.
                binding.emailCode.getBtnAction().isClickable = false
            }
        }
        lifecycleScope.launch {
            viewModel.toastSuccessFlow.collectLatest {
                PoloToast.show(
                    requireContext(),
                    getString(R.string.code_sent_successfully),
                    iconId = R.drawable.design_ic_circled_success
                )
            }
        }
        lifecycleScope.launch {
            viewModel.toastErrorFlow.filterNotNull().collectLatest {
                PoloToast.show(requireContext(), it, iconId = R.drawable.design_ic_circled_error)
            }
        }

        lifecycleScope.launch {
            // Empty emails are filtered out so no error shows before typing, and
            // distinctUntilChanged rewrites the error text and button only when validity flips.
            viewModel.state.filter { !it.email.isNullOrEmpty() }.map { it.isEmailValid }.distinctUntilChanged()
                .collectLatest { isEmailValid ->
                    binding.emailCode.getBtnAction().isEnabled = isEmailValid
                    if (!isEmailValid)
                        binding.newEmailInput.setErrorText(
                            getString(com.belbetor.securitycenter.R.string.enter_valid_email)
                        )
                    else
                        binding.newEmailInput.setErrorText("")
                }
        }

        lifecycleScope.launch {
            // Enables continue only while the state's canSubmit is true.
            viewModel.state.map { it.canSubmit }.distinctUntilChanged()
                .collectLatest { canSubmit ->
                    binding.continueButton.isEnabled = canSubmit
                }
        }

        lifecycleScope.launch {
            // Switches the continue button's loading indicator on and off as isLoading changes.
            viewModel.state.map { it.isLoading }.distinctUntilChanged()
                .collectLatest { isLoading ->
                    if (isLoading)
                        binding.continueButton.startLoading()
                    else
                        binding.continueButton.stopLoading()
                }
        }

        lifecycleScope.launch {
            // Only true emissions navigate, and BizType.REBIND_EMAIL travels under the
            // "ARG_BIZ_TYPE" key.
            viewModel.emailChangedFlow.filter { it == true }.collectLatest {
                val bundle = Bundle()
                bundle.putSerializable("ARG_BIZ_TYPE", BizType.REBIND_EMAIL)
                findNavController().navigate(
                    com.belbetor.securitycenter.R.id.action_navigate_confirmation_fragment,
                    bundle
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending ticks from writing to a binding whose view is gone.
        emailCountDown.cancel()
    }

    override fun setUpViews() {
        // Every edit copies the whole field text into state, which feeds the validity and
        // canSubmit collectors.
        binding.newEmailInput.authInput.viewInput.addTextChangedListener(afterTextChanged = { text ->
            viewModel.mutableState.update { it.copy(email = text.toString()) }
        })
        // Starts disabled until the validity collector sees a non-empty, valid email.
        binding.emailCode.getBtnAction().isEnabled = false
        binding.emailCode.getBtnAction().setOnClickListener(
            ChangeEmailClickListener(
                this@ChangeEmailFragment,
                ZERO
            )
        )
        binding.emailCode.viewInput.addTextChangedListener(afterTextChanged = { text ->
            viewModel.mutableState.update { it.copy(emailCode = text.toString()) }
        })
        binding.continueButton.setOnClickListener(
            ChangeEmailClickListener(
                this@ChangeEmailFragment,
                1
            )
        )
    }
}
