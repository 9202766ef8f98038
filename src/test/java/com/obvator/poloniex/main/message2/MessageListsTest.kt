/*
 * Builds the account and platform message view models around a repository made with
 * java.lang.reflect.Proxy. The repository answers every call with the same page and records the
 * name of each method called. The page holds message "a" with readStatus 1 and "b" with readStatus
 * 2, so the filtered result shows which status is kept. Each test checks both the list the view
 * model publishes and the repository calls made.
 */
package com.obvator.poloniex.main.message2

import android.os.Looper
import com.velrivex.poloniex.domain.model.messagecenter.Message
import com.velrivex.poloniex.domain.model.messagecenter.MessagePage
import com.velrivex.poloniex.domain.model.messagecenter.MessagePageList
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.main.message2.account.AccountMsgViewModel
import com.obvator.poloniex.main.message2.platform.PlatformMsgViewModel
import io.reactivex.Observable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The message centre's read filter (1: unread only) as the account and platform lists apply it.
 */
@RunWith(RobolectricTestRunner::class)
class MessageListsTest {

    private val requests = mutableListOf<String>()

    /**
     * Every method, whatever its name, is answered with Observable.just(page), and its name is
     * appended to requests.
     */
    private fun repository(page: MessagePageList) = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(NewTradeSystemRepository::class.java)
    ) { _, method, _ ->
        requests += method.name
        Observable.just(page)
    } as NewTradeSystemRepository

    private fun message(id: String, readStatus: Int) =
        Message("", "", "", "body", "", id, readStatus, "", "", 0L, "title", "ACCOUNT", "")

    private val page = MessagePageList("ACCOUNT", 0, MessagePage(1, 20, 1, 2, "", listOf(message("a", 1), message("b", 2))))

    @Test
    fun accountListUnderTheUnreadFilterKeepsOnlyUnreadMessages() {
        // The SessionManager is allocated without running a constructor. The test therefore sets
        // signedIn itself.
        val viewModel = AccountMsgViewModel(RuntimeEnvironment.getApplication(), repository(page), unsafeAllocate(SessionManager::class.java))
        viewModel.signedIn.value = true
        viewModel.read = 1
        viewModel.getMsgList(false)
        // Runs the main looper's pending work, so the loaded page reaches messages.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a"), viewModel.messages.value?.map { it.id })
        // Exactly one repository call was made, and it was queryProductList.
        assertEquals(listOf("queryProductList"), requests)
    }

    @Test
    fun platformListUnderTheUnreadFilterIsEmptyWithoutARequest() {
        val viewModel = PlatformMsgViewModel(RuntimeEnvironment.getApplication(), repository(page))
        viewModel.loadState = 1
        viewModel.getMsgList(false, null)
        // No looper idling comes first: under filter 1 the empty list is already set when
        // getMsgList returns, and no repository method was called.
        assertEquals(emptyList<Any>(), viewModel.msgList.value)
        assertEquals(emptyList<String>(), requests)
    }

    /**
     * Gets sun.misc.Unsafe's singleton by reflection and calls allocateInstance, which creates an
     * object of type without running any constructor.
     */
    private fun <T> unsafeAllocate(type: Class<T>): T {
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe")
        field.isAccessible = true
        val unsafe = field.get(null)
        @Suppress("UNCHECKED_CAST")
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type) as T
    }
}
