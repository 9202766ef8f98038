/*
 * Receives activity results for account linking, with mode choosing the source. Mode 0 reads a
 * Google sign-in result, takes its server auth code and, if present, stores it on the view model
 * and calls linkAccount. Any other mode reads an OK result from the other login flow, stores its
 * code and state extras on the view model and calls linkAccount. In both cases the values are
 * written before linkAccount runs, so linking reads the code from the view model.
 */
package com.belbetor.securitycenter.accountlinking;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

public final class AccountLinkingResultCallback implements ActivityResultCallback {
  public final int mode;
  public final AccountLinkingFragment fragment;

  public AccountLinkingResultCallback(AccountLinkingFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onActivityResult(Object o) {
    ActivityResult activityResult = (ActivityResult) o;
    switch (this.mode) {
      case 0: {
        // Google sign-in result
        int unusedInit = AccountLinkingFragment.initMarker;
        // A null result skips this branch with no linking.
        if (activityResult != null) {
          Task<GoogleSignInAccount> signedInAccountFromIntent =
              GoogleSignIn.getSignedInAccountFromIntent(activityResult.getData());
          try {
            // getResult with ApiException.class throws when the sign-in task failed; the catch
            // below logs it and no linking happens.
            String serverAuthCode = signedInAccountFromIntent.getResult(ApiException.class)
                .getServerAuthCode();
            // A sign-in without a server auth code leaves the view model untouched.
            if (serverAuthCode != null) {
              ((AccountLinkingViewModel) this.fragment.getViewModel()).authCode = serverAuthCode;
              ((AccountLinkingViewModel) this.fragment.getViewModel()).linkAccount();
            }
          } catch (Exception e) {
            // Every exception, not only ApiException, is logged and swallowed, so a failed sign-in
            // ends silently.
            Timber.a.i(e);
          }
        }
        break;
      }
      default: {
        // HTX login result
        int unusedInit = AccountLinkingFragment.initMarker;
        // -1 is Activity.RESULT_OK, so a cancelled or failed result does nothing.
        if (activityResult.getResultCode() == -1) {
          Intent data = activityResult.getData();
          if (data != null) {
            String code = data.getStringExtra("result_htx_code");
            // Without a code extra nothing is stored and linkAccount is not called.
            if (code != null) {
              ((AccountLinkingViewModel) this.fragment.getViewModel()).authCode = code;
              AccountLinkingViewModel viewModel = (AccountLinkingViewModel) this.fragment.getViewModel();
              Intent resultData = activityResult.getData();
              // State is optional; it is stored as null when the extra is absent, and is set
              // before linkAccount so linking reads both values.
              viewModel.authState = resultData != null ? resultData.getStringExtra("result_htx_state") : null;
              ((AccountLinkingViewModel) this.fragment.getViewModel()).linkAccount();
            }
          }
        }
        break;
      }
    }
  }
}
