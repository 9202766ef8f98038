package com.belbetor.securitycenter.bindingdata

import android.content.Context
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
    private var mailPopupWindow: MailPopupWindow? = null
    private lateinit var countDown: SetUpViewsTimer

    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CountryResultHandler(this)
    )

    override fun observeData() {
        lifecycleScope.launch {
            // distinctUntilChanged means the title and hints are rewritten only when bizType
            // itself changes, not on every state emission.
            viewModel.state.map { it.bizType }.distinctUntilChanged().collectLatest {
                // Both BIND_EMAIL and REBIND_EMAIL switch the input to email mode. Every other
                // type, including unmatched ones, gets phone mode.
                binding.userInfoContainer.setEmailType(
                    it == BizType.BIND_EMAIL || it == BizType.REBIND_EMAIL
                )

                // Types not listed fall to the empty branch and keep whatever texts were set
                // before.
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
            viewModel.state.map { it.countryCode }.distinctUntilChanged().collectLatest {
                // A null country code clears the flag by passing a null mobile code.
                binding.userInfoContainer.setFlagText(it?.mobileCode)
            }
        }

        lifecycleScope.launch {
            // These error collectors have no distinctUntilChanged, so the view is set again on
            // every state emission, even when only other fields changed.
            viewModel.state.map { it.showErrorView }.collect {
                binding.userInfoContainer.setShowErrorView(it)
            }
        }

        lifecycleScope.launch {
            viewModel.state.map { it.errorMessage }.collect {
                binding.userInfoContainer.setBottomError(it)
            }
        }

        lifecycleScope.launch {
            viewModel.state.map { it.verificationError }.collect {
                binding.codeLayout.setErrorItem(getString(com.belbetor.commonui.R.string.verification_code), it)
            }
        }

        lifecycleScope.launch {
            viewModel.eventFlow.commonEventFlow.collect { it.handleFetcherEvent(this@BindingDataFragment) }
        }

        lifecycleScope.launch {
            // The popup is built once and reused. A null binding dismisses it and drops the
            // instance. A false second value only dismisses it, keeping the instance and its
            // updated data.
            viewModel.state.map { it.emailPopupWindowBinding }.collect {
                    if (it == null) {
                        mailPopupWindow?.dismiss()
                        mailPopupWindow = null
                    } else {
                        if (mailPopupWindow == null) {
                            mailPopupWindow =
                                MailPopupWindow(
                                    context = requireContext(),
                                    onSelected = { segment -> viewModel.selectedEmailSuffix(segment) }
                                )
                        }
                        mailPopupWindow?.updateData(it.first)
                        if (!it.second) {
                            mailPopupWindow?.dismiss()
                        }
                    }
                }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The non-null cast throws if "binding_type" is missing or is not a BizType, so callers
        // must always supply it.
        bizType = arguments?.getSerializable("binding_type") as BizType
        // A missing auth token becomes an empty string rather than null.
        authToken = arguments?.getString("binding_auth_token").orEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Needs setUpViews to have run first, because reading the lateinit countDown before it is
        // assigned throws.
        countDown.cancel()
    }

    override fun setUpViews() {
        viewModel.mutableState.update { it.copy(bizType = bizType) }
        viewModel.mutableState.update { it.copy(authToken = authToken) }

        countDown = SetUpViewsTimer(this)

        binding.userInfoContainer.apply {
            setTextWatcher(BindingDataActionRunner(this@BindingDataFragment, 0))

            // Input is capped at 64 characters.
            setMaxLength(64)
            (authInput.viewInput.addTextChangedListener(
                AuthInputTextWatcher(
                    this@BindingDataFragment,
                    this
                )
            ))

            authInput.viewInput.setOnEditorActionListener(HideKeyboardOnDoneListener(9))
        }

        binding.codeLayout.btnAction.setOnClickListener(BindingDataClickListener(this, 0))

        binding.codeLayout.setHintText(getString(com.belbetor.commonui.R.string.verification_code))

        binding.continueButton.setOnClickListener(BindingDataClickListener(this, 1))
    }

    private companion object
}
