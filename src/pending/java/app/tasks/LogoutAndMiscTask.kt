/*
 * Runs one background action chosen by op and returns its result. Op 0 clears the current
 * customer. Ops 1, 2, 3 and 6 pass target to library or platform calls. Op 4 builds a Completable
 * from a stored long. Op 5 reports whether weak biometrics can authenticate. Any other op posts a
 * logout request and wraps the outcome in a Single.
 */
package app.tasks

import android.app.Activity
import androidx.biometric.BiometricManager
import app.remoteconfig.RemoteConfigFetchFunction
import com.velrivex.poloniex.apipolo.session.ApiPoloSessionService
import com.velrivex.poloniex.data.customer.DataCustomerRepository
import com.velrivex.poloniex.data.remoteConfig.DataRemoteConfigRepository
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Result
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.obvator.poloniex.main.futures.trial.viewmodel.SwitchDispatchFunction
import io.reactivex.Single
import ixrerex.core.G1
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.Callable

/** Runs one of several background operations on [target], selected by [op]. */
class LogoutAndMiscTask(val target: Any, val op: Int) : Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? = when (op) {
        // Emitting an Optional of null tells subscribers that no customer is set.
        0 -> (target as DataCustomerRepository).processor.onNext(Optional(null))
        1 -> CrashlyticsCore.b(target as CrashlyticsCore)
        2 -> FirebaseInstallations.a(target as FirebaseInstallations)
        3 -> (target as ConfigStorageClient).read()
        // Only the chained Completable is returned here; the caller must subscribe to it for the
        // stored long to be read and passed on.
        4 -> (target as DataRemoteConfigRepository)
            .preferenceStore.getLong()
            .flatMapCompletable(SwitchDispatchFunction(27, RemoteConfigFetchFunction(target, 0)))
        // The result is true only for BIOMETRIC_SUCCESS; any other status, such as no hardware or
        // nothing enrolled, gives false.
        5 -> (target as Activity)
            .let {
                BiometricManager.from(it)
                    .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
            }
        6 -> G1.a(target as Runnable)
        else -> {
            (target as ApiPoloSessionService).let {
                // The POST carries an empty body with no media type.
                val request = Request.Builder()
                    .url("${it.baseUrl}/uc/auth/public/v2/logout")
                    .post("".toRequestBody(null))
                    .build()
                // Executing through the Firebase Performance wrapper lets the call be traced; an
                // IOException becomes a null response.
                val response = try {
                    FirebasePerfOkHttpClient.execute(it.okHttpClient.newBuilder().build().newCall(request))
                } catch (t: IOException) {
                    null
                }
                // use closes the response once its status is read; a null response or an
                // unsuccessful code yields Failure with no code.
                if (response?.use { r -> r.isSuccessful } == true) Single.just(Result.Success(Any()))
                else Single.just(Result.Failure())
            }
        }
    }
}
