/*
 * Runs a sign-up screen where the user enters an email or phone number, a password and an optional
 * referral code. Text watchers and listeners push each edit into the view model with updateState,
 * and observeData starts one coroutine per slice of that state. Each slice is mapped and passed
 * through distinctUntilChanged, so a view is only touched when its own value changes. The
 * third-party token, third-party state and presignup token are kept in fields and carried across
 * recreation in the saved-instance bundle. rewardAnim and errorBottomSheet are lateinit fields
 * assigned in setUpViews, so onResume, onPause and handleSignUpError throw if they run before
 * setUpViews.
 */
package com.belbetor.authentication.register

import com.belbetor.authentication.common.UserInfoError
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.animation.addListener
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.utils.emoji4ByteFilter as filter
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.design.widgets.PopUpBottomSheet
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.google.android.material.tabs.TabLayout
import com.belbetor.authentication.AuthenticationActionProvider
import com.belbetor.authentication.R
import com.belbetor.authentication.databinding.FragmentSignUpBinding
import com.belbetor.common.AuthType
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.commonui.country.CountrySelectionActivity
import com.belbetor.commonui.popup.MailPopupWindow
import com.belbetor.commonui.utils.createUnderstandSheet
import com.belbetor.commonui.utils.showAuthError
import com.belbetor.securityverify.SecurityVerifyActivity
import javax.inject.Inject
import com.belbetor.authentication.utils.errorMessage
import com.belbetor.authentication.utils.validateInput
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

/**
 * The listeners, watchers and observers built here each take this fragment as a constructor
 * argument.
 */
class SignUpFragment : BaseFragment<FragmentSignUpBinding, SignUpViewModel>(FragmentSignUpBinding::inflate) {

    @field:Inject
    lateinit var authenticationActionProvider: AuthenticationActionProvider

    /**
     * Assigned in setUpViews. Any use before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var errorBottomSheet: PopUpBottomSheet

    @field:Inject
    lateinit var countryCodeManager: CountryCodeManager

    /**
     * Lazy, because requireContext only works once the fragment is attached. The service is looked
     * up on first access and then reused.
     */
    private val inputMethodManager by lazy {
        requireContext().getSystemService(InputMethodManager::class.java)
    }

    /**
     * Created in setUpViews and driven by onResume and onPause.
     */
    internal lateinit var rewardAnim: ObjectAnimator

    internal var mailPopupWindow: MailPopupWindow? = null

