/*
 * Hosts a verification flow and returns its outcome to the caller. newIntent packs the item, biz
 * type, optional maps and the return_code flag into extras. onCreate unpacks them and starts the
 * nav graph either at passkey verification or at code verification. Screens in the flow call the
 * listener methods, which either finish with verification codes or an auth token, or switch to
 * code verification. The companion launchers read those results back on the calling side.
 */
package com.belbetor.securityverify

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.belbetor.common.BaseActivity
import com.belbetor.common.utils.PasskeyUtils
import com.belbetor.securityverify.databinding.ActivitySecurityVerifyBinding

class SecurityVerifyActivity :
    BaseActivity<ActivitySecurityVerifyBinding, SecurityVerifyViewModel>(
        ActivitySecurityVerifyBinding::inflate
    ), SecurityVerifyActivityListener {

    private lateinit var navController: NavController
    /**
     * Set in onCreate from required extras, so reading either one earlier throws.
     */
    lateinit var bizType: BizType
    lateinit var item: SecurityItems
    /**
     * Each map stays null when its extra is missing or is not a SerializableMap.
     */
    private var businessParam: Map<String, Any>? = null
    private var extraParam: Map<String, Any>? = null
    private var userParam: Map<String, Any>? = null
    private var returnCode: Boolean = false

    override fun isTouchFocusEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            // Draws edge to edge behind a transparent status bar.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
        }
        // let returns a non-null Unit, so finish() runs only when the extra is missing. If the
        // extra is present but has the wrong type, the cast throws instead.
        intent.getSerializableExtra("biz_type")?.let { bizType = it as BizType } ?: return finish()
        intent.getSerializableExtra("item")?.let { item = it as SecurityItems } ?: return finish()
        // The safe cast leaves a wrongly typed map as null without any error.
        intent.getSerializableExtra("business_param")?.also {
            (it as? SerializableMap)?.let { businessParam = it.map }
        }
        intent.getSerializableExtra("extra")?.also {
            (it as? SerializableMap)?.let { extraParam = it.map }
        }
        intent.getSerializableExtra("user")?.also {
            (it as? SerializableMap)?.let { userParam = it.map }
        }
        returnCode = intent.getBooleanExtra("return_code", false)

        // If the container holds no NavHostFragment, onCreate returns early and navController
        // stays unset, so navigateToSecurityVerify would then throw.
        navController = (supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment?)?.navController
            ?: return

        val graph = navController.navInflater.inflate(R.navigation.security_verify_nav_graph)
        val bundle = Bundle()
        // Passkey verification is used only when no codes have to be returned
        if (!returnCode && item.passkey && PasskeyUtils.isPasskeySupported(this)) {
            // The passkey start gets only biz_type and business_param. Item, extra, user and
            // return_code are not forwarded. For example, return_code=false with item.passkey=true
            // on a supporting device starts here.
            bundle.apply {
                putSerializable("biz_type", bizType)
                businessParam?.let { putSerializable("business_param", SerializableMap(it)) }
            }
            graph.setStartDestination(R.id.passkeyVerifyFragment)
        } else {
            // This bundle matches the one built by navigateToSecurityVerify. Any return_code=true
            // launch starts here, even when passkey is available.
            bundle.apply {
                putSerializable("biz_type", bizType)
                putSerializable("item", item)
                businessParam?.let { putSerializable("business_param", SerializableMap(it)) }
                extraParam?.let { putSerializable("extra", SerializableMap(it)) }
                userParam?.let { putSerializable("user", SerializableMap(it)) }
                putBoolean("return_code", returnCode)
            }
            graph.setStartDestination(R.id.securityVerifyFragment)
        }

        // The bundle becomes the start destination's arguments.
        navController.setGraph(graph, bundle)
    }

    /**
     * The token is copied from extraParam's "token" entry only when that entry is a String, and is
     * null otherwise.
     */
    override fun returnVerifyCodes(emailCode: String?, smsCode: String?, googleCode: String?) {
            val resultIntent = Intent().apply {
                putExtra("biz_type", bizType)
                putExtra("email_code", emailCode)
                putExtra("sms_code", smsCode)
                putExtra("google_code", googleCode)
                putExtra("token", (extraParam?.get("token") as? String))
            }
            setResult(RESULT_OK, resultIntent)
            finish()

    }

    /**
     * Pairs with getLauncher, which requires both auth_token and biz_type.
     */
    override fun returnAuthToken(authToken: String) {
        val intent = Intent().apply {
            putExtra("auth_token", authToken)
            putExtra("biz_type", bizType)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Opens code verification with the full argument set, the same one used for the non-passkey
     * start in onCreate.
     */
    override fun navigateToSecurityVerify() {
        val bundle = Bundle().apply {
            putSerializable("biz_type", bizType)
            putSerializable("item", item)
            businessParam?.let { putSerializable("business_param", SerializableMap(it)) }
            extraParam?.let { putSerializable("extra", SerializableMap(it)) }
            userParam?.let { putSerializable("user", SerializableMap(it)) }
            putBoolean("return_code", returnCode)
        }
        navController.navigate(R.id.action_navigate_security_verify, bundle)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    companion object {

        /**
         * Null maps add no extra, so onCreate leaves the matching field null. Non-null maps are
         * wrapped in SerializableMap so they can travel as serializable extras.
         */
        fun newIntent(
            context: Context,
            item: SecurityItems,
            bizType: BizType,
            businessParam: Map<String, Any>? = null,
            extraParam: Map<String, Any>? = null,
            returnCode: Boolean = false,
            userParam: Map<String, Any>? = null,
        ): Intent {
            return Intent(context, SecurityVerifyActivity::class.java).apply {
                putExtra("item", item)
                putExtra("biz_type", bizType)
                businessParam?.let { putExtra("business_param", SerializableMap(it)) }
                extraParam?.let { putExtra("extra", SerializableMap(it)) }
                userParam?.let { putExtra("user", SerializableMap(it)) }
                putExtra("return_code", returnCode)
            }
        }

        /**
         * Returns null when the result has no data or no auth_token. The result code is not
         * checked.
         */
        fun getAuthTokenResult(result: ActivityResult): String? {
            return result.data?.getStringExtra("auth_token")
        }

        /**
         * Registers through the Activity Result API, so it has to be called during the fragment's
         * initialization. The callback is skipped when the data, the token or the biz type is
         * missing.
         */
        fun getLauncher(
            fragment: Fragment,
            onAuthToken: (authToken: String, bizType: BizType) -> Unit,
        ): ActivityResultLauncher<Intent> {
            return fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                it.data?.let { data ->
                    val authToken = data.getStringExtra("auth_token") ?: return@let
                    val bizType = data.getSerializableExtra("biz_type") as? BizType
                        ?: return@let
                    onAuthToken(authToken, bizType)
                }
            }
        }

        /**
         * Only biz_type is required. Missing code or token strings reach onCode as "", in the
         * order bizType, email, sms, google, token.
         */
        fun getLauncherReturnCode(
            fragment: Fragment,
            onCode: (BizType, String, String, String, String) -> Unit,
        ): ActivityResultLauncher<Intent> {
            return fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                it.data?.let { data ->
                    val bizType = data.getSerializableExtra("biz_type") as? BizType ?: return@let
                    val emailCode = data.getStringExtra("email_code").orEmpty()
                    val smsCode = data.getStringExtra("sms_code").orEmpty()
                    val googleCode = data.getStringExtra("google_code").orEmpty()
                    val token = data.getStringExtra("token").orEmpty()
                    onCode(bizType, emailCode, smsCode, googleCode, token)
                }
            }
        }
    }
}
