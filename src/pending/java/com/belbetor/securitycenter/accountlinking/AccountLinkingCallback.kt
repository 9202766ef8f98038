/*
 * Routes load results and row taps for the account linking screen through one Function1, and the
 * kind code chooses the handler. Kinds 0 to 5 treat target as an AccountLinkingViewModel and o as
 * a result. Kinds 0, 1, 2 and 4 first hide the loading indicator, and kinds 0 to 2 then apply the
 * result in a coroutine on the view model's scope. Any other kind treats target as the fragment
 * and o as the tapped ThirdBind, and either unlinks a linked account or starts the link flow for
 * third types 2 and 3.
 */
package com.belbetor.securitycenter.accountlinking

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.credentials.provider.b_2
import androidx.lifecycle.viewModelScope

import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBind
import com.velrivex.poloniex.domain.model.thirdparty.ThirdInitState
import com.velrivex.poloniex.domain.model.thirdparty.ThirdParty
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.belbetor.securitycenter.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Callback for the account linking screen; [kind] selects which handler runs on [target]. */
class AccountLinkingCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Every path returns Unit; the branches act only through side effects on the view model or
     * fragment.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val model = target as AccountLinkingViewModel
                val items = o as SecurityItems
                // hideLoading runs synchronously before launch, so the indicator is cleared even
                // if the coroutine is delayed or cancelled.
                AccountLinkingViewModel.hideLoading(model)
                model.viewModelScope.launch(
                    block = `AccountLinkingViewModel$fetchSecurityItems$1$1$1$1`(model, items, null)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            1 -> {
                val model = target as AccountLinkingViewModel
                val state = o as ThirdInitState
                AccountLinkingViewModel.hideLoading(model)
                model.viewModelScope.launch(
                    block = `AccountLinkingViewModel$getThirdPartyState$1$2$1$1$1`(model, state, null)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            2 -> {
                val model = target as AccountLinkingViewModel
                // The Boolean is cast but never read, so the outcome is ignored and a non-Boolean
                // value throws ClassCastException.
                o as Boolean
                AccountLinkingViewModel.hideLoading(model)
                model.viewModelScope.launch(
                    block = `AccountLinkingViewModel$unbind$1$1$1$1`(model, null)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            3 -> {
                val model = target as AccountLinkingViewModel
                val list = o as List<ThirdBind>
                // update applies the copy against the latest state, so every other UiState field
                // is kept and only thirdBinds is replaced.
                model.mutableState.update { (it as AccountLinkingViewModel.UiState).copy(thirdBinds = list) }
            }
            4 -> {
                val model = target as AccountLinkingViewModel
                val list = o as List<ThirdParty>
                AccountLinkingViewModel.hideLoading(model)
                // The type-3 link branch below reads this list for appAuthUrl, so if it holds no
                // type-3 party, that branch falls back to web authorization.
                model.thirdPartyList = list
            }
            5 -> {
                val model = target as AccountLinkingViewModel
                // The result is only cast; the bindings are reloaded whatever its value.
                o as Boolean
                model.refreshBindings()
            }
            else -> {
                val fragment = target as AccountLinkingFragment
                val bind = o as ThirdBind
                // A linked row is unlinked on tap, and an unlinked row starts the linking flow for
                // its type.
                if (bind.binded) {
                    val viewModel = fragment.viewModel as AccountLinkingViewModel
                    val thirdType = bind.thirdType
                    viewModel.viewModelScope.launch(
                        block = `AccountLinkingViewModel$unbind$1`(viewModel, thirdType, null)
                            as suspend CoroutineScope.() -> Unit
                    )
                    // For Google the local sign-in is also cleared; the sign-out starts right
                    // after unbind is launched and does not wait for it.
                    if (bind.thirdType == 2) {
                        val clientId = (fragment.viewModel as AccountLinkingViewModel).googleClientId()
                        // Without a client id no matching sign-in client can be built, so the
                        // sign-out is skipped.
                        if (clientId != null) {
                            val activity = fragment.requireActivity()
                            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestServerAuthCode(clientId)
                                .requestEmail()
                                .build()
                            GoogleSignIn.getClient(activity, options).signOut()
                        }
                    }
                } else {
                    if (bind.thirdType == 2) {
                        val context = fragment.requireContext()
                        // Zero is ConnectionResult.SUCCESS; any other status shows the warning
                        // toast instead of starting the flow.
                        if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context) == 0) {
                            (fragment.viewModel as AccountLinkingViewModel).pendingThirdType = 2
                            // The pending type is stored before getThirdPartyState is launched, so
                            // it is already set when that result comes back.
                            val viewModel = fragment.viewModel as AccountLinkingViewModel
                            viewModel.viewModelScope.launch(
                                block = `AccountLinkingViewModel$getThirdPartyState$1`(viewModel, null)
                                    as suspend CoroutineScope.() -> Unit
                            )
                        } else {
                            PoloToast.show(
                                fragment.requireContext(),
                                R.string.google_service_require,
                                iconId = R.drawable.design_ic_toast_warn
                            )
                        }
                    }
                    if (bind.thirdType == 3) {
                        val uiState = (fragment.viewModel as AccountLinkingViewModel).state.value
                            as AccountLinkingViewModel.UiState
                        // Linking type 3 needs kycLevel to be exactly "3"; any other value shows
                        // an error toast and returns before pendingThirdType is set.
                        if (uiState.kycLevel != "3") {
                            PoloToast.show(
                                fragment.requireContext(),
                                R.string.retry_with_kyc_complete,
                                iconId = R.drawable.design_ic_toast_error
                            )
                            return Unit
                        }
                        (fragment.viewModel as AccountLinkingViewModel).pendingThirdType = 3
                        val party = (fragment.viewModel as AccountLinkingViewModel).thirdPartyList
                            .firstOrNull { it.thirdType == 3 }
                        // A missing party or a null or empty appAuthUrl sends the user straight to
                        // web authorization.
                        val authUrl = party?.appAuthUrl
                        if (authUrl.isNullOrEmpty()) {
                            fragment.startWebAuthorization()
                        } else {
                            // The app link is only opened when an app version that supports it is installed
                            val supported = try {
                                val packageManager = fragment.requireContext().packageManager
                                val sdkInt = Build.VERSION.SDK_INT
                                // Below API 33 the package is looked up by name with no flags.
                                val info: PackageInfo = if (sdkInt >= 33) {
                                    b_2.b(packageManager, b_2.e())
                                } else {
                                    packageManager.getPackageInfo("pro.huobi", 0)
                                }
                                (if (sdkInt >= 28) info.longVersionCode else info.versionCode.toLong()) >= 112800L
                            } catch (e: PackageManager.NameNotFoundException) {
                                // Only a missing package counts as unsupported; other exceptions
                                // from the lookup are not caught here.
                                false
                            }
                            if (supported) {
                                try {
                                    // If no activity can handle the URI, startActivity throws and
                                    // the catch falls back to web authorization.
                                    fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(authUrl)))
                                } catch (e: Exception) {
                                    fragment.startWebAuthorization()
                                }
                            } else {
                                fragment.startWebAuthorization()
                            }
                        }
                    }
                }
            }
        }
        return Unit
    }
}
