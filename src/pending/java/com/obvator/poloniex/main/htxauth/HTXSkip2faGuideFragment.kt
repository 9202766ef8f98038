/*
 * Shows a guide screen for the HTX 2FA-skip step, taking an account and auth state from arguments
 * built by create. On lazy load it seeds the view model state, shows the account, and starts two
 * collectors: a success emission closes the screen and a non-null error shows a toast. Button taps
 * call into the view model. The back arrow, system back and success all leave through
 * navigateBack.
 */
package com.obvator.poloniex.main.htxauth

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentHtxSkip2faGuideBinding
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.authentication.HtxSkip2faGuideHost
import com.belbetor.common.BaseLazyLoadFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class HTXSkip2faGuideFragment : BaseLazyLoadFragment<FragmentHtxSkip2faGuideBinding,
    HTXSkip2faGuideViewModel>(FragmentHtxSkip2faGuideBinding::inflate) {

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColor(R.attr.design_light_white__dark_black)
    }

    /**
     * 根布局和bottomActionContainer需要处理沉浸式状态栏和底部导航栏的高度
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusHeight: Int,
        navigationHeight: Int,
    ) {
        // 顶部
        binding.root.setPadding(0, statusHeight, 0, 0)
        // 底部
        binding.bottomActionContainer.setPadding(0, 0, 0, navigationHeight)
    }

    override fun onLazyLoad() {
        // Missing arguments fall back to empty strings, so the state never holds null.
        val account = arguments?.getString(ARG_ACCOUNT).orEmpty()
        val authState = arguments?.getString(ARG_AUTH_STATE).orEmpty()
        viewModel.updateState {
            HTXSkip2faGuideUiState(
                account = account,
                authState = authState,
            )
        }

        // The label is set once here and not observed, so later state changes do not update it.
        binding.tvAccount.text = viewModel.state.value.account

        lifecycleScope.launch {
            viewModel.successFlow.collectLatest {
                navigateBack()
            }
        }

        lifecycleScope.launch {
            // Null errors are dropped, and a blank message such as "" or "  " is shown as the
            // generic error text instead.
            viewModel.errorFlow.filterNotNull().collectLatest {
                PoloToast.show(
                    requireContext(),
                    it.ifBlank { getString(R.string.generic_error_message) },
                    iconId = R.drawable.design_ic_circled_error,
                )
            }
        }
    }

    override fun setUpViews() {
        binding.ivBack.setOnClickListener {
            navigateBack()
        }
        binding.tvSkip.setOnClickListener {
            viewModel.enableSkip2fa()
        }
        binding.tvEnable.setOnClickListener {
            viewModel.skip2fa()
        }
    }

    /**
     * Tries the exits in a fixed order and stops at the first one that applies: the host
     * activity's dismissGuide, then CommonController.finish if it is set, and otherwise a pop of
     * the parent back stack.
     */
    fun navigateBack() {
        (activity as? HtxSkip2faGuideHost)?.let { host ->
            host.dismissGuide()
            return
        }
        CommonController.finish?.let { finish ->
            finish.invoke()
            return
        }

        // 默认兜底返回
        parentFragmentManager.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so the callback is removed along with the view;
        // because it is enabled, system back runs navigateBack instead of the default handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })
    }

    companion object {
        private const val ARG_ACCOUNT = "arg_account"
        private const val ARG_AUTH_STATE = "arg_auth_state"

        /**
         * Null inputs are stored as empty strings, so both argument keys are always present.
         */
        fun create(
            account: String?,
            authState: String?,
        ) = HTXSkip2faGuideFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ACCOUNT, account.orEmpty())
                putString(ARG_AUTH_STATE, authState.orEmpty())
            }
        }
    }

}
