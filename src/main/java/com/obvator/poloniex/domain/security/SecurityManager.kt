/*
 * Keeps the app lock state in SharedPreferences and publishes it to observers. Two
 * BehaviorProcessors, both starting at false, report whether the fingerprint lock and a PIN apply.
 * updateLockState fills them from the preferences for a fully signed-in session and otherwise
 * wipes the lock preferences and the pre-auth token. At construction it subscribes to the session
 * stream through SecurityActionMapper; switchMapCompletable drops the previous session's
 * completable when a new session arrives. The companion holds the preference keys and the salted
 * PIN hash.
 */
package com.obvator.poloniex.domain.security

import android.content.SharedPreferences
import android.util.Base64
import app.security.SecurityActionMapper
import app.security.SecurityFlowTransformer
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.data.depositwithdrawal.datasource.DepositWithdrawalService
import com.velrivex.poloniex.domain.session.SessionManager
import io.reactivex.CompletableSource
import io.reactivex.processors.BehaviorProcessor
import java.security.MessageDigest
import java.security.SecureRandom
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SecurityManager @Inject constructor(
	val preferences: SharedPreferences,
	val sessionManager: SessionManager,
	val depositWithdrawalService: DepositWithdrawalService,
) {

	/**
	 * Replays its latest value to each new subscriber, false until updateLockState pushes one.
	 */
	val lockStateProcessor = BehaviorProcessor.createDefault(false)

	val pinStateProcessor = BehaviorProcessor.createDefault(false)

	val fingerprintUnlockAction = SecurityFlowTransformer(this, 0)

	val clearPinAction = SecurityFlowTransformer(this, 2)

	init {
		val sessionAction = SecurityActionMapper(this, 0)
		sessionManager.observeSession().switchMapCompletable { sessionAction(it) as CompletableSource }.subscribe()
	}

	fun isFingerprintEnabled() = preferences.getBoolean(PREF_LOCK_SCREEN_FINGERPRINT, false)

	/**
	 * A null, empty or blank stored value means no PIN; clearPin writes an empty string to reach
	 * that state.
	 */
	fun isPinSet() = preferences.getString(PREF_LOCK_SCREEN_PIN, "").orEmpty().isNotBlank()

	/**
	 * Two separate apply() edits, each written to disk asynchronously.
	 */
	fun resetLockState() {
		preferences.edit().putBoolean(PREF_LOCK_SCREEN_LOCKED, false).apply()
		preferences.edit().putLong(PREF_KEY_FAILURE_COUNT, 0).apply()
	}

	fun clearPin() {
		preferences.edit().putString(PREF_LOCK_SCREEN_PIN, "").apply()
		pinStateProcessor.onNext(false)
	}

	/**
	 * Example: a fully signed-in session with the fingerprint preference true and a stored PIN
	 * emits true on both processors; any other session resets the preferences and emits false on
	 * lockStateProcessor only.
	 */
	fun updateLockState(session: Session) {
		if (session.isFullySignedIn) {
			lockStateProcessor.onNext(isFingerprintEnabled())
			pinStateProcessor.onNext(isPinSet())
		} else {
			resetLockState()
			clearAuthToken()
			preferences.edit().putLong(PREF_KEY_FAILURE_COUNT, 0L).apply()
			preferences.edit().putBoolean(PREF_LOCK_SCREEN_FINGERPRINT, false).apply()
			lockStateProcessor.onNext(false)
		}
	}

	/**
	 * The key is removed rather than blanked, so later reads get their default.
	 */
	fun clearAuthToken() {
		preferences.edit().remove(PREF_PRE_AUTH_TOKEN).apply()
	}

	companion object {
		const val PREF_LOCK_SCREEN_FINGERPRINT = "lock_screen_fingerprint"
		const val PREF_LOCK_SCREEN_PIN = "lock_screen_pin"
		const val PREF_LOCK_SCREEN_LOCKED = "lock_screen_locked"
		const val PREF_KEY_FAILURE_COUNT = "key_failure_count"
		const val PREF_PRE_AUTH_TOKEN = "pre_auth_token"

		/**
		 * The stored form of a PIN: a salt and the SHA-256 of salt and PIN, both Base64, joined by
		 * ":". A new random salt is drawn unless the salt of a stored value is passed to check it.
		 */
		fun hashPin(pin: String, salt: String = Base64.encodeToString(ByteArray(16).also { SecureRandom().nextBytes(it) }, Base64.NO_WRAP)): String =
			salt + ":" + Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(Base64.decode(salt, Base64.NO_WRAP) + pin.toByteArray()), Base64.NO_WRAP)
	}

}
