/*
 * Runs a guide screen in an HTX authorization handoff. The create factory packs state, token,
 * redirect URI, account and uid into the fragment's arguments. loadLazily then copies them into
 * the view model's state and wires the two buttons. Two coroutines observe the view model: one
 * disables both buttons while loading, the other reacts to one-shot events by toasting an error or
 * opening an external deep link. The fragment must be built through create, since loadLazily reads
 * the arguments back by these exact keys.
 */
package com.obvator.poloniex.main.htxauth

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentHtxSkipTwoFaEnableGuideBinding
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class HTXSkip2FaEnableGuideFragment :
    BaseLazyLoadFragment<FragmentHtxSkipTwoFaEnableGuideBinding, HTXSkip2FaEnableGuideViewModel>(
        FragmentHtxSkipTwoFaEnableGuideBinding::inflate
    ) {

    companion object {
        fun create(
            state: String,
            token: String,
            redirectUri: String,
            account: String,
            htxUid: Long
        ): HTXSkip2FaEnableGuideFragment {
            return HTXSkip2FaEnableGuideFragment().apply {
                arguments = bundleOf(
                    "arg_state" to state,
                    "arg_token" to token,
                    "arg_redirect_uri" to redirectUri,
                    "arg_account" to account,
                    "arg_htx_uid" to htxUid
                )
            }
        }
    }

    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Top and bottom padding keep content clear of the status bar and navigation bar; the
        // sides stay at zero.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_black)

    override fun loadLazily() {
        val state = arguments?.getString("arg_state") ?: ""
        val token = arguments?.getString("arg_token") ?: ""
        val redirectUri = arguments?.getString("arg_redirect_uri") ?: ""
        val account = arguments?.getString("arg_account") ?: ""
        // The uid stays null when the key is absent instead of taking getLong's default of 0,
        // while the string arguments fall back to empty.
        val htxUid = arguments?.takeIf { it.containsKey("arg_htx_uid") }
            ?.getLong("arg_htx_uid")

        viewModel.updateState {
            it.copy(
                state = state,
                token = token,
                redirectUri = redirectUri,
                account = account,
                htxUid = htxUid
            )
        }

        binding.tvHtxAccount.text = account

        // Both buttons use the same listener class, told apart only by the integer passed as the
        // second argument.
        binding.tvConfirm.setOnClickListener(HTXSkip2FaEnableGuideClickListener(this, 0))

        binding.tvNotEnable.setOnClickListener(HTXSkip2FaEnableGuideClickListener(this, 1))

        lifecycleScope.launch {
            // distinctUntilChanged means the buttons are reassigned only when loading flips, for
            // example from true to false, not on every state emission.
            viewModel.state.map { it.isLoading }
                .distinctUntilChanged()
                .collectLatest { isLoading ->
                    binding.tvConfirm.isEnabled = !isLoading
                    binding.tvNotEnable.isEnabled = !isLoading
                }
        }

        lifecycleScope.launch {
            viewModel.eventFlow.collectLatest { event ->
                when (event) {
                    is HTXSkip2FaEnableGuideEvent.ShowError -> {
                        PoloToast.show(
                            requireContext(),
                            event.message?.takeUnless { it.isBlank() } ?: getString(R.string.generic_error_message),
                            iconId = R.drawable.design_ic_circled_error
                        )
                    }
                    HTXSkip2FaEnableGuideEvent.ContinueOriginalFlow -> {
                        // Reads the state snapshot current when the event arrives, which holds the
                        // value loadLazily stored.
                        val state = viewModel.state.value.state
                        val redirectUrl =
                            "ihuobiglobal://m.hbg.com/loginAuth/poloResult?state=${state}"
                        // Hand the auth result back to the HTX app through its deep link
                        val deepLink = "holigeit://open/v1?url=${redirectUrl}"

                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            startActivity(intent)

                            // Finishing happens only after startActivity returns, so if launching
                            // throws, the screen stays open and the toast below is shown.
                            activity?.finish()
                        } catch (e: Exception) {
                            // Any Exception lands here, including the case where no installed app
                            // handles the link's scheme.
                            Timber.d("Failed to open HTX app: ${e.message}")
                            PoloToast.show(
                                requireContext(),
                                getString(R.string.generic_error_message),
                                iconId = R.drawable.design_ic_circled_error
                            )
                        }
                    }

                }
            }
        }
    }

    override fun setUpViews() {
        binding.ivBack.setOnClickListener {
            // The back button finishes the whole hosting activity rather than popping this
            // fragment.
            requireActivity().finish()
        }
    }
}
