/*
 * Adapts the suspending country-code endpoints to CountryCodeService and folds HTTP errors,
 * application errors and exceptions into one Result. Both methods follow the same sequence: call
 * the API, turn a non-2xx status into a failure, then unwrap the body's Result and Response
 * envelope and check its success flag before reading data.
 */
package com.velrivex.poloniex.apix.countrycode

import com.velrivex.poloniex.data.countrycode.datasource.CountryCodeService
import com.velrivex.poloniex.domain.countrycode.CountriesList
import com.velrivex.poloniex.domain.model.CountryCodeListResponse
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SupportCheckData
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class XApiCountryCodeService @Inject constructor(
    private val api: CountryCodeApi,
): CountryCodeService {

    /**
     * All outcomes come back as Result values. Exceptions other than cancellation are caught and
     * turned into failures carrying their message.
     */
    override suspend fun getCountryCodeList(scene: String?): Result<CountriesList> {
        // Rethrowing CancellationException in the fold below lets coroutine cancellation reach the
        // caller instead of being reported as a failure.
        return kotlin.runCatching {
            val response = api.getCountryList(scene)
            if (!response.isSuccessful) {
                // return@runCatching only leaves the lambda, so this failure still goes through
                // fold, which returns it unchanged.
                return@runCatching Result.Failure(response.code(), response.message())
            }
            when (val result = response.body()) {
                is Result.Success -> {
                    if (!result.value.isSuccess) {
                        // An HTTP 200 can still carry an application error; this plain return
                        // exits the whole function and skips fold.
                        return Result.Failure(result.value.code.toInt(), result.value.message)
                    }

                    // A successful envelope without data yields an empty CountryCodeListResponse
                    // rather than a failure.
                    val body = result.value.data ?: CountryCodeListResponse()
                    return Result.Success(
                        CountriesList.fromResponse(body)
                    )
                }

                // A missing body fails the cast and ends up as a failure below
                else -> {
                    @Suppress("UNCHECKED_CAST")
                    val failure = result as Result.Failure
                    Result.Failure(failure.status, failure.detail)
                }
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

    override suspend fun isRestictRegion(): Result<Boolean> {
        return kotlin.runCatching {
            val response = api.isRestictRegion()
            if (!response.isSuccessful) {
                return@runCatching Result.Failure(response.code(), response.message())
            }
            when (val result = response.body()) {
                is Result.Success -> {
                    if (!result.value.isSuccess) {
                        return Result.Failure(result.value.code.toInt(), result.value.message)
                    }

                    // Null data and a null support flag both map to false, so only an explicit
                    // true gives true.
                    return Result.Success(result.value.data?.support == true)
                }

                // A missing body fails the cast and ends up as a failure below
                else -> {
                    @Suppress("UNCHECKED_CAST")
                    val failure = result as Result.Failure
                    Result.Failure(failure.status, failure.detail)
                }
            }
        }.fold(onSuccess = { it }, onFailure = { if (it is CancellationException) throw it else Result.failure(it.message) })
    }

}
