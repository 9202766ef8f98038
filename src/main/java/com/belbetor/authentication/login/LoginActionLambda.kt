/*
 * Runs one of five login-screen actions chosen by kind, casting target to whatever that kind
 * needs: starting Google sign-in, building a restricted-region sheet, starting the thirdType 3
 * authorization by app deep link or web page, launching the country picker, or clearing an input
 * widget. Only kind 1 returns a useful value, the built sheet, which the caller must show. Every
 * other kind returns Unit. Kinds 0 to 3 need a LoginFragment; any other kind needs an
 * AuthInputWidget.
 */
package com.belbetor.authentication.login

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.AuthInputWidget
import com.velrivex.design.widgets.PopUpBottomSheet
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.belbetor.authentication.R
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.commonui.country.CountrySelectionActivity

class LoginActionLambda(private val target:Any, private val kind:Int) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0->{
                val f = target as LoginFragment
                // The third-party state request runs only when Play services report SUCCESS;
                // otherwise a warning toast shows. The click is tracked in both cases.
                if (GoogleApiAvailabilityLight.getInstance()
                        .isGooglePlayServicesAvailable(f.requireContext()) == ConnectionResult.SUCCESS
                ) {
                    f.viewModel.getThirdPartyState()
                } else {
                    PoloToast.showResource(f.requireContext(), R.string.google_service_require, iconId = R.drawable.design_ic_toast_warn)
                }
                DataAnalysis.trackEvent(
                    eventName = "login_thirdParty_click",
                    properties = mapOf(
                        "thirdParty" to "google",
                        "locale" to f.sharedPreferences.getString("current_languague", "")
                    )
                )
            }
            1->{
                val f = target as LoginFragment
                val context = f.requireContext()
                val sheet = PopUpBottomSheet(
                    context = context,
                    iconRes = R.drawable.design_ic_circled_warning,
                    title = f.requireContext().getString(R.string.restrict_region_tips)
                )
                sheet.showOkButton(
                    context.getText(R.string.understand_btn),
                    BottomSheetDismissAction(sheet, 0)
                )
                // The sheet is returned unshown; its OK button closes it through
                // BottomSheetDismissAction.
                return sheet
            }
            2->{
                val f = target as LoginFragment
                val configObject = f.viewModel.thirdParties.find { thirdParty -> thirdParty.thirdType == 3 }
                // When no third party has thirdType 3 or its authUrl is null, nothing opens and
                // only the click is tracked. The web fallback builds an auth intent from authUrl
                // and its host, and launches nothing if that intent is null.
                configObject?.authUrl?.let { authUrl ->
                    val doOpenH5Page: () -> Unit = {
                        val host = Uri.parse(authUrl).host
                        val intent = f.authenticationActionProvider.createAuthIntent(
                            f.requireActivity(),
                            authUrl,
                            host
                        )
                        intent?.apply { f.thirdResultLauncher.launch(this) }
                    }
                    val htApp = f.viewModel.thirdParties.find { it.thirdType == 3 }
                    // This stays true unless the deep link activity actually starts, so a missing
                    // package, a low version or a failed start all fall back to the web page.
                    var needOpenH5 = true
                    // Open the installed HTX app when its version supports app authorization, otherwise the web page
                    htApp?.appAuthUrl?.takeIf { it.isNotEmpty() }?.let { appAuthUrl ->
                        try {
                            // API 33 added the PackageInfoFlags overload of getPackageInfo; older
                            // versions use the int-flags form.
                            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                f.requireContext().packageManager.getPackageInfo(
                                    "pro.huobi",
                                    PackageManager.PackageInfoFlags.of(0)
                                )
                            } else {
                                f.requireContext().packageManager.getPackageInfo("pro.huobi", 0)
                            }
                            val currentVersion = packageInfo?.let {
                                // longVersionCode exists from API 28; before that, the int
                                // versionCode is widened to Long.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    it.longVersionCode
                                } else {
                                    it.versionCode.toLong()
                                }
                            } ?: 0L
                            // Only installed versions at or above this threshold get the deep
                            // link; for example, version 112799 goes to the web page.
                            val clientBtnVersion = 112800L
                            if (currentVersion >= clientBtnVersion) {
                                try {
                                    val deeplinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(appAuthUrl))
                                    f.startActivity(deeplinkIntent)
                                    needOpenH5 = false
                                } catch (_: Exception) {
                                }
                            }
                        } catch (_: PackageManager.NameNotFoundException) {
                        }
                    }
                    if (needOpenH5) {
                        doOpenH5Page()
                    }
                }
                DataAnalysis.trackEvent(
                    eventName = "login_thirdParty_click",
                    properties = mapOf(
                        "thirdParty" to "htx",
                        "locale" to f.sharedPreferences.getString("current_languague", "")
                    )
                )
            }
            3->{
                val f = target as LoginFragment
                // The picked country comes back through firstResultLauncher, not through this
                // call.
                f.firstResultLauncher.launch(
                    CountrySelectionActivity.newIntent(
                        context = f.requireContext()
                    )
                )
            }
            else->{
                val f = target as AuthInputWidget
                // Any other kind treats target as an input widget and clears its text.
                f.authInput.clear()
            }
        }
        return Unit
    }
}
