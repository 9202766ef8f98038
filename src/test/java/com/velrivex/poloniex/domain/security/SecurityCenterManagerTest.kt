/*
 * Checks that SecurityCenterManager turns its arguments into repository calls and rejects missing
 * input before making any call. The repository is a dynamic proxy that records each method name
 * with its arguments and answers every call with a flow of Success("ok"). Shared preferences throw
 * if touched, and the session manager is allocated without running a constructor. JUnit builds a
 * new instance for each test, so calls starts empty each time.
 */
package com.velrivex.poloniex.domain.security

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.model.BindPhoneRequest
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindBody
import com.velrivex.poloniex.domain.security.datasource.SecurityCenterRepository
import com.velrivex.poloniex.domain.session.SessionManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SecurityCenterManagerTest {

    /**
     * Each repository call as its method name and argument list, in call order.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private val repository = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(SecurityCenterRepository::class.java)
    ) { _, method, args ->
        calls += method.name to (args?.toList() ?: emptyList())
        flowOf(Result.Success("ok"))
    } as SecurityCenterRepository

    private val manager = SecurityCenterManager(
        repository,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SharedPreferences::class.java)) { _, _, _ ->
            throw AssertionError("not used")
        } as SharedPreferences,
        unsafeAllocate(SessionManager::class.java)
    )

    @Test
    fun callsReachRepositoryAsRequestObjects() = runBlocking {
        // The four arguments reach BindPhoneRequest reordered: "+1" first, then "555" and "1234",
        // with "tok" last.
        assertEquals(Result.Success("ok"), manager.bindPhone("tok", "555", "1234", "+1").first())
        manager.enableGALogin(BizType.GA_LOGIN_OPEN, "auth").first()
        // enableGALogin adds a flag from the biz type: true for GA_LOGIN_OPEN and false for
        // BIND_GA, as the recorded calls below show.
        manager.enableGALogin(BizType.BIND_GA, "auth").first()
        // thirdBind packs its five arguments, in the same order, into one ThirdBindBody.
        manager.thirdBind(3, "code", "client", "state", "auth").first()
        assertEquals(
            listOf(
                "bindPhone" to listOf(BindPhoneRequest("+1", "555", "1234", "tok")),
                "enableGALogin" to listOf(BizType.GA_LOGIN_OPEN, true, "auth"),
                "enableGALogin" to listOf(BizType.BIND_GA, false, "auth"),
                "thirdBind" to listOf(ThirdBindBody(3, "code", "client", "state", "auth"))
            ),
            calls
        )
    }

    @Test
    fun missingInputFailsWithoutRequest() = runBlocking {
        // A null phone, a null first argument to bindEmail and a null argument to preRebindPhone
        // each give an empty Failure.
        assertEquals(Result.Failure(), manager.bindPhone("tok", null, "1234", "+1").first())
        assertEquals(Result.Failure(), manager.bindEmail(null, "a@b.c", "tok").first())
        assertEquals(Result.Failure(), manager.preRebindPhone(null).first())
        // None of the three calls reached the repository.
        assertEquals(emptyList<Any>(), calls)
    }

    private companion object {
        // The session manager is not touched by these calls; allocate it without its services.
        fun <T> unsafeAllocate(type: Class<T>): T {
            // Reads sun.misc.Unsafe's singleton by reflection; allocateInstance creates an object
            // without running any constructor or initializer, so all its fields keep their default
            // values.
            val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
            field.isAccessible = true
            val unsafe = field.get(null)
            @Suppress("UNCHECKED_CAST")
            return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type) as T
        }
    }
}
