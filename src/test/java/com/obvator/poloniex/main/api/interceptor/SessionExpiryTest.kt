/*
 * Builds an OkHttpClient whose second interceptor answers every request with a 401, so the
 * SessionInterceptor placed before it sees a lost session without any network traffic. The test
 * records WelcomeManager's login requests and actions, calls the private API several times, and
 * checks that a login is asked for once while one is pending. It then checks that the login
 * redirect is passed on and that the next 401 asks again. The order of calls matters because the
 * test checks the emitted values cumulatively.
 */
package com.obvator.poloniex.main.api.interceptor

import android.app.Application
import android.content.Context
import com.velrivex.poloniex.domain.account.AccountManager
import com.velrivex.poloniex.domain.account.datasource.AccountRepository
import com.velrivex.poloniex.domain.model.AccountSaved
import com.velrivex.poloniex.domain.model.LoginSuccess
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.welcome.WelcomeManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A lost session (401) asks the main screen for the login page once; after the login completes
 * the next lost session asks again, and the login's redirect reaches the screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionExpiryTest {

    /**
     * A preferences file used only by this test, shared by the interceptor, AccountManager and
     * ServerManager.
     */
    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("session-expiry-test", Context.MODE_PRIVATE)
    private val welcomeManager = WelcomeManager()

    /** The server's answer is made here; nothing leaves the process. */
    private val client = OkHttpClient.Builder()
        .addInterceptor(
            SessionInterceptor(preferences, false, welcomeManager, AccountManager(NoAccounts, preferences), ServerManager(preferences))
        )
        .addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(401).message("Unauthorized").body("".toResponseBody()).build()
        }
        .build()

    private fun callPrivateApi() =
        client.newCall(Request.Builder().url("http://127.0.0.1/spot/private/v1/orders").build()).execute().close()

    @Test
    fun aLostSessionAsksForTheLoginPageOnceUntilTheLoginCompletes() {
        val loginRequests = welcomeManager.loginRequests().test()
        val redirects = welcomeManager.actions.test()

        callPrivateApi()
        // The second 401 comes while the first login request is still pending, so exactly one true
        // is expected.
        callPrivateApi()
        loginRequests.assertValues(true)

        // Completing the login emits LoginSuccess and clears the pending request.
        welcomeManager.handleLoginRedirect("/wallet")
        redirects.assertValues(LoginSuccess("/wallet"))

        callPrivateApi()
        // A 401 after the login completes must emit again, so the recorded values become two.
        loginRequests.assertValues(true, true)
    }

    /**
     * An account repository that stores nothing and always reports no accounts.
     */
    private object NoAccounts : AccountRepository {
        override suspend fun saveAccount(account: AccountSaved) = Unit
        override suspend fun loadAccount(accountId: String): Flow<AccountSaved?> = flowOf(null)
        override suspend fun removeAccount(accountId: String) = Unit
        override suspend fun loadAccounts(): List<AccountSaved> = emptyList()
        override suspend fun observeAccounts(): Flow<List<AccountSaved>> = flowOf(emptyList())
    }
}