    /**
     * registerForActivityResult has to be called before the fragment is created, so the launcher
     * is built as a field initializer rather than when it is used.
     */
    internal val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CountrySelectResultListener(this))

    /**
     * Restored from the saved bundle only. Unlike the third-party values, it has no fallback to
     * the arguments.
     */
    internal var presignupToken: String? = null
    internal var thirdToken: String? = null
    internal var thirdState: String? = null

    @field:Inject
    lateinit var sharedPreferences: SharedPreferences

    internal val securityVerifyLauncher = SecurityVerifyActivity.getLauncherReturnCode(this, SignUpSubmitHandler(this))

    // These two codes offer a switch to the login page instead of the generic error sheet
    fun handleSignUpError(code: Int, message: String?) {
        // Every code other than these two goes to the shared error sheet built in setUpViews.
        if (code != 11449 && code != 11498) {
            showAuthError(requireContext(), code, message, false, errorBottomSheet)
            return
        }
        val context = requireContext()
        // A null message falls back to a generic retry text.
        val content = message ?: getString(R.string.something_went_wrong_try_again)
        val buttonText = getString(R.string.log_in_click)
        // The login action is a back press sent through the activity's dispatcher.
        val onLogin = { requireActivity().onBackPressedDispatcher.onBackPressed() }
        val sheet = PopUpBottomSheet(
            context,
            com.belbetor.commonui.R.drawable.design_ic_dialog_speaker,
            content = content
        )
        // The sheet is dismissed before the back press is dispatched.
        sheet.showOkButton(buttonText) {
            sheet.dismiss()
            onLogin()
        }
        // The sheet's close button cancels.
        val onCancel = { sheet.dismiss() }
        sheet.binding.ibClose.setOnClickListener { onCancel() }
        sheet.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On restore, the bundle wins and the arguments are the fallback. onSaveInstanceState
        // writes only non-null values. So a token that was null when saved has no key in the
        // bundle, and it is read from the arguments again.
        if (savedInstanceState != null) {
            thirdToken = savedInstanceState.getString("arg_third_token")
                ?: arguments?.getString("arg_third_token")
            thirdState = savedInstanceState.getString("arg_third_state")
                ?: arguments?.getString("arg_third_state")
            presignupToken = savedInstanceState.getString("key_presignup_token")
        } else {
            arguments?.let {
                thirdToken = it.getString("arg_third_token")
                thirdState = it.getString("arg_third_state")
            }
        }
        // The restricted-region check runs only when there is no third-party token.
        if (thirdToken == null) {
            viewModel.isRestrictRegionCheck()
        }
        // Missing locale preference is reported as an empty string.
        DataAnalysis.trackEvent(
            "signup_view",
            mapOf("locale" to sharedPreferences.getString("current_languague", ""))
        )
    }

    override fun onPause() {
        super.onPause()
        // end() jumps to the final keyframe, which is 0F. This leaves llReward at translation 0
        // instead of partway through a bounce.
        rewardAnim.end()
    }

    override fun onResume() {
        super.onResume()
        rewardAnim.start()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null fields are skipped, so on restore an absent key means the value was null.
        thirdToken?.let { outState.putString("arg_third_token", it) }
        thirdState?.let { outState.putString("arg_third_state", it) }
        presignupToken?.let { outState.putString("key_presignup_token", it) }
    }

    override fun setUpViews() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Bound to viewLifecycleOwner, so the listener is dropped with the view. It hides the
        // reward row while the keyboard is open.
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner,
            KeyboardVisibilityEventListener { isOpen ->
                binding.llReward.visibility = if (isOpen) View.GONE else View.VISIBLE
            }
        )

        binding.authTypeTab.setViewVisibility(true, true)
        // Tab index 0 is email and 1 is phone. The observer that selects tabs from authType relies
        // on this same order.
        binding.authTypeTab.addTab(binding.authTypeTab.newTab().setText(R.string.email), 0)
        binding.authTypeTab.addTab(binding.authTypeTab.newTab().setText(R.string.phone), 1)

        binding.authTypeTab.addOnTabSelectedListener(AuthTypeTabListener(this))

        binding.referralCodeInput.viewInput.hint = getString(R.string.referral_code_get_off_hint)
        binding.referralCodeGetOff.text = getString(R.string.referral_code_get_off)
        errorBottomSheet = createUnderstandSheet(requireContext())

        binding.userInfoContainer.apply {
            // Two watchers sit on this input: one mirrors the text into state, and the one added
            // below handles email suggestions.
            authInput.viewInput.addTextChangedListener(afterTextChanged = { text ->
                viewModel.updateState { it.copy(userInfo = text?.toString().orEmpty()) }
            })
            // An email being typed gets its domain suggestions.
            authInput.viewInput.addTextChangedListener(EmailInputWatcher(this@SignUpFragment, this))
            authInput.viewInput.apply {
                imeOptions = EditorInfo.IME_ACTION_DONE
                // Returning false keeps the default editor-action handling as well as clearing
                // focus.
                setOnEditorActionListener { view, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        view.clearFocus()
                    }
                    false
                }
            }
        }

        binding.passwordWidget.passwordInput.viewInput.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            addTextChangedListener(PasswordUpdateWatcher(this@SignUpFragment))
            setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    view.clearFocus()
                }
                false
            }
        }

        // Each clickable view gets its own listener instance, told apart by the integer argument.
        binding.referralCodeTitleContainer.setOnClickListener(SignUpClickListener(this, 0))

        binding.referralCodeInput.viewInput.apply {
            // Rejects what the imported filter blocks and caps the code at 8 characters.
            filters = arrayOf(filter, InputFilter.LengthFilter(8))
            addTextChangedListener(afterTextChanged = { text ->
                viewModel.updateState { it.copy(referralCode = text?.toString().orEmpty()) }
            })
        }

        binding.signUpButton.setOnClickListener(SignUpClickListener(this, 1))
        binding.gotoLoginButton.setOnClickListener(SignUpClickListener(this, 2))

        // The same literal is both the format argument and the text to highlight, so the two must
        // be changed together.
        val text = getString(R.string.registration_rewards, "$711")
        TextUtil.setHighlightText(
            text,
            "$711",
            R.style.Design_Body3_SemiBold_v2,
            binding.tvReward.textSize.toInt(),
            getThemeColor(R.attr.design_greenLine, requireContext(), R.color.design_GRN900),
            binding.tvReward
        )
        ViewUtils.onClick(binding.llReward) {
            SignUpFragmentAction(this, 0)()
        }
        // 定义动画
        val weixin_bottom_dislocation = ViewUtils.dpToPixels(5F)
        // The keyframes 0, d, 0, d, 0 over 1000 ms with a linear interpolator give two 5 dp
        // bounces, each step about 250 ms. The animation starts 1500 ms after start() and plays
        // once per start, because repeatCount is 0.
        rewardAnim = ObjectAnimator.ofFloat(
            binding.llReward,
            View.TRANSLATION_Y,
            0F, weixin_bottom_dislocation.toFloat(), 0F, weixin_bottom_dislocation.toFloat(),
            0F
        ).apply {
            addListener(AnimatorEndListener(this@SignUpFragment))
            duration = 1000
            startDelay = 1500
            repeatCount = 0
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Each collector suspends until its scope is cancelled, so each one needs its own launch.
     * Putting two in one coroutine would starve the second.
     */
    override fun observeData() {
        lifecycleScope.launch { observeCountryCode() }
        lifecycleScope.launch { observeUserInput() }
        lifecycleScope.launch { SignUpFragmentUserInfoErrorObserver(this@SignUpFragment).invokeSuspend() }
        lifecycleScope.launch { SignUpFragmentPasswordTextObserver(this@SignUpFragment).invokeSuspend() }
        lifecycleScope.launch { SignUpFragmentPasswordStateObserver(this@SignUpFragment).invokeSuspend() }
        lifecycleScope.launch { observeCountryCodeResults() }
        lifecycleScope.launch { observeAuthType() }
        lifecycleScope.launch {
            // Tab positions are the auth types: 0 email, 1 phone. Selecting the already-selected
            // tab only reaches onTabReselected, so this does not reset the form again.
            viewModel.state.map { it.authType }.distinctUntilChanged().collect {
                binding.authTypeTab.getTabAt(if (it == AuthType.Email) 0 else 1)?.select()
            }
        }
        lifecycleScope.launch {
            // Sign-up is enabled only when every condition holds. For example, a valid email with
            // a non-empty password that fails isPasswordValid still gives false, and the button
            // stays disabled.
            viewModel.state.map {
                !it.userInfo.isNullOrEmpty() && it.userInfoError == null &&
                    !it.password.isNullOrEmpty() && it.passwordState.isPasswordValid()
            }.distinctUntilChanged().collect { binding.signUpButton.isEnabled = it }
        }
        lifecycleScope.launch {
            // While loading, the button keeps its enabled look but ignores taps. This flag is
            // separate from the isEnabled flag set above.
            viewModel.state.map { it.isLoading }.distinctUntilChanged().collect { binding.signUpButton.isClickable = !it }
        }
        lifecycleScope.launch { observeEffects() }
        lifecycleScope.launch { observeSignUpResults() }
    }

    private suspend fun observeCountryCode() {
        viewModel.state
            .map { it.countryInfo }
            .distinctUntilChanged()
            .collectLatest { code ->
                binding.userInfoContainer.setFlagText(code?.mobileCode)
            }
    }

    private suspend fun observeUserInput() {
        viewModel.state
            .map { it.userInfo }
            .distinctUntilChanged()
            .collectLatest { _ ->
                // Re-validate the current input against the selected auth type
                viewModel.run {
                    // The full current state is read, not only the collected userInfo, so
                    // validation uses the current authType. Only a change of userInfo triggers
                    // this re-validation, not a change of authType on its own.
                    val state = viewModel.state.value
                    updateUserInfoError(validateInput(state.userInfo, state.authType))
                }
            }
    }

    /**
     * Returns a suspend lambda rather than acting directly, so an observer can call it with each
     * emitted error value.
     */
    internal fun userInfoErrorHandler(): suspend (UserInfoError?) -> Unit = { e ->
        binding.userInfoContainer.setErrorText(errorMessage(e, requireContext()))
    }

    companion object
}
