/*
 * Hosts the security-center navigation graph and turns verification outcomes into screen changes.
 * onCreate reads the extras written by newIntent, picks a start destination from bizType, installs
 * the graph and toolbar, then launches coroutines that collect events from the security center
 * manager and the passkey manager and map each one to a navigate or popBackStack call.
 * navController is the shared state behind every route: it is assigned only inside the graph setup
 * in onCreate, and onActivityResult and all collectors depend on it. Each creation also records an
 * analytics view event.
 */
package com.belbetor.securitycenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.belbetor.authentication.ActivityNavigationListener
import com.belbetor.common.BaseActivity
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.passkey.PasskeyManager
import com.belbetor.securitycenter.changepassword.result.ChangePasswordResultFragment
import com.belbetor.securitycenter.databinding.ActivitySecurityCenterBinding
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements the change-password result listener so that closing the result screen also closes
 * this activity.
 */
class SecurityCenterActivity :
    BaseActivity<ActivitySecurityCenterBinding, SecurityCenterViewModel>(ActivitySecurityCenterBinding::inflate),
    ChangePasswordResultFragment.Listener {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var securityCenterManager: SecurityCenterManager

    @Inject
    lateinit var passkeyManager: PasskeyManager

    @Inject
    lateinit var securityCenterActionProvider: SecurityCenterActionProvider

    /**
     * Filled from the "is_otc" extra in onCreate, defaulting to false when the extra is absent.
     */
    var isOtc: Boolean = false

    /**
     * Chooses the start destination in onCreate: BIND_GA opens the GA intro, while null or any
     * type without its own branch falls to the security overview.
     */
    var bizType: BizType? = null

    /**
     * When non-null at a BIND_EMAIL event, the user is sent to the GA intro instead of the email
     * success page, and it is cleared at that point, so only the first such event redirects.
     */
    var nextBizType: BizType? = null

    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads. A null bizType or
         * nextBizType comes back from getSerializableExtra as null, and onCreate then leaves the
         * property unset.
         */
        fun newIntent(
            context: Context,
            isOtcTradingSet: Boolean = false,
            bizType: BizType? = null,
            nextBizType: BizType? = null
        ): Intent {
            return Intent(context, SecurityCenterActivity::class.java).apply {
                putExtra("is_otc", isOtcTradingSet)
                putExtra("bizType", bizType)
                putExtra("nextBizType", nextBizType)
            }
        }

        val topLevelDestinationIds = listOf(
            R.id.securityFragment,
            R.id.passkeyListFragment,
            R.id.passkeyEnableFragment,
            R.id.accountActivityFragment
        )
    }

    /**
     * Assigned at the end of the graph setup in onCreate; in Kotlin, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    override fun isStartEnabled(): Boolean = false

    /**
     * The activity is handed to the provider as a WeakReference before finish(), so the provider
     * can reach it without keeping a finished activity from being collected.
     */
    override fun onResultClosed() {
        securityCenterActionProvider.registerActivityRef(WeakReference<Activity>(this))
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            val authToken = data.getStringExtra("auth_token")
            // A missing token ends handling here, so the binding screen never opens without one.
            if (authToken != null) {
                when (requestCode) {
                    1001 -> {
                        val args = Bundle().apply {
                            putSerializable("binding_type", BizType.BIND_PHONE)
                            putString("binding_auth_token", authToken)
                        }
                        navController.navigate(R.id.bindingDataFragment, args)
                    }

                    1002 -> {
                        val args = Bundle().apply {
                            putSerializable("binding_type", BizType.BIND_EMAIL)
                            putString("binding_auth_token", authToken)
                        }
                        navController.navigate(R.id.bindingDataFragment, args)
                    }
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.d("SecurityCenterActivity  onConfigurationChanged")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("SecurityCenterActivity  onCreate")

        // Goes edge to edge: the decor no longer fits system windows and the status bar is
        // transparent, so content draws behind it.
        window.run {
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
        }
        isOtc = intent.getBooleanExtra("is_otc", false)
        // The cast throws ClassCastException if the extra holds a Serializable that is not a
        // BizType.
        intent.getSerializableExtra("bizType")?.let { bizType = it as BizType }
        intent.getSerializableExtra("nextBizType")?.let { nextBizType = it as BizType }

        // The safe cast yields null when the fragment is missing, and then the whole graph block,
        // including the navController assignment, is skipped.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment?
        navHostFragment?.navController?.let { navController ->
            val navGraph = navController.navInflater.inflate(R.navigation.security_center_nav_graph)
            // Stays empty in every branch except the default one, which passes binding_type
            // BIND_PHONE to the security overview.
            val startDestinationArgs = Bundle()
            // For BIND_PHONE and BIND_EMAIL, the graph keeps its own start destination and a
            // security-items collection is started. For example, a null bizType falls to the
            // default branch, and the graph starts at securityFragment.
            when (bizType) {
                BizType.BIND_PHONE -> {
                    // Launched in lifecycleScope, so the collection is cancelled when the activity
                    // is destroyed.
                    lifecycleScope.launch {
                        securityCenterManager.getSecurityItems(BizType.BIND_PHONE).collectLatest {
                            it.onSuccess { }
                        }
                    }
                }

                BizType.BIND_EMAIL -> {
                    lifecycleScope.launch {
                        securityCenterManager.getSecurityItems(BizType.BIND_EMAIL).collectLatest {
                            it.onSuccess { }
                        }
                    }
                }

                BizType.BIND_GA -> {
                    navGraph.setStartDestination(R.id.gaIntroFragment)
                }

                else -> {
                    navGraph.setStartDestination(R.id.securityFragment)
                    startDestinationArgs.putSerializable(
                        "binding_type",
                        BizType.BIND_PHONE
                    )
                }
            }

            // The graph is set with the arguments so that the chosen start destination receives
            // them.
            navController.setGraph(navGraph, startDestinationArgs)

            // Makes the toolbar's title and up button follow the current destination.
            binding.toolbar.setupWithNavController(navController)

            navController.addOnDestinationChangedListener(
                ActivityNavigationListener(
                    this,
                    1
                )
            )
            // Done last, so navController is set only once the graph and listeners are in place.
            this.navController = navController
        }

        // Each event destructures into a type and a token; the local bizType shadows the property.
        // collectLatest cancels handling of an older event that is still running when a newer one
        // arrives.
        lifecycleScope.launch {
            securityCenterManager.eventFlow.collectLatest { (bizType, token) ->
                when (bizType) {
                    BizType.CHANGE_PASSWORD -> {
                        navController.navigate(R.id.action_navigate_change_password_result)
                    }

                    BizType.BIND_PHONE -> {
                        val args = Bundle().apply {
                            putBoolean("phone_bind_success", true)
                        }
                        navController.navigate(R.id.action_navigate_binding_phone_fragment, args)
                    }

                    BizType.BIND_EMAIL -> {
                        // Example: launched with nextBizType BIND_GA, the first BIND_EMAIL event
                        // opens the GA intro and clears the field, and any later BIND_EMAIL event
                        // shows the email success page.
                        if (nextBizType == null) {
                            val args = Bundle().apply {
                                putBoolean("email_bind_success", true)
                            }
                            navController.navigate(R.id.action_navigate_binding_email_fragment, args)
                        } else {
                            navController.navigate(R.id.gaIntroFragment)
                            nextBizType = null
                        }
                    }

                    BizType.BIND_GA -> {
                        val args = Bundle().apply {
                            putBoolean("email_bind_success", true)
                        }
                        navController.navigate(R.id.action_navigate_ga_fragment, args)
                    }

                    BizType.GA_LOGIN_CLOSE -> {
                        navController.navigate(R.id.action_navigate_ga_fragment)
                        PoloToast.showResource(
                            this@SecurityCenterActivity,
                            R.string.google_authenticator_login_disabled,
                            iconId = R.drawable.design_ic_circled_success
                        )
                    }

                    // The e-mail page's unbinding is done: back to the overview, which reloads.
                    BizType.UNBIND_EMAIL -> {
                        navController.popBackStack()
                        PoloToast.showResource(
                            this@SecurityCenterActivity,
                            R.string.email_has_been_disabled,
                            iconId = R.drawable.design_ic_circled_success
                        )
                    }

                    // Both unbind types share one confirmation screen, which tells them apart by
                    // ARG_BIZ_TYPE.
                    BizType.UNBIND_GA,
                    BizType.UNBIND_PHONE -> {
                        val args = Bundle().apply {
                            putSerializable("ARG_BIZ_TYPE", bizType)
                        }
                        navController.navigate(
                            R.id.action_navigate_unbind_confirmation_fragment,
                            args
                        )
                    }

                    // Phone and email rebinding share one confirmation fragment and differ only in
                    // ARG_BIZ_TYPE.
                    BizType.REBIND_PHONE -> {
                        val args = Bundle().apply {
                            putSerializable("ARG_BIZ_TYPE", BizType.REBIND_PHONE)
                        }
                        navController.navigate(R.id.action_navigate_confirmation_fragment, args)
                    }

                    BizType.REBIND_EMAIL -> {
                        val args = Bundle().apply {
                            putSerializable("ARG_BIZ_TYPE", BizType.REBIND_EMAIL)
                        }
                        navController.navigate(R.id.action_navigate_confirmation_fragment, args)
                    }

                    // The token from the event is forwarded so the change-email screen can
                    // continue the verified flow.
                    BizType.PRE_REBIND_EMAIL -> {
                        val newBundle = Bundle().apply {
                            putString("ARG_TOKEN", token)
                        }
                        navController.navigate(R.id.action_navigate_change_email, newBundle)
                    }

                    // The pop uses inclusive false, so the passkey enable screen stays on top
                    // while the passkey manager receives the verification token.
                    BizType.CREATE_PASSKEY -> {
                        navController.popBackStack(R.id.passkeyEnableFragment, false)
                        passkeyManager.submitVerification(bizType, token)
                    }

                    BizType.DELETE_PASSKEY -> {
                        // Returns to the passkey list, leaving it visible, before the deletion
                        // verification is handed over.
                        navController.popBackStack(R.id.passkeyListFragment, false)
                        passkeyManager.submitVerification(bizType, token)
                    }

                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            passkeyManager.requestFlow.collectLatest {
                // Every request emission pops exactly one back-stack entry, whatever value it
                // carries.
                navController.popBackStack()
            }
        }

        lifecycleScope.launch {
            passkeyManager.resultFlow.collectLatest { type ->
                navController.navigate(
                    R.id.passkeyEnableAction,
                    Bundle().apply {
                        // The integer from the result flow is passed unchanged as the "type"
                        // argument of the passkey enable screen.
                        putInt("type", type)
                    }
                )
            }
        }

        // With no customer, the map stays empty and the event is still tracked; null KYC level or
        // sign country become empty strings.
        val properties = mutableMapOf<String, String>()
        customerManager.customer?.also {
            properties["isLogin"] = "true"
            properties["polo_id"] = it.uuid
            properties["kyc_level"] = it.kycInfo?.kycLevel ?: ""
            properties["kyc_country"] = it.accountInfo?.signCountry ?: ""
        }
        DataAnalysis.trackEvent("userCenter_security_view", properties)
    }

    /**
     * These lifecycle overrides, like onConfigurationChanged, only log through Timber after
     * calling super.
     */
    override fun onDestroy() {
        super.onDestroy()
        Timber.d("SecurityCenterActivity  onDestroy")
    }

    override fun onPause() {
        super.onPause()
        Timber.d("SecurityCenterActivity  onPause")
    }

    override fun onResume() {
        super.onResume()
        Timber.d("SecurityCenterActivity  onResume")
    }

    override fun onStart() {
        super.onStart()
        Timber.d("SecurityCenterActivity  onStart")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("SecurityCenterActivity  onStop")
    }
}
