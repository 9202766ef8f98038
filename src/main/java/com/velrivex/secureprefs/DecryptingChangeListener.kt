package com.velrivex.secureprefs

import android.content.SharedPreferences

/**
 * This class helps `SecurePreferences` provide callbacks when a
 * value has changed, without exposing the fact that the underlying
 * key is encrypted. It wraps a registered listener and passes
 * through the original call, but with the decrypted key, and
 * does not report changes to the master key
 */
internal class DecryptingChangeListener(
        private val listener: SharedPreferences.OnSharedPreferenceChangeListener,
        private val preferences: SecurePreferences
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, s: String?) {
        // The master key entry is stored in plain form and cannot be decrypted, so its changes are
        // not reported.
        if (SecurePreferences.KEY_NAME != s) {
            if (s != null) {
                try {
                    val decrypted = preferences.decryptString(s)
                    // Passing SecurePreferences as the source lets the listener read the decrypted
                    // value directly.
                    listener.onSharedPreferenceChanged(preferences, decrypted)
                } catch (ignored: Exception) {
                    // an error occurred decrypting the key name
                }
            }
        }
    }
}
