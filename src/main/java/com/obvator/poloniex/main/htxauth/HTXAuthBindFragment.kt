/*
 * Shows the screen for binding an HTX authorization. It reads state, token, redirect URI and an
 * optional HTX account from the fragment arguments and copies them into the view model's state.
 * Clicks and the skip-2FA checkbox are wired to view-model calls, each of which receives the
 * current state snapshot. Three coroutines in lifecycleScope then watch the view model: one turns
 * the confirm button on and off while loading, one rebuilds the account notice when the account
 * changes, and one turns each event into opening a fragment or showing a toast. The argument keys
 * written in create must match the keys read in loadLazily.
 */
package com.obvator.poloniex.main.htxauth

import android.os.Bundle
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentHtxAuthBindBinding
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.BaseLazyLoadFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class HTXAuthBindFragment :
    BaseLazyLoadFragment<FragmentHtxAuthBindBinding, HTXAuthBindViewModel>(
        FragmentHtxAuthBindBinding::inflate
    ) {

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var navigationManager: NavigationManager

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_black)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Only the top and bottom are padded, by the bar heights, so the content stays clear of
        // the system bars while horizontal padding stays zero.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun setUpViews() {
        binding.ivBack.setOnClickListener {
            // If the fragment is already detached, activity is null and the tap does nothing.
            activity?.onBackPressed()
        }
    }

    override fun loadLazily() {
        // Missing arguments become empty strings, the HTX account too.
        val state = arguments?.getString("arg_state") ?: ""
        val token = arguments?.getString("arg_token") ?: ""
        val redirectUri = arguments?.getString("arg_redirect_uri") ?: ""
        // The account is left nullable here and only turned into "" by orEmpty below, so a missing
        // account ends up as "" in state, which the account collector treats as no account.
        val htxAccount = arguments?.getString("arg_htx_account")
        viewModel.updateState {
            it.copy(
                state = state,
                token = token,
                redirectUri = redirectUri,
                htxAccount = htxAccount.orEmpty()
            )
        }

        val agreementText = requireContext().getString(R.string.agreement_htx_user_author)
        val keyword = requireContext().getString(R.string.htx_user_author)
        // The keyword is expected to occur inside agreementText and is only highlighted: the
        // privacy-and-authorization agreement page stands only in another version.
        TextUtil.setClickableText(
            agreementText,
            keyword,
            getThemeColor(
                R.attr.design_greenLine,
                requireContext(),
                R.color.design_GRN900
            ),
            binding.tvUserAgreement,
            false,
            false,
        )

        binding.tvBindOther.setOnClickListener {
            // The state value is read when the tap happens, so the view model sees the latest
            // skip2faEnabled and account values.
            viewModel.onBindOtherClick(viewModel.state.value)
        }
        // Toggling only copies the flag into state; it takes effect when a later click passes that
        // state to the view model.
        binding.cbSkip2fa.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateState {
                it.copy(
                    skip2faEnabled = isChecked
                )
            }
        }

        binding.tvConfirm.setOnClickListener {
            viewModel.htxBindConfirm(viewModel.state.value)
        }

        // distinctUntilChanged means the button is touched only when isLoading flips, and
        // disabling it while loading stops further confirm taps until the request finishes.
        lifecycleScope.launch {
            viewModel.state
                .map { it.isLoading }
                .distinctUntilChanged()
                .collectLatest {
                    binding.tvConfirm.isEnabled = !it
                }
        }

        lifecycleScope.launch {
            viewModel.state
                .map { it.htxAccount }
                .distinctUntilChanged()
                .collectLatest {
                    if (it.isEmpty()) {
                        binding.tvAgreement.text = getString(R.string.agreement_htx_account_info)
                    } else {
                        TextUtil.setHighlightText(
                            getString(R.string.agreement_htx_account_info_with_account, it),
                            it,
                            R.style.Design_Body2_SemiBold_v2,
                            binding.tvAgreement.textSize.toInt(),
                            getThemeColor(R.attr.design_text900, requireContext(), R.color.design_GRY900),
                            binding.tvAgreement
                        )
                    }
                }
        }

        lifecycleScope.launch {
            // Every branch ends in a single UI action, and the when covers each event type handled
            // here with no else.
            viewModel.eventFlow.collectLatest { event ->
                when (event) {
                    is HTXAuthBindEvent.NavigateToCreateAccountBind -> {
                        // openFragment is nullable, so if no opener has been registered the
                        // navigation is silently skipped.
                        CommonController.openFragment?.invoke(
                            HTXCreateAccountBindFragment.create(
                                state = event.state,
                                token = event.token,
                                redirectUri = event.redirectUri,
                                // the account to bind: the e-mail, else the phone
                                account = event.email ?: event.phone.orEmpty(),
                                skip2faEnabled = event.skip2faEnabled
                            )
                        )
                    }
                    is HTXAuthBindEvent.NavigateToBindOtherAccount -> {
                        // The api email and phone are passed on separately from htxAccount, so the
                        // next screen gets all three.
                        CommonController.openFragment?.invoke(
                            HTXBindOtherAccountFragment.create(
                                state = event.state,
                                token = event.token,
                                redirectUri = event.redirectUri,
                                apiEmail = event.apiEmail,
                                apiPhone = event.apiPhone,
                                htxAccount = event.htxAccount
                            )
                        )
                    }
                    is HTXAuthBindEvent.NavigateToNewLogin -> {
                        CommonController.openFragment?.invoke(
                            HTXBindNewLoginFragment.create(
                                state = event.state,
                                token = event.token,
                                redirectUri = event.redirectUri,
                                htxAccount = event.htxAccount
                            )
                        )
                    }
                    is HTXAuthBindEvent.ShowError -> {
                        // A blank message marks the "already bound" result; any other message is
                        // the request's own error text.
                        PoloToast.show(
                            requireContext(),
                            event.message.takeUnless { it.isBlank() }
                                ?: requireContext().getString(R.string.error_has_binded),
                            iconId = R.drawable.design_ic_circled_error
                        )
                    }
                }
            }
        }
    }
    companion object {
        /**
         * A null htxAccount is stored as a null string under its key, and loadLazily later turns
         * that into "" through orEmpty.
         */
        fun create(
            state: String,
            token: String,
            redirectUri: String,
            htxAccount: String? = null
        ): HTXAuthBindFragment {
            return HTXAuthBindFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_state", state)
                    putString("arg_token", token)
                    putString("arg_redirect_uri", redirectUri)
                    putString("arg_htx_account", htxAccount)
                }
            }
        }
    }
}
