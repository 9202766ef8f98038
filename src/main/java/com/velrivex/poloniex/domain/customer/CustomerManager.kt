package com.velrivex.poloniex.domain.customer

import app.rx.CallbackDispatcher
import com.velrivex.poloniex.domain.account.AccountManager
import com.velrivex.poloniex.domain.customer.datasource.CustomerRepository
import com.velrivex.poloniex.domain.model.AccountSaved
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.session.SessionManager
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@Singleton
class CustomerManager @Inject constructor(
    internal val customerRepository: CustomerRepository,
    private val sessionManager: SessionManager,
    internal val accountManager: AccountManager
) {
    @Volatile
    var cachedCustomerKey: String? = null
    var customer: Customer? = null
    /**
     * CONFLATED keeps only the newest account not yet received, so send never suspends and rapid
     * sends overwrite earlier ones.
     */
    val accountSavedChannel = Channel<AccountSaved>(Channel.CONFLATED)

    /** True once the account has an authenticator (ga == 1) bound. */
    fun isMFADeviceValidated(): Boolean = customer?.accountInfo?.ga == 1

    fun observeCustomer(): Flowable<Customer> {
        return customerRepository.observeCustomer()
            .filter { it.isPresent }.map { it.get() }
            .doOnNext { customer = it }
    }

    init {
        // The customer follows the session: a fully signed-in session loads its customer
        // (CustomerManagerFunction's session branch), any other session clears it.
        sessionManager.observeSession()
            .switchMap { session -> CustomerManagerFunction(this, 3)(session) as Flowable<*> }
            .subscribe({}, {})
        // Each customer that arrives is kept, and a new one is saved as an account (type 0).
        customerRepository.observeCustomer().subscribe(CallbackDispatcher(5, CustomerManagerFunction(this, 0)))
        // Stores every saved account passed through the channel
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            // Suspends until the next account arrives and ends only once the channel is closed.
            for (accountSaved in accountSavedChannel) {
                accountManager.insert(accountSaved)
            }
        }
    }
}
