/*
 * Turns a string argument into a passkey creation request. The challenge converts the string to
 * creation JSON, which is passed to Timber.Forest.d, wrapped in a CreatePublicKeyCredentialRequest
 * and handed to the fragment. Any exception thrown inside the try goes to Timber.Forest.d as text,
 * and the call still returns Unit.
 */
package com.belbetor.passkey.create;

import androidx.credentials.CreatePublicKeyCredentialRequest;

import com.velrivex.poloniex.domain.model.passkey.PasskeyChallenge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


import timber.log.Timber;

public final class PasskeyCreateCallback implements Function1 {
    public final PasskeyChallenge passkeyChallenge;
    public final PasskeyEnableFragment fragment;

    public PasskeyCreateCallback(PasskeyChallenge passkeyChallenge, PasskeyEnableFragment fragment) {
        this.passkeyChallenge = passkeyChallenge;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object0) {
        // The cast sits outside the try, so a non-String argument throws ClassCastException to the
        // caller.
        String s = (String) object0;
        try {
            String createJson = this.passkeyChallenge.toCreateJson(s);
            Timber.Forest.d(createJson);
            // Only the JSON is supplied; the remaining constructor arguments are null or false.
            CreatePublicKeyCredentialRequest request = new CreatePublicKeyCredentialRequest(createJson, null, false, null,
                    false);
            // Starts the passkey creation on the fragment's lifecycle scope
            this.fragment.createPasskey(request, createJson);
        }
        catch(Exception exception) {
            Timber.Forest.d(String.valueOf(exception));
        }
        return Unit.INSTANCE;
    }
}
