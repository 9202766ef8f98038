/*
 * Drives the Google Authenticator setup screen by turning view model state into a rendered QR
 * code, the shown secret, the continue button's loading and enabled states, and error toasts.
 * Input flows the other way: each edit of the authenticator field goes to the view model through
 * updateGaCode. Updated state then feeds back into the enable check. Each aspect of state is
 * collected in its own coroutine, and most of them apply distinctUntilChanged, so a view is
 * touched only when its own value changes.
 */
package com.belbetor.securitycenter.ga.details

import android.text.Editable
import android.text.TextWatcher
import com.bumptech.glide.Glide
import com.velrivex.android.shared.qrcode.QrEncoder
import com.velrivex.design.view.PoloToast
import com.belbetor.common.BaseFragment
import com.belbetor.commonui.utils.highlightMfaInfo
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.FragmentGaDetailsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class GADetailsFragment :
    BaseFragment<FragmentGaDetailsBinding, GADetailsViewModel>(FragmentGaDetailsBinding::inflate) {

    companion object {
        const val zeroIndex = 0
    }

    override fun observeData() {
        lifecycleScope.launch {
            // distinctUntilChanged stops the QR bitmap from being encoded again when other state
            // fields change, and collectLatest drops an unfinished render once a newer code
            // arrives.
            viewModel.state.mapNotNull { it.qrCode }.distinctUntilChanged().collectLatest { qrCode ->
                val qrCodeSize = resources.getDimensionPixelSize(R.dimen.design_qr_code_size)
                val bitmap = QrEncoder.encode(qrCodeSize, qrCode)
                Glide.with(this@GADetailsFragment)
                    .load(bitmap)
                    .into(binding.qrCode)
            }
        }

        lifecycleScope.launch {
            viewModel.state.mapNotNull { it.secret }.distinctUntilChanged().collectLatest { secret ->
                binding.copyCodeWidget.text = secret
            }
        }

        lifecycleScope.launch {
            // A null or empty message falls back to the generic network error text, so a null
            // emission still shows network_error.
            viewModel.toastFlow.collectLatest {
                PoloToast.show(
                    requireContext(),
                    if (it.isNullOrEmpty()) getString(com.belbetor.commonui.R.string.network_error) else it,
                    iconId = com.belbetor.commonui.R.drawable.design_ic_circled_error
                )
            }
        }

        lifecycleScope.launch {
            // Filtering repeats means an unchanged flag does not restart or stop the button's
            // loading state on each state emission.
            viewModel.state.map { it.isLoading }.distinctUntilChanged().collectLatest { isLoading ->
                if (isLoading.not()) {
                    binding.continueButton.stopLoading()
                } else {
                    binding.continueButton.startLoading()
                }
            }
        }

        lifecycleScope.launch {
            // The button is enabled only when all conditions hold: gaCode "12345" or an empty QR
            // code or secret disables it, while "123456" with both present enables it.
            viewModel.state.map {
                // A Google Authenticator code has exactly six digits
                it.qrCode.isNotEmpty() && it.secret.isNotEmpty() &&
                    !it.gaCode.isNullOrEmpty() && it.gaCode.length == 6
            }.distinctUntilChanged().collectLatest { enable ->
                binding.continueButton.isEnabled = enable
            }
        }
    }

    override fun setUpViews() {

        // The copy widget and the continue button share one listener class and differ only in the
        // integer passed, 1 here and 0 below.
        binding.copyCodeWidget.setOnClickListener(
            GADetailsClickListener(
                this,
                1
            )
        )

        with(binding.authenticator) {
            this.setHintText(getString(R.string.authenticator_code))
            viewInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit, deletions included, sends the field's whole current text, so the
                    // view model's gaCode follows what is typed.
                    viewModel.updateGaCode(s.toString())
                }
            })
            // The field's action button, labelled as paste on the next line, is handled by
            // DeviceIdCallback.
            onActionClick = DeviceIdCallback(this@GADetailsFragment)
            getBtnAction().setText(R.string.paste)
        }

        binding.continueButton.setOnClickListener(
            GADetailsClickListener(
                this,
                0
            )
        )

        val googleAuthenticator = requireContext().getString(com.belbetor.commonui.R.string.google_authenticator)
        val texts = getString(
            R.string.authenticator_code_verify_message,
            googleAuthenticator
        )
        // The authenticator name is passed separately from the formatted message so that
        // highlightMfaInfo can mark it inside that text.
        binding.textEnterGa.text = highlightMfaInfo(requireContext(), googleAuthenticator, texts)
    }
}
