/*
 * Drives a screen that binds or changes the email address or phone number chosen by the
 * "binding_type" argument. onAttach reads that type and an auth token from the arguments.
 * setUpViews copies both into the view model's state, creates the resend timer and attaches helper
 * listeners to the input, country flag, code button and continue button. observeData collects the
 * view model's state to relabel the title and hints when the type changes and to show the selected
 * country's mobile code, and it shows each emitted error as a toast. onAttach must run before
 * setUpViews, which reads the fields it sets.
 */
package com.belbetor.securitycenter.bindingdata

import android.content.Context
import android.text.InputFilter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.velrivex.design.view.HideKeyboardOnDoneListener
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.common.BaseFragment
import com.belbetor.commonui.popup.MailPopupWindow
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.FragmentBindingDataBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BindingDataFragment :
    BaseFragment<FragmentBindingDataBinding, BindingDataViewModel>(
        FragmentBindingDataBinding::inflate
    ) {

    private lateinit var bizType: BizType
    private lateinit var authToken: String
    internal var mailPopupWindow: MailPopupWindow? = null
    /**
     * Assigned in setUpViews and cancelled in onDestroyView, so setUpViews must have run before
     * the view is destroyed.
     */
    internal lateinit var countDown: ResendCountDownTimer

    /**
     * Registered in a field initializer because AndroidX requires registration before the fragment
     * is created; each result goes to CountryResultHandler.
     */
    internal val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CountryResultHandler(this)
    )

    override fun observeData() {
        lifecycleScope.launch {
            // distinctUntilChanged reruns the block only when bizType really changes. Both email
            // types switch the input to email mode, and any other type switches it off.
            viewModel.state.map { it.bizType }.distinctUntilChanged().collectLatest {
                binding.userInfoContainer.setEmailType(
                    it == BizType.BIND_EMAIL || it == BizType.REBIND_EMAIL
                )

                // Types other than these four leave the title and hints as they were.
                when (it) {
                    BizType.BIND_EMAIL -> {
                        binding.title.text = getString(R.string.enable_email)
                        binding.phoneOrEmailHint.text = getString(R.string.email_address)
                        binding.userInfoContainer.setHintText(getString(R.string.email_address))
                    }

                    BizType.REBIND_EMAIL -> {
                        binding.title.text = getString(R.string.change_email)
                        binding.phoneOrEmailHint.text = getString(R.string.email_address)
                        binding.userInfoContainer.setHintText(getString(R.string.email_address))
                    }

                    BizType.BIND_PHONE -> {
                        binding.title.text = getString(R.string.enable_phone)
                        binding.phoneOrEmailHint.text = getString(R.string.phone_number)
                        binding.userInfoContainer.setHintText(getString(R.string.phone_number))
                    }

                    BizType.REBIND_PHONE -> {
                        binding.title.text = getString(R.string.change_phone)
                        binding.phoneOrEmailHint.text = getString(R.string.phone_number)
                        binding.userInfoContainer.setHintText(getString(R.string.phone_number))
                    }

                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            viewModel.state.map { it.countryInfo }.distinctUntilChanged().collectLatest {
                // A null countryInfo passes null to setFlagText.
                binding.userInfoContainer.setFlagText(it?.mobileCode)
            }
        }

        lifecycleScope.launch {
            viewModel.errors.collect { showErrorToast(it) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws if the argument is missing or is not a BizType, so every caller must
        // supply it.
        bizType = arguments?.getSerializable("binding_type") as BizType
        // A missing token becomes an empty string rather than null.
        authToken = arguments?.getString("binding_auth_token").orEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDown.cancel()
    }

    override fun setUpViews() {
        // Each update copies the current state, so the other fields survive, and bizType is
        // written before authToken.
        viewModel.mutableState.update { it.copy(bizType = bizType) }
        viewModel.mutableState.update { it.copy(authToken = authToken) }

        countDown = ResendCountDownTimer(this)

        binding.userInfoContainer.apply {
            setOnFlagClickListener(BindingDataActionRunner(this@BindingDataFragment, 0))

            // Caps the typed email or phone number at 64 characters.
            authInput.viewInput.filters = arrayOf(InputFilter.LengthFilter(64))
            (authInput.viewInput.addTextChangedListener(
                InputTextWatcher(
                    this@BindingDataFragment,
                    this
                )
            ))

            authInput.viewInput.setOnEditorActionListener(HideKeyboardOnDoneListener(9))
        }

        // The code button and the continue button share one listener class, which tells them apart
        // by its second argument, 0 or 1.
        binding.codeLayout.getBtnAction().setOnClickListener(BindingDataClickListener(this, 0))

        binding.codeLayout.setHintText(getString(com.belbetor.commonui.R.string.verification_code))

        binding.continueButton.setOnClickListener(BindingDataClickListener(this, 1))
    }

    private companion object
}
