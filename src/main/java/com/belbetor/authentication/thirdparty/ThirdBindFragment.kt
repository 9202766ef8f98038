/*
 * Binds a third-party sign-in to an existing account by reusing the login layout and retitling it
 * for binding. onCreate copies the temporary token and state from the arguments into the view
 * model. setUpViews hands the input and button events to helper classes that receive the fragment.
 * observeData runs separate coroutines on the view model's state, each reacting only when its own
 * slice changes, plus the login, loading and toast collectors. Two activity-result launchers are
 * registered as fields, and the verification token survives recreation through the saved instance
 * state.
 */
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
import com.belbetor.common.AuthType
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
     * Registering in a field initializer runs during construction, which satisfies the rule that
     * registerForActivityResult be called before the fragment is created; results go to
     * CountryResultCallback, which holds this fragment.
     */
    internal val startActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CountryResultCallback(this)
    )

    /**
     * Launches SecurityVerifyActivity; the returned result is handled by MfaLoginAction, which
     * also holds this fragment.
     */
    internal val securityVerifyLauncher = SecurityVerifyActivity.getLauncherReturnCode(
        this,
        MfaLoginAction(this)
    )

    var mailPopupWindow: MailPopupWindow? = null

    /**
     * Written to the saved state under key_mfa_token and read back in onCreate, so it survives
     * recreation; it stays null until something assigns it.
     */
    internal var mfaToken: String? = null

    override fun observeData() {
        lifecycleScope.launch {
            // The error text is rewritten only when the error changes, not on every state emission.
            viewModel.state.distinctUntilChangedBy { it.userInfoError }.collectLatest {
                binding.userInfoContainer.setErrorText(errorMessage(it.userInfoError, requireContext()))
            }
        }

        lifecycleScope.launch {
            viewModel.state
                .distinctUntilChangedBy { it.passwordError }
                .collectLatest {
                    // The when covers null and both PasswordError values. context?.getString
                    // yields null while detached, which clears the error text instead of throwing.
                    when (it.passwordError) {
                        null -> binding.passwordInputContainer.errorText = null
                        LoginViewModel.PasswordError.EMPTY -> binding.passwordInputContainer.errorText =
                            context?.getString(R.string.empty_password)
                        LoginViewModel.PasswordError.INCORRECT -> binding.passwordInputContainer.errorText =
                            context?.getString(R.string.incorrect_account_password)
                    }
                }
        }
        // Only a cached account replaces the bind title with the welcome-back title.
        lifecycleScope.launch {
            // Non-cached states map to "", which the filter drops. Because distinctUntilChanged
            // runs before the filter, the sequence "a", "", "a" shows the title twice, while a
            // repeated "a" shows it once.
            viewModel.state
                .map { if (it.isAccountCached) it.userInfo.orEmpty() else "" }
                .distinctUntilChanged()
                .filter { it.isNotEmpty() }
                .collectLatest {
                    showWelcomBack(it)
                }
        }
        // Email mode is switched on only for AuthType.Email; every other type passes false.
        lifecycleScope.launch {
            viewModel.state
                .map { it.authType }
                .distinctUntilChanged()
                .collect { binding.userInfoContainer.setEmailType(it == AuthType.Email) }
        }
        // The bound account signs in: straight away, or after the verification its items ask for.
        lifecycleScope.launch { observeThirdLogin() }
        // Each collector gets its own coroutine because a collecting call can suspend for as long
        // as it collects, which would hold back any collector started after it in the same launch.
        lifecycleScope.launch { setLoginLoading() }
        lifecycleScope.launch { observeToasts() }
    }

    /**
     * Replaces the bind title and fills the account input with the cached text.
     */
    private fun showWelcomBack(it: String) {
        binding.run {
            titleText.setText(context?.getText(R.string.welcom_back))
            userInfoContainer.authInput.setContent(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a restored instance carries the token, so on a fresh start mfaToken keeps its null
        // value.
        if(savedInstanceState!=null){
            savedInstanceState.getString("key_mfa_token")?.let {
                mfaToken = it
            }
        }
        arguments?.let {
            // Missing keys become empty strings, so neither field is set to null; without
            // arguments, both fields keep their previous values.
            viewModel.bindToken = it.getString("tempToken") ?: ""
            viewModel.bindSecret = it.getString("state") ?: ""

        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null token writes no key, so the restore in onCreate then leaves mfaToken null.
        mfaToken?.let {
            outState.putString("key_mfa_token", it)
        }
    }


    @Suppress("DEPRECATION")
    override fun setUpViews() {
        binding.run {
            // The login screen's title and button text are replaced, the password field is shown
            // and thirdBandGroup is hidden.
            titleText.setText(R.string.bind_account)
            loginButton.setText(R.string.bind)
            passwordInputContainer.visibility = View.VISIBLE
            thirdBandGroup.visibility = View.GONE
        }
        createUnderstandSheet(requireContext())
        binding.run {
            // One listener class serves both buttons: the integer passed, 1 here and 0 on the
            // login button, tells it which case it is handling.
            forgotPasswordText.setOnClickListener(ThirdBindClickListener(this@ThirdBindFragment, 1))
        }
        //设置用户名输入的事件监听
        binding.userInfoContainer.run {
            // A new ThirdBindRegionAction is built and invoked on every flag click.
            this.setOnFlagClickListener { ThirdBindRegionAction(this@ThirdBindFragment, 1)() }
            authInput.viewInput.addTextChangedListener(ThirdBindTextWatcher(this@ThirdBindFragment))
            // Both watchers stay attached to the same input and receive each text change in the
            // order they were added.
            authInput.viewInput.addTextChangedListener(ThirdBindMailWatcher(this@ThirdBindFragment, this))
            authInput.viewInput.setOnEditorActionListener(HideKeyboardOnDoneListener(8))
        }
        binding.run {
            // Assigning the array replaces any filters the layout defined, leaving instance as the
            // only filter.
            passwordInput.viewInput.filters = arrayOf(instance)
            passwordInput.viewInput.setHint(R.string.empty_password)
            loginButton.setOnClickListener(ThirdBindClickListener(this@ThirdBindFragment, 0))
        }
    }

    companion object

}
