/*
 * Shows the result screen after a security confirmation: the view model's state flow fills the
 * title, a success toast and an icon, and the back button returns to settings. Each of the three
 * coroutines maps state to one field and drops repeated values, so a change in one field updates
 * only its own view.
 */
package com.belbetor.securitycenter.result

import androidx.navigation.fragment.findNavController
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.common.BaseFragment
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.FragmentConfirmationResultBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ConfirmationResultFragment :
    BaseFragment<FragmentConfirmationResultBinding, UnbindConfirmationViewModel>(
        inflate = FragmentConfirmationResultBinding::inflate
    ) {

    companion object {
        const val defaultValue = 0
    }

    override fun setUpViews() {
        binding.apply {
            backButton.setOnClickListener {
                // popBackStack returns false when settingsFragment is not on the back stack; only
                // then does the click fall back to the logout action.
                if (!findNavController().popBackStack(R.id.settingsFragment, false)) {
                    findNavController().navigate(ConfirmationResultFragmentDirections.actionLogout())
                }
            }
        }
    }

    override fun observeData() {
        lifecycleScope.launch {
            viewModel.state
                .map {
                    it.title
                }
                .distinctUntilChanged()
                .collectLatest {
                    binding.title.text = it

                }
        }
        // 验证结果提示
        lifecycleScope.launch {
            // distinctUntilChanged lets the first value through, so the toast also shows when
            // collection starts, not only on later changes.
            viewModel.state
                .map { it.confirmationToastMessage }
                .distinctUntilChanged()
                .collectLatest {
                    PoloToast.show(
                        requireContext(),
                        it,
                        PoloToast.Duration.AUTO,
                        R.drawable.design_ic_circled_success
                    )
                }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.bizType }
                .distinctUntilChanged()
                .collectLatest {
                    // The icon is a theme attribute resolved against the current theme; if that
                    // gives null, ?.let skips the update and the image keeps its previous
                    // drawable.
                    requireContext().getThemeDrawable(
                        when (it) {
                            BizType.UNBIND_GA -> R.attr.ic_remove_google_authenticator
                            BizType.UNBIND_PHONE -> R.attr.ic_remove_phone
                            BizType.REBIND_EMAIL -> R.attr.ic_email_binded
                            BizType.REBIND_PHONE -> R.attr.ic_phone_binded
                            else -> R.attr.ic_remove_google_authenticator
                        }
                    )?.let { drawable ->
                        binding.image.setImageDrawable(drawable)
                    }
                }
        }
    }
}
