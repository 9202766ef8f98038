/*
 * Holds the current session in a BehaviorProcessor and ties it to the stored cookie, the WebView
 * cookie store and the account's saved cookie, taking a cookie's token as the text before its
 * first "; ". Sign-out calls the service first and clears local state only on Success.
 */
package com.velrivex.poloniex.domain.session

import android.content.SharedPreferences
import android.webkit.CookieManager

import com.velrivex.poloniex.domain.account.AccountManager
import com.velrivex.poloniex.domain.extensions.setCurrentCookie
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.preferences.PoloPreferences
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.session.datasource.SessionService

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.asFlow

/**
 * Session管理器
 */
@Singleton
class SessionManager @Inject constructor(
    internal val sessionService: SessionService,
    internal val poloPreferences: PoloPreferences,
    private val sharedPreferences: SharedPreferences,
    internal val accountManager: AccountManager,
    private val serverManager: ServerManager
){
    /**
     * Seeded from getSession() during construction, so the first subscriber gets the stored
     * cookie's token at once: "a=1; Path=/" yields token "a=1", and no stored cookie yields an
     * empty token.
     */
    private val sessionProcessor = BehaviorProcessor.createDefault(this.getSession())
    val sessionEvents = BehaviorProcessor.create<Session>()

    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * Lets only SetPreAuthToken actions through, turning a null token into an empty one, and
     * pushes each resulting Session into sessionProcessor before passing it on.
     */
    val sessionListener = FlowableTransformer<SessionAction, Session> { upstream ->
        upstream
            .observeOn(Schedulers.io())
            .ofType(SessionAction.SetPreAuthToken::class.java)
            .map { Session(it.preAuthToken ?: "") }
            .doOnNext(sessionProcessor::onNext)
    }

    /**
     * Turns SignOut actions into a server sign-out: InProgress first, then Success (the local
     * session is cleared) or Error.
     */
    val signOutTransformer = FlowableTransformer<SessionAction, SignOutResult> { upstream ->
        upstream
            .ofType(SessionAction.SignOut::class.java)
            .switchMap {
                // switchMap drops a sign-out request still in flight when a newer SignOut arrives,
                // so only the latest result is emitted.
                sessionService.signOut().toFlowable()
                    .map { result ->
                        if (result is Result.Success<*>) {
                            signOut()
                            SignOutResult.Success
                        } else {
                            // A result that is neither Success nor Failure yields Error with a
                            // null message.
                            SignOutResult.Error((result as? Result.Failure)?.detail)
                        }
                    }
                    .startWith(SignOutResult.InProgress)
            }
    }

    init {
        val initSession = BehaviorProcessor.createDefault(Optional<Any>(null))
    }

    fun getSession(): Session {
        var preAuthToken = sharedPreferences.getString("current_cookie", null)
        preAuthToken = preAuthToken?.split("; ")?.firstOrNull()?:""
        return Session(
            token = preAuthToken
        )
    }

    fun setSession(value: Session) {
        poloPreferences.commit()
        poloPreferences.remove()
        sessionProcessor.onNext(value)
    }

    /**
     * Repeats of an equal Session are filtered out, and a slow consumer gets only the newest one.
     */
    fun observeSession(): Flowable<Session> {
        return sessionProcessor
            .distinctUntilChanged()
            .onBackpressureLatest()
    }

    /**
     * Clearing the saved account cookie is launched on IO without waiting, so it can finish after
     * the empty Session is published; the remaining steps run on the caller's thread.
     */
    fun signOut() {
        CoroutineScope(Dispatchers.IO).launch {
            accountManager.clearCurrentSavedCookie()
        }
        poloPreferences.clear()
        CookieManager.getInstance().removeAllCookies(null)
        setSession(Session())
    }

    /**
     * flowOn moves only the service call to IO; onEach runs in the collector's context, where
     * Success triggers signOut() and each result passes on unchanged.
     */
    fun signOutFlow(): Flow<Result<*>> {
        return sessionService.signOut().toFlowable().asFlow()
            .flowOn(Dispatchers.IO)
            .onEach {
                when (it) {
                    is Result.Success-> signOut()
                    is Result.Failure -> it.detail
                }
            }
    }

    /**
     * For cookie "t=9; Path=/", the token "t=9" is saved as pre_auth_token and published; a null
     * cookie saves and publishes nothing.
     */
    suspend fun syncCookies() {
        val cookie = accountManager.getCurrentAccountSuspend()?.cookie
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.setCookie(serverManager.getServer().getCookieDomain(), cookie)
        cookieManager.flush()
        sharedPreferences.setCurrentCookie(cookie)
        val preAuthToken = cookie?.split("; ")?.firstOrNull()
        if (preAuthToken != null) {
            sharedPreferences.edit().putString("pre_auth_token", preAuthToken).apply()
            setSession(Session(preAuthToken))
        }
    }
}
