/*
 * Runs the email security screen. The switch starts checked and hands its changes to
 * EmailCheckedChangeListener, the change-email row hands clicks to EmailChangeClickListener, and
 * the view model's flows drive error toasts and the warning sheet. The sheet field stays null
 * until the second collector in observeData sees a state, and it is rebuilt only when the
 * phone-verification flag changes.
 */
package com.belbetor.securitycenter.email

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.PopUp2BottomSheet
import com.belbetor.common.BaseFragment
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.FragmentEmailBinding
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Hosts the email-verification switch and the change-email entry; turning the switch off asks to
 * confirm the unbinding, which a verification then carries out.
 */
class EmailFragment : BaseFragment<FragmentEmailBinding, EmailViewModel>(FragmentEmailBinding::inflate) {

    companion object {
        const val REQUEST_CODE = 0
    }

    // A verified token for UNBIND_EMAIL unbinds at once; one for PRE_REBIND_EMAIL opens the change.
    internal val resultLauncher = SecurityVerifyActivity.getLauncher(this, EmailAuthCallback(this, 4))

    /**
     * Null whenever phone verification is on; otherwise the change-email entry shows it instead of
     * starting the change.
     */
    internal var sheet: PopUp2BottomSheet? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments persist with the fragment, so each new attach shows this toast again while the
        // flag stays true.
        if (arguments?.getBoolean("email_bind_success") == true) {
            PoloToast.showResource(
                requireContext(),
                R.string.email_successfully_enabled_verification,
                iconId = R.drawable.design_ic_circled_success
            )
        }
    }

    override fun setUpViews() {
        // The switch is checked before the listener is set, so this starting value never reaches
        // EmailCheckedChangeListener.
        binding.emailSwitch.setIsChecked(true)
        binding.emailSwitch.setOnCheckedChangeListener(EmailCheckedChangeListener(this))
        binding.changeEmail.setOnClickListener(EmailChangeClickListener(this))
    }

    override fun observeData() {
        lifecycleScope.launch {
            // An empty message is replaced by the shared network-error string, so the toast never
            // shows blank text.
            viewModel.toastFlow.collectLatest {
                PoloToast.show(
                    requireContext(),
                    it.takeIf { it.isNotEmpty() } ?: getString(com.belbetor.commonui.R.string.network_error),
                    iconId = com.belbetor.commonui.R.drawable.design_ic_circled_error
                )
            }
        }
        lifecycleScope.launch {
            // A missing securityItems counts as phone verification off. With distinctUntilChanged,
            // the values false, false, true build one sheet and then set it back to null.
            viewModel.state
                .map { state ->
                    state.securityItems?.phone == true
                }
                .distinctUntilChanged()
                .collectLatest { enabled ->
                    sheet = if (enabled.not()) {
                        PopUp2BottomSheet(
                            requireContext(),
                            getString(R.string.phone_and_email_required),
                            R.drawable.design_ic_megaphone
                        ).apply {
                            // This is the sheet's only button, and it just closes the sheet.
                            setPositiveButton(getString(R.string.i_understand)) {
                                dismiss()
                            }
                        }
                    } else {
                        null
                    }
                }
        }
    }
}
