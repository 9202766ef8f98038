/*
 * Shows the signed-in user's account on an HTX bind screen, binds it to an HTX authorization, and
 * then either opens a 2FA guide screen or hands control back through a deep link. The caller
 * supplies state, token, redirect URI, optional API email or phone and HTX account through
 * create(), which stores them as fragment arguments. loadLazily reads those arguments back, copies
 * them into the view model's state, wires the confirm and "bind other" buttons, and starts two
 * collectors. One collector drives the confirm button from the loading flag; the other reacts to
 * bind-result events.
 */
package com.obvator.poloniex.main.htxauth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentHtxBindOtherAccountBinding
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class HTXBindOtherAccountFragment :
    BaseLazyLoadFragment<FragmentHtxBindOtherAccountBinding, HTXBindOtherAccountViewModel>(
        FragmentHtxBindOtherAccountBinding::inflate
    ) {
    /**
     * May return null if the theme attribute does not resolve to a color.
     */
    override fun getStatusBarColor(): Int? = requireContext().getThemeColorOrNull(
        R.attr.design_light_white__dark_black
    )

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Padding the root by both bar heights keeps the content clear of the system bars.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var serverManager: ServerManager

    override fun setUpViews() {
        binding.ivBack.setOnClickListener {
            // Finishes the whole hosting activity rather than popping this fragment.
            activity?.finish()
        }
    }

    override fun loadLazily() {
        // Missing string arguments fall back to "", so the state fields copied below are never
        // null; the email and phone values stay nullable.
        val state = arguments?.getString(ARG_STATE) ?: ""
        val token = arguments?.getString(ARG_TOKEN) ?: ""
        val redirectUri = arguments?.getString(ARG_REDIRECT_URI) ?: ""
        val apiEmail = arguments?.getString(ARG_API_EMAIL)
        val apiPhone = arguments?.getString(ARG_API_PHONE)

        // Logs state and redirect URI but not the token.
        Timber.d("HTXBindOtherAccount state = $state;redirectUri = $redirectUri")

        val viewModel = this.viewModel
        val htxAccount = arguments?.getString(ARG_HTX_ACCOUNT)

        val customer = viewModel.customerManager.customer
        val polyEmail = customer?.accountInfo?.email
        val polyPhone =  customer?.accountInfo?.phoneNumber
        // Email wins when it is non-blank; otherwise a non-null phone is shown with its dialing
        // code, so mobile code 44 and phone 7700 give "+44 7700".
        val polyAccount = when {
            !polyEmail.isNullOrBlank() -> polyEmail
            polyPhone != null -> "+${customer?.accountInfo?.mobileCode} $polyPhone"
            else -> ""
        }
        val isKycConsistent = when {
            !polyEmail.isNullOrBlank() && !apiEmail.isNullOrBlank() -> polyEmail == apiEmail
            !polyPhone.isNullOrBlank() && !apiPhone.isNullOrBlank() -> polyPhone == apiPhone
            else -> false
        }


        // Must run before the snapshot below, which reads displayAccount from the state this call
        // writes.
        viewModel.updateState {
            it.copy(
                state = state,
                token = token,
                redirectUri = redirectUri,
                apiEmail = apiEmail,
                apiPhone = apiPhone,
                displayAccount = polyAccount,
                htxAccount = htxAccount.orEmpty()
            )
        }

        // Show the current state
        val currentState = viewModel.state.value
        // Set once from a snapshot, so later changes to displayAccount or showBindOther are not
        // reflected on screen.
        binding.tvAccount.text = currentState.displayAccount
        binding.tvBindOther.isVisible = currentState.showBindOther

        // Bind user
        binding.tvConfirm.setOnClickListener {
           // Reads the state at click time, so the request carries whatever updateState last
           // stored.
           viewModel.htxBindLoginAccount(viewModel.state.value)
        }

        // Try another account
        binding.tvBindOther.setOnClickListener {
            // Another account signs in on the HTX bind login page.
            CommonController.openFragment?.invoke(
                HTXBindNewLoginFragment.create(state, token, redirectUri, htxAccount)
            )
        }

        // Null loading values are dropped, so the button keeps its previous enabled state until a
        // real true or false arrives.
        lifecycleScope.launch {
            viewModel.state
                .map { it.isLoading }
                .filterNotNull()
                .collectLatest { isLoading ->
                    binding.tvConfirm.isEnabled = !isLoading
                }
        }

        lifecycleScope.launch {
            viewModel.eventFlow.collectLatest { event ->
                when (event) {
                    is HTXBindOtherAccountEvent.BindSuccess -> {
                        // The guide screen is chosen only when the event reports consistent KYC
                        // and carries a UID; every other success goes to the deep link.
                        if (event.kycConsistent && event.htxUid != null) {
                            CommonController.openFragment?.invoke(
                                HTXSkip2FaEnableGuideFragment.create(
                                    state = viewModel.state.value.state,
                                    token = viewModel.state.value.token,
                                    redirectUri = viewModel.state.value.redirectUri,
                                    account = viewModel.state.value.htxAccount,
                                    htxUid = event.htxUid
                                )
                            )
                        } else {
                            // Open HTX app after successful binding
                            val deepLinkUrl = "holigeit://open/v1?url=ihuobiglobal://m.hbg.com/loginAuth/poloResult?state=${viewModel.state.value.state}"
                            // Builds the deep link from the state value held in the view model.
                            try {
                                // startActivity throws when no installed app can handle the URI,
                                // which lands in the catch below.
                                val deepLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl))
                                // NEW_TASK launches the target in its own task.
                                deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(deepLinkIntent)
                                // Only reached after startActivity succeeds, so on failure the
                                // user stays on this screen.
                                activity?.finish()
                            } catch (e: Exception) {
                                // Logs the failure and shows a toast; the bind itself has already
                                // succeeded at this point.
                                Timber.d("Failed to open HTX app: ${e.message}")
                                PoloToast.show(
                                    requireContext(),
                                    "Failed to open HTX",
                                    iconId = R.drawable.design_ic_circled_error
                                )
                            }
                        }
                    }
                    
                    is HTXBindOtherAccountEvent.ShowError -> {
                        // Shows the view model's message unchanged.
                        PoloToast.show(
                            requireContext(),
                            event.message,
                            iconId = R.drawable.design_ic_circled_error
                        )
                    }
                }
            }
        }
    }


    companion object {
        private const val ARG_STATE = "arg_state"
        private const val ARG_TOKEN = "arg_token"
        private const val ARG_REDIRECT_URI = "arg_redirect_uri"
        private const val ARG_API_EMAIL = "arg_api_email"
        private const val ARG_API_PHONE = "arg_api_phone"
        private const val ARG_HTX_ACCOUNT = "arg_htx_account"

        /**
         * Null email, phone or account are stored as null, and loadLazily reads them back as null
         * rather than as "".
         */
        fun create(
            state: String,
            token: String,
            redirectUri: String,
            apiEmail: String? = null,
            apiPhone: String? = null,
            htxAccount: String? = null
        ) = HTXBindOtherAccountFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_STATE, state)
                putString(ARG_TOKEN, token)
                putString(ARG_REDIRECT_URI, redirectUri)
                putString(ARG_API_EMAIL, apiEmail)
                putString(ARG_API_PHONE, apiPhone)
                putString(ARG_HTX_ACCOUNT, htxAccount)
            }
        }
    }
}
