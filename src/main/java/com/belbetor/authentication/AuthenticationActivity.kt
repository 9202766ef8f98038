/*
 * Hosts the login and sign-up screens in one navigation graph, picking the start screen from
 * intent extras, and hands the account back to the caller as an activity result. Four coroutines
 * launched in onCreate drive completion: two watch view-model state for login and sign-up success,
 * one forwards passkey-creation events from the security center to the passkey manager, and one
 * handles the passkey manager's request flow. A success either finishes at once or first opens the
 * passkey-enable screen with type 1 (login) or 2 (sign-up), the same codes the request-flow
 * collector maps to finishLogin and finishSignUp. The collectors set loginMethod and account
 * before either finish helper reads them.
 */
package com.belbetor.authentication

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.authentication.databinding.ActivityAuthenticationBinding
import com.belbetor.common.BaseActivity
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.PasskeyUtils
import com.belbetor.passkey.PasskeyManager
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AuthenticationActivity :
    BaseActivity<ActivityAuthenticationBinding, AuthenticationViewModel>(ActivityAuthenticationBinding::inflate) {

    companion object {

        /**
         * The extra keys written here must match the ones read in onCreate and finishLogin. The
         * redirect URL is stored as EXTRA_DESTINATION and is copied back only into a login result.
         */
        fun newIntent(
            context: Context,
            isLogin: Boolean = true,
            redirectedUrl: String? = null,
            loginWith: Int = 0,
            loginAccount: String? = null
        ): Intent {
            return Intent(context, AuthenticationActivity::class.java).apply {
                putExtra("is_login", isLogin)
                putExtra("login_with", loginWith)
                putExtra("login_account", loginAccount)
                putExtra("EXTRA_DESTINATION", redirectedUrl)
            }
        }

        /**
         * Logs a settings-view event whose map stays empty when there is no customer, then a
         * login_success event, and finally returns result 151 with the account.
         */
        private fun finishLogin(activity: AuthenticationActivity) {
            DataAnalysis.trackEvent("userCenter_setting_view", buildMap {
                activity.customerManager.customer?.let { customer ->
                    put("isLogin", "true")
                    put("polo_id", customer.uuid)
                    put("kyc_level", customer.kycInfo?.kycLevel ?: "")
                    put("kyc_country", customer.accountInfo?.signCountry ?: "")
                    put("locale",
                        activity.sharedPreferences.getString("current_languague", "") ?: "")
                }
            })
            DataAnalysis.trackEvent(
                "login_success",
                mapOf(
                    "method" to when (activity.loginMethod) {
                        2 -> "passkey"
                        3 -> "thirdParty"
                        else -> "password"
                    }
                )
            )
            // The launch-time destination goes into the result only when it was supplied.
            val destination = activity.intent.extras?.getString("EXTRA_DESTINATION")
            val data = Intent().apply {
                destination?.let {
                    putExtra("EXTRA_DESTINATION", it)
                }
                putExtra("account", activity.account)
            }

            // Both finish paths use result code 151. The account may be null if no success event
            // has set it.
            activity.setResult(151, data)
            activity.finish()
        }

        /**
         * Logs the locale, which can be null here because mapOf accepts a nullable value, and
         * returns only the account, never a destination.
         */
        private fun finishSignUp(activity: AuthenticationActivity) {
            DataAnalysis.trackEvent("signup_success", mapOf(
                "locale" to activity.sharedPreferences.getString("current_languague", "")
            ))
            val data = Intent().apply {
                putExtra("account", activity.account)
            }

            activity.setResult(151, data)
            activity.finish()
            // This still runs after finish() because finish() only schedules the activity's
            // destruction.
            activity.authenticationDataProvider.clearCachedData()
        }
    }

    @Inject
    lateinit var authenticationActionProvider: AuthenticationActionProvider
    @Inject
    lateinit var authenticationDataProvider: AuthenticationDataProvider
    @Inject
    lateinit var customerManager: CustomerManager
    @Inject
    lateinit var passkeyManager: PasskeyManager
    @Inject
    lateinit var securityCenterManager: SecurityCenterManager
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Assigned only in onCreate when the nav host fragment is found. The navigate and popBackStack
     * calls in the collectors depend on it being set.
     */
    lateinit var navController: NavController
    /**
     * Taken from the second element of each login-success pair and read by finishLogin to name the
     * method.
     */
    private var loginMethod: Int? = null
    private var account: String? = null

    override fun isTouchFocusEnabled(): Boolean = false
    override fun isStartEnabled(): Boolean = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw edge to edge behind a transparent status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT

        // A missing extra defaults to the login screen.
        val isLogin = intent.getBooleanExtra("is_login", true)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment?
        if (navHostFragment != null) {
            val navController = navHostFragment.navController
            val navGraph = navController.navInflater.inflate(R.navigation.nav_graph)
            // The start destination must be chosen before setGraph so the graph opens on the right
            // screen.
            navGraph.setStartDestination(if (isLogin) R.id.loginFragment else R.id.signUpFragment)
            if (isLogin) {
                // Arguments are passed only to the login start screen. login_with defaults to 0
                // and login_account may be null.
                val startDestinationArgs = Bundle().apply {
                    putInt(
                        "login_with",
                        intent.getIntExtra("login_with", 0)
                    )
                    putString(
                        "login_account",
                        intent.getStringExtra("login_account")
                    )
                }
                navController.setGraph(navGraph, startDestinationArgs)
            } else {
                navController.setGraph(navGraph, null)
            }
            val appBarConfiguration = AppBarConfiguration
                .Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
            binding.toolbar.setupWithNavController(navController)
            // Each destination change resets the toolbar's navigation icon and title.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                updateToolbarStyle(destination)
            }

            this.navController = navController
        }

        lifecycleScope.launch {
            // filterNotNull drops states with no success. distinctUntilChanged stops the same pair
            // from running finishLogin again on unrelated state updates. collectLatest cancels an
            // unfinished handler when a new pair arrives.
            viewModel.state.map { it.loginSuccess }.filterNotNull().distinctUntilChanged().collectLatest { pair ->
                val type = pair.first
                loginMethod = pair.second
                when (type) {
                    is AuthenticationViewModel.LoginSuccessType.Success -> {
                        account = type.account
                        finishLogin(this@AuthenticationActivity)
                    }
                    is AuthenticationViewModel.LoginSuccessType.PasskeyEnable -> {
                        account = type.account
                        // The prompt is skipped only when dont_ask_passkey is true. A missing key
                        // counts as false, so the prompt is shown.
                        val hasChecked =
                            sharedPreferences.getBoolean("dont_ask_passkey", false)
                        if (hasChecked) {
                            finishLogin(this@AuthenticationActivity)
                        } else {
                            val bundle = Bundle().apply {
                                // Type 1 marks the login path, and the request-flow collector
                                // later turns it into finishLogin.
                                putInt("type", 1)
                            }
                            navController.navigate(R.id.passkeyEnableAction, bundle)
                        }
                    }
                    // A null type still updates loginMethod but triggers nothing else.
                    null -> {}
                }
            }
        }

        lifecycleScope.launch {
            viewModel.state.map { it.signUpSuccess }.filterNotNull().distinctUntilChanged().collectLatest { signUpResult ->
                account = signUpResult.userInfo?.defaultMaskName
                // On devices without passkey support, sign-up finishes straight away and skips the
                // prompt.
                if (PasskeyUtils.isPasskeySupported(this@AuthenticationActivity)) {
                    val bundle = Bundle().apply {
                        putInt("type", 2)
                    }
                    navController.navigate(R.id.passkeyEnableAction, bundle)
                } else {
                    finishSignUp(this@AuthenticationActivity)
                }
            }
        }

        // Hand passkey creation events from the security center to the passkey manager
        lifecycleScope.launch {
            // Each event is destructured into a business type and verification content. Only
            // CREATE_PASSKEY is acted on.
            securityCenterManager.eventFlow.collectLatest { (bizEvent, verificationContent) ->
                when (bizEvent) {
                    BizType.CREATE_PASSKEY -> {
                        // With inclusive set to false, everything above passkeyEnableFragment is
                        // popped but the fragment itself stays, before the verification is passed
                        // on.
                        navController.popBackStack(R.id.passkeyEnableFragment, false)
                        passkeyManager.submitVerification(bizEvent, verificationContent)
                    }
                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            // Request type 1 finishes as login and 2 as sign-up. Any other value is ignored.
            passkeyManager.requestFlow.collectLatest { requestType ->
                if (requestType == 1) {
                    finishLogin(this@AuthenticationActivity)
                } else if (requestType == 2) {
                    finishSignUp(this@AuthenticationActivity)
                }
            }
        }
    }

    /**
     * Shows the app icon on passkeyEnablePrompt and a back arrow on every other destination. The
     * title is cleared in both cases, which overrides the destination label that
     * setupWithNavController applies.
     */
    private fun updateToolbarStyle(destination: NavDestination) {
        when (destination.id) {
            R.id.passkeyEnablePrompt -> {
                binding.toolbar.navigationIcon = AppCompatResources.getDrawable(this, R.mipmap.ic_app_icon)
                binding.toolbar.title = null
            }
            else -> {
                binding.toolbar.navigationIcon = AppCompatResources.getDrawable(this, R.mipmap.ic_arrow_back)
                binding.toolbar.title = null
            }
        }
    }
}
