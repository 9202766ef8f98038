/*
 * Builds AddPayMethodViewModel on dynamic proxies: the trade repository fails the test on any
 * call, and the address repository answers only queryAddressesByType, with the given Flowable.
 * Each test calls save, pumps the main looper until the expected result shows, and reads the view
 * model's state, fields and toast.
 */
package com.obvator.poloniex.main.otc.features.viewmodel

import android.os.Looper
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.OtcPaymentDetail
import com.velrivex.poloniex.domain.model.OtcPaymentModelField
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.velrivex.poloniex.domain.upload.UpLoadManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import com.velrivex.poloniex.domain.withdrawal.settings.datasource.WithdrawalAddressRepository
import com.obvator.poloniex.main.mfa.MfaResultManager
import io.reactivex.Flowable
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Saving a payment method keeps its fields and asks for the add or edit verification.
 */
@RunWith(RobolectricTestRunner::class)
class AddPayMethodViewModelTest {

    private fun viewModel(items: Flowable<PoloResult<SecurityItems>>): AddPayMethodViewModel {
        // Every call through this proxy throws an AssertionError that names the method, including
        // toString, hashCode and equals. A test therefore fails if save, or any manager built on
        // the repository, touches it.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NewTradeSystemRepository::class.java)) { _, method, _ ->
            throw AssertionError(method.name)
        } as NewTradeSystemRepository
        // Every call to queryAddressesByType returns the same items, whatever its arguments.
        val addresses = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WithdrawalAddressRepository::class.java)) { _, method, args ->
            if (method.name == "queryAddressesByType") items else throw AssertionError(method.name)
        } as WithdrawalAddressRepository
        return AddPayMethodViewModel(
            RuntimeEnvironment.getApplication(), repository, WithdrawalAddressManager(addresses),
            UpLoadManager(repository, OkHttpClient()), OtcManager(repository), MfaResultManager(),
        )
    }

    /**
     * The id is "f" plus the index: field(1, null, "hint") gives id f1, order 1, no value and
     * value type "hint".
     */
    private fun field(index: Int, value: String?, valueType: String) =
        OtcPaymentModelField(false, "f$index", "text", index, 0, "Name", "", true, value, valueType)

    /** The items come on an io thread and are handed over on the main looper. */
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun savingAnEditedMethodAsksForTheEditVerificationWithoutTheHintRow() {
        val viewModel = viewModel(Flowable.just(PoloResult.Success(SecurityItems(needVerifyAll = false, email = true, google = false, phone = false))))
        // A detail with id "77" means an existing method is being edited, not added.
        val detail = OtcPaymentDetail("77", null, "", "", 0, "", true, "Bank", null, "", emptyList())

        // The second field has type "hint", which the saved fields must leave out.
        viewModel.save(listOf(field(0, "Alice", "text"), field(1, null, "hint")), detail)
        settle { viewModel.state.value.requestMFABizType != null }

        assertEquals(BizType.EDIT_OTC_PAYMENT, viewModel.state.value.requestMFABizType)
        assertEquals("77", viewModel.paymentMethodId)
        // Alice's value is kept, and nothing from the hint row appears in paymentFields.
        assertTrue(viewModel.paymentFields.contains("Alice"))
        assertFalse(viewModel.paymentFields.contains("hint"))
        // The security items from the address repository are stored as they came, with e-mail on.
        assertTrue(viewModel.securityItems!!.email)
    }

    @Test
    fun aFailedVerificationLookupIsToldAndAsksForNothing() {
        // The lookup fails with an IOException whose message is "offline".
        val viewModel = viewModel(Flowable.just(PoloResult.Failure(IOException("offline"))))

        // A null detail means a new method, so no id is carried over.
        viewModel.save(listOf(field(0, "Alice", "text")), null)
        settle { false }

        // With the lookup failed, no verification type is ever requested.
        assertNull(viewModel.state.value.requestMFABizType)
        // toastMessage is a Flow, and its first value must be the exception's message. withTimeout
        // ends the wait after 1000 ms if no toast comes.
        assertEquals("offline", runBlocking { withTimeout(1000) { viewModel.toastMessage.first() } })
    }
}
