/*
 * Tests DataLoginRepository with a LoginService built as a dynamic proxy and a
 * CachePreferenceStore over a Robolectric database. The proxy answers doLogin with a fixed result
 * and every other method with null. A failed login must come back as LoginResult.Error with the
 * failure's code and message and leave no cached account. A successful one must come back
 * unchanged and, some time later, leave an account cached under the item's email.
 */
package com.velrivex.poloniex.data.login

import com.velrivex.poloniex.cache.di.CacheModule
import com.velrivex.poloniex.cache.di.CacheModule_ProvidesPoloDatabaseFactory
import com.velrivex.poloniex.cache.preference.CachePreferenceStore
import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.model.AccountCache
import com.velrivex.poloniex.domain.model.DeviceContextItem
import com.velrivex.poloniex.domain.model.LoginItem
import com.velrivex.poloniex.domain.model.Result
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataLoginRepositoryTest {

    private val db = CacheModule_ProvidesPoloDatabaseFactory.providesPoloDatabase(
        CacheModule(), RuntimeEnvironment.getApplication())
    private val store = CachePreferenceStore(db)
    private val item = LoginItem(null, null, "a@b.c", "pw", null, null, "token", null, DeviceContextItem("", "", "", ""))

    @After
    fun close() = db.close()

    /**
     * Only the method name is compared and the arguments are ignored, so the login item's contents
     * play no part in which result comes back.
     */
    private fun repository(login: Result<LoginResult>) = DataLoginRepository(Proxy.newProxyInstance(
        LoginService::class.java.classLoader, arrayOf(LoginService::class.java)
    ) { _, method, _ -> if (method.name == "doLogin") login else null } as LoginService, store)

    @Test
    fun loginPastTheCredentialsRemembersTheEmailAndAFailureBecomesAnError() = runBlocking {
        val failed = repository(Result.failure(401, "bad password"))
        // single fails unless the flow emits exactly one value, so each login must give exactly
        // one result.
        assertEquals(LoginResult.Error(401, "bad password"), failed.doLogin(item).single())
        assertNull(failed.getCachedAccount())

        val signedIn = LoginResult.LoginSuccess("uc", null, null)
        val ok = repository(Result.success(signedIn))
        assertEquals(signedIn, ok.doLogin(item).single())
        var cached: AccountCache? = null
        // The account may be stored after the flow's value arrives, so the test polls up to 100
        // times, 20 ms apart (about two seconds), and stops reading at the first non-null account.
        repeat(100) { if (cached == null) { delay(20); cached = ok.getCachedAccount() } }
        assertEquals("a@b.c", cached?.email)
    }
}
