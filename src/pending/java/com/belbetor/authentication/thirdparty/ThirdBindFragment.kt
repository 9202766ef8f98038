package com.belbetor.authentication.thirdparty

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import com.velrivex.design.utils.instance
import com.velrivex.design.view.HideKeyboardOnDoneListener
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.belbetor.authentication.R
import com.belbetor.authentication.databinding.FragmentLoginBinding
import com.belbetor.authentication.login.LoginViewModel
import com.belbetor.authentication.utils.errorMessage
import com.belbetor.common.BaseFragment
import com.belbetor.commonui.ICommonDataProvider
import com.belbetor.commonui.popup.MailPopupWindow
import com.belbetor.commonui.utils.createUnderstandSheet
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

class ThirdBindFragment : BaseFragment<FragmentLoginBinding, ThirdBindViewModel>(
    FragmentLoginBinding::inflate
) {

    @Inject
    lateinit var commonDataProvider: ICommonDataProvider

    @Inject
    lateinit var countryCodeManager: CountryCodeManager

    /**
     * Both launchers are registered while the fragment is constructed, because the Activity Result
     * API rejects registration once the fragment has reached STARTED.
     */
    private val startActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CountryResultCallback(this)
    )

    private val securityVerifyLauncher = SecurityVerifyActivity.getLauncherReturnCode(
        this,
        MfaLoginAction(this)
    )

    lateinit var mailPopupWindow: MailPopupWindow

    private var mfaToken: String? = null

    /**
     * The loader is only built on first access, from a region action tagged 0. The region action
     * in setUpViews is a separate instance tagged 1.
     */
    private val lazyLoader by lazy(ThirdBindRegionAction(this, 0))

    override fun observeData() {
        lifecycleScope.launch {
            // The error text is rewritten only when e changes, not on every state emission.
            viewModel.state.distinctUntilChangedBy { it.e }.collectLatest {
                binding.userInfoContainer.errorText = it.e.errorMessage(requireContext())
            }
        }

        lifecycleScope.launch {
            viewModel.state
                .distinctUntilChangedBy { it.f }
                .collectLatest {
                    when (it.f) {
                        null -> binding.passwordInputContainer.errorText = null
                        LoginViewModel.PasswordError.EMPTY -> binding.passwordInputContainer.errorText =
                            context?.getString(R.string.empty_password)
                        LoginViewModel.PasswordError.INCORRECT -> binding.passwordInputContainer.errorText =
                            context?.getString(R.string.incorrect_account_password)
                    }
                }
        }
        // Empty values are dropped, so the welcome-back title only replaces the bind title once a
        // non-empty value arrives. setText fires the watcher added in setUpViews, so a repeated
        // value would re-run it without distinctUntilChanged.
        lifecycleScope.launch {
            viewModel.state
                .map { it.a }
                .distinctUntilChanged()
                .filter { it.isNotEmpty() }
                .collectLatest {
                    showWelcomBack(it)
                }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { Pair(it.a, it.h) }
                .distinctUntilChanged()
                .collect {
                    // The error state is enabled only while h is non-empty. The icon is redrawn
                    // whenever a or h changes.
                    binding.userInfoContainer.updateAuthInput(isErrorEnabled = it.second.isNotEmpty())
                    it.first.colorTint(R.color.CL_T1).setCompoundDrawable(
                        binding.userInfoContainer.integratedAuthInput.authInputLeftIcon
                    )
                }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.h }
                .distinctUntilChanged()
                .collect {
                    // Both null and empty text become null, which clears the error text.
                    binding.userInfoContainer.authInputErrorText =
                        it.errorTextFromId.takeIf { !it.isNullOrEmpty() }
                }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.i }
                .distinctUntilChanged()
                .collect {
                    if (it) {
                        binding.userInfoContainer.regionLayoutVisibility(View.VISIBLE)
                    } else {
                        binding.userInfoContainer.regionLayoutVisibility(View.GONE)
                    }
                }
        }
        // Both j and k drive the same lazyLoader, and null from either one hides it. Whichever
        // emits last decides what is shown.
        lifecycleScope.launch {
            viewModel.state
                .map { it.j }
                .distinctUntilChanged()
                .collect {
                    if (it == null) {
                        lazyLoader.onHide()
                    } else {
                        lazyLoader.updateUiWithLiveData(it)
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.state
                .map { it.k }
                .distinctUntilChanged()
                .collect {
                    if (it == null) {
                        lazyLoader.onHide()
                    } else {
                        lazyLoader.updateUiByInputWords(it)
                    }
                }
        }
        // distinctUntilChanged keeps the same result from being handled twice. Without it, a
        // repeated NeedMfaInfo would launch security verification again.
        lifecycleScope.launch {
            viewModel.state
                .map { it.l }
                .distinctUntilChanged()
                .collect {
                    when (it) {
                        is LoginResult.Success -> {
                            viewModel.reportBuildAndExit(it.password)
                        }
                        is LoginResult.NeedMfaInfo -> {
                            // getBackStackEntry throws if none_land_register is not on the back
                            // stack, so this branch assumes the bind flow was entered through that
                            // destination. If that entry has no arguments, the area code and
                            // contact are passed as null.
                            val fragmentNoneUid = findNavController().getBackStackEntry(R.id.none_land_register).arguments
                            this@ThirdBindFragment.securityVerifyLauncher.launch(
                                SecurityVerifyArgs(
                                    token = it.mfa.token,
                                    account = it.username,
                                    areaCode = fragmentNoneUid?.getString("code"),
                                    contact = fragmentNoneUid?.getString("contact"),
                                    verifyType = SecurityVerifyModel(),
                                    business = SM2Util().generateStringModel().toString())

                            )
                        }
                        is LoginResult.FinishVerify -> {
                            viewModel.reportBuildAndExit(it.password)
                        }
                        is LoginResult.Failure -> {
                            showToast(it.errorMsg.value)
                        }
                        else -> {}
                    }
                }
        }
    }

    private fun showWelcomBack(it: String) {
        binding.run {
            titleText.setText(context?.getText(R.string.welcom_back))
            userInfoContainer.authInput.setText(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The token is restored under the same key that onSaveInstanceState writes. When no state
        // was saved, the token stays null.
        if(savedInstanceState!=null){
            savedInstanceState.getString("key_mfa_token")?.let {
                mfaToken = it
            }
        }
        // Missing keys become empty strings. When there are no arguments at all, w and x keep
        // their current values.
        arguments?.let {
            viewModel.w =it.getString("tempToken") ?: ""
            viewModel.x = it.getString("state") ?: ""

        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mfaToken?.let {
            outState.putString("key_mfa_token", it)
        }
    }


    @Suppress("DEPRECATION")
    override fun setUpViews() {
        binding.run {
            // The login layout is reused for binding, so the title and button text are overridden,
            // the password field is shown and the third-party group is hidden.
            titleText.setText(R.string.bind_account)
            loginButton.setText(R.string.bind)
            passwordInputContainer.visibility = View.VISIBLE
            thirdGroup.visibility = View.GONE
        }
        createUnderstandSheet(requireContext())
        binding.run {
            forgotPasswordText.setOnClickListener(ThirdBindClickListener(this@ThirdBindFragment, 1))
        }
        //设置用户名输入的事件监听
        binding.userInfoContainer.run {
            this.setRegionAction(ThirdBindRegionAction(this@ThirdBindFragment, 1))
            authInput.viewInput.addTextChangedListener(AuthInputTextWatcher(this@ThirdBindFragment, this))
            authInput.viewInput.setOnEditorActionListener(HideKeyboardOnDoneListener(8))
        }
        binding.run {
            // Assigning the array replaces any filters already on the field, leaving instance as
            // the only one.
            passwordInput.viewInput.filters = arrayOf(instance)
            passwordInput.viewInput.setHint(R.string.empty_password)
            passwordInput.viewInput.addTextChangedListener(PasswordTextWatcher(this@ThirdBindFragment))
            loginButton.setOnClickListener(ThirdBindClickListener(this@ThirdBindFragment, 0))
        }
    }

    companion object

}
