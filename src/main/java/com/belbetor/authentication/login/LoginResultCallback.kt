/*
 * Receives activity results for the login screen, with kind naming which launch they belong to:
 * country selection, Google sign-in, or the thirdType 3 authorization. Usable results become view
 * model calls, failed Google sign-ins show a toast, and any other result is ignored without
 * feedback.
 */
package com.belbetor.authentication.login

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.velrivex.design.view.PoloToast
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.belbetor.authentication.R
import com.belbetor.commonui.country.CountrySelectionActivity
import timber.log.Timber

class LoginResultCallback(private val fragment: LoginFragment, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        when (kind) {
            0 -> {
                // Only result code 251 is read as a country; any other code, including a cancel,
                // leaves the country code untouched.
                if (activityResult?.resultCode == 251) {
                    val result = CountrySelectionActivity.getCountryResult(activityResult)
                    fragment.viewModel.setCountryCode(result)
                }
            }
            1->{
                if (activityResult != null) {
                    val signInFromIntent = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
                    try {
                        // getResult throws ApiException when sign-in failed. A null server auth
                        // code skips authorization silently. Google results are sent as thirdType
                        // 2 with no state.
                        signInFromIntent.getResult(ApiException::class.java).serverAuthCode?.let {  code ->
                            fragment.viewModel.thirdPartyAuth(
                                thirdType = 2,
                                code = code,
                                state = null
                            )
                        }
                    } catch (e: ApiException) {
                        // Only ApiException shows its message to the user; other exceptions are
                        // just logged.
                        Timber.i(e)
                        PoloToast.show(fragment.requireContext(), "Google Login error:${e.message}", iconId = R.drawable.design_ic_toast_error)
                    } catch (e: Exception) {
                        Timber.i(e)
                    }
                }
            }
            else->{
                if (activityResult?.resultCode == Activity.RESULT_OK) {
                    val htxAppToken = activityResult.data?.getStringExtra("result_htx_code")
                    val htxAppState = activityResult.data?.getStringExtra("result_htx_state")
                    // A missing code extra skips authorization even on RESULT_OK; a null state is
                    // passed through as is.
                    if(htxAppToken!=null){
                        fragment.viewModel.thirdPartyAuth(
                            thirdType = 3,
                            code = htxAppToken,
                            state = htxAppState
                        )
                    }

                }
            }
        }
    }

}
