/*
 * Runs one background action chosen by op and returns its value. Op 0 publishes argument as the
 * current customer through the repository's processor. Op 4 updates the security manager's lock
 * state from a session. Every other op runs a blocking session-validity check and wraps the
 * outcome in a Single.
 */
package app.tasks

import com.velrivex.poloniex.apipolo.session.ApiPoloSessionService
import com.velrivex.poloniex.apipolo.session.SessionValidInterceptor
import com.velrivex.poloniex.data.customer.DataCustomerRepository
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Session
import com.obvator.poloniex.domain.security.SecurityManager
import io.reactivex.Single
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.Callable

/** Runs one of several background operations on [target] with [argument], selected by [op]. */
class SessionTask(val op: Int, val target: Any, val argument: Any?) : Callable<Any?> {
    override fun call(): Any? = when (op) {
        // A null argument is still emitted, wrapped in an Optional.
        0 -> (target as DataCustomerRepository).processor.onNext(Optional(argument as Customer?))
        4 -> (argument as SecurityManager).updateLockState(target as Session)
        else -> {
            (target as ApiPoloSessionService).let {
                val request = Request.Builder()
                    .url("${it.baseUrl}/uc/auth/public/v1/session/valid")
                    .get()
                    .build()
                val response = try {
                    // A per-call client adds the interceptor carrying argument to this request
                    // only, so the service's shared client is left as it is.
                    it.okHttpClient.newBuilder()
                        .addInterceptor(SessionValidInterceptor(argument as String))
                        .build()
                        .newCall(request)
                        .execute()
                } catch (t: IOException) {
                    // A network failure becomes a null response, which the next step reports as
                    // Failure(-1).
                    null
                }
                val result = if (response?.isSuccessful == true) Single.just(Result.Success(Any()))
                else Single.just(Result.Failure(response?.code ?: -1))
                // Closed after the status is read so the connection is released; a null response
                // is skipped.
                response?.close()
                result
            }
        }
    }
}
