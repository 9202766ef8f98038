package com.obvator.poloniex.main.htxauth

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentHtxBindNewLoginBinding
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class HTXBindNewLoginFragment :
    BaseFragment<HTXBindNewLoginViewModel, FragmentHtxBindNewLoginBinding>(
        bindingFactory = FragmentHtxBindNewLoginBinding::inflate,
    ) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initObserveData()
    }

    fun initObserveData() {
        launchWhenStarted {
            // Only a change in htxAccount passes through, so unrelated state updates never trigger
            // another navigate call for the same account. Any non-null account counts as bound and
            // leads to the success screen.
            viewModel.state.map { it.htxAccount }.distinctUntilChanged()
                .collectLatest {
                    if (null != it) {
                        val action =
                            HTXBindNewLoginFragmentDirections.actionHtxBindNewLoginScreenToHtxBindNewLoginSuccessScreen()
                        findNavController().navigate(action)
                    }
                }
        }

        launchWhenStarted {
            // A null countryInfo still reaches the input as a null mobile code rather than being
            // skipped.
            viewModel.state.map { it.countryInfo }.distinctUntilChanged()
                .collectLatest { code ->
                    binding.phoneNumberInput.setFlagText(code?.mobileCode)
                }
        }

        launchWhenStarted {
            // Null entries are dropped here, so only non-null messages produce a toast.
            viewModel.toastMessages.filterNotNull()
                .collectLatest { message ->
                    val context = requireContext()
                    // Blank messages fall back to a generic error text.
                    PoloToast.show(
                        context,
                        message.ifBlank {
                            getString(R.string.something_went_wrong_try_again, -1)
                        },
                        icon = R.drawable.design_ic_circled_error
                    )
                }
        }
    }

    companion object
}
