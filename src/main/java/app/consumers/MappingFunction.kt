/*
 * Maps one untyped value to another, and the ordinal given at construction picks one branch, so a
 * single class serves as many different lambdas. The branches log a Throwable and return Unit,
 * turn API responses or results into domain result wrappers, pull symbols out of favourite lists,
 * or pass values through unchanged. Each branch casts its argument to the type it expects, so
 * pairing an ordinal with the wrong input throws a cast exception. Ordinals without their own
 * branch, such as 8 to 12 and 21, reach the final branch and must be given a Response.
 */
package app.consumers

import android.animation.Animator
import com.velrivex.design.view.SearchView
import com.velrivex.design.view.SmallSearchView
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.apipolo.exception.ExceptionFactory
import com.velrivex.poloniex.domain.balance.FutureGridBalanceFetchingResult
import com.velrivex.poloniex.domain.customer.CustomerResult
import com.velrivex.poloniex.domain.customer.WithdrawalLimitInfoResult
import com.velrivex.poloniex.domain.model.FutureFavoriteBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Results
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.wallet.WithdrawalLimitInfo
import com.velrivex.poloniex.domain.strategy.AccountStatistics
import com.obvator.poloniex.main.common.CommonController
import io.reactivex.Single
import timber.log.Timber
import java.util.Optional

/**
 * The ordinal is the only state and never changes, so one instance always runs the same branch.
 */
class MappingFunction(@JvmField val ordinal:Int) : Function1<Any?,Any?> {
    override fun invoke(p1: Any?): Any? {
        when(ordinal){
            0->{
                p1 as CustomerResult?
                return Unit
            }
            1->{
                // A null argument makes this cast throw before anything is logged.
                p1 as Throwable
                Timber.d(p1.localizedMessage)
                return Unit
            }

            2->{
                p1 as RouterScreen
                CommonController.Companion
                // Returns true only for RouterScreen.Home and false for every other screen.
                return p1 is RouterScreen.Home
            }
            3->{
                p1 as Throwable
                // Logs only when the message is non-null, so a Throwable without a message
                // produces no log line.
                p1.message?.run { Timber.d(this) }
                return Unit
            }
            4->{
                p1 as Throwable
                Timber.d(p1)
                return Unit
            }
            // The animator listener's default callbacks do nothing.
            5->{
                p1 as Animator
                return Unit
            }
            6->{
                p1 as Animator
                return Unit
            }
            7->{
                // A Success whose Response code is "200" yields a Single of Success with the data,
                // any other code yields Error(null), and a Failure yields Error with its detail.
                p1 as Result<*>
                return when (p1) {
                    is Result.Success<*> -> {
                        val response = p1.value as Response<*>
                        when (response.code) {
                            "200" -> {
                                // The data is asserted non-null and cast, so a "200" response with
                                // null data throws here instead of producing Error.
                                Single.just(WithdrawalLimitInfoResult.Success(response.data!! as WithdrawalLimitInfo))
                            }
                            else -> {
                                Single.just(WithdrawalLimitInfoResult.Error(null))
                            }
                        }
                    }
                    is Result.Failure -> Single.just(WithdrawalLimitInfoResult.Error(p1.detail))
                }
            }
            13->{
                // Branches 13 and 16 to 20 behave the same: each favourite becomes its symbol in
                // the same order, and an empty list gives an empty list.
                return    (p1 as List<FutureFavoriteBean>)
                    .map { it.symbol }
            }
            14->{
                return  FutureGridBalanceFetchingResult.Success(p1 as AccountStatistics)
            }
            15->{
                return  FutureGridBalanceFetchingResult.Error((p1 as Throwable).message)
            }
            16->{
                return   (p1 as List<FutureFavoriteBean>)
                    .map { it.symbol }
            }
            17->{
                return    (p1 as List<FutureFavoriteBean>)
                    .map { it.symbol }
            }

            18->{
                return   (p1 as List<FutureFavoriteBean>)
                    .map { it.symbol }
            }

            19->{
                return   (p1 as List<FutureFavoriteBean>)
                    .map { it.symbol }
            }
            20->{
                return   (p1 as List<FutureFavoriteBean>)
                    .map { it.symbol }
            }

            22->{
                p1 as Int
                return false
            }
             23->{
                 val searchText = p1 as CharSequence
                 SearchView.defaultMode
                 return searchText
            }
             24->{
                 val searchText = p1 as CharSequence
                 SmallSearchView.DEFAULT_FLAGS
                 return searchText
            }
            25->{
                // Example: code "200" with data d gives Success(d); code "200" with null data and
                // an empty message gives Failure(0, "response data is null"); code "404" gives
                // Failure(404, message).
                val response = p1 as Response<*>
                return  runCatching {
                    when (response.code) {
                        "200"->{
                            val dataValue = response.data
                            if (dataValue != null) {
                                Result.Success(dataValue)
                            } else {
                                Result.Failure(0, response.message.ifEmpty { "response data is null" })
                            }
                        }

                        else->{
                            // A non-numeric code makes toInt throw, and runCatching turns that
                            // into a Failure whose detail is the exception's message.
                            Result.Failure(response.code.toInt(), response.message)
                        }

                    }
                }.getOrElse { Result.Failure(detail = it.message) }
            }


            26->{

                        return  Result.failure<Any>((p1 as Throwable).message)

            }
            27->{
                // Works like branch 25 but builds Results with ApiException: a "200" response with
                // null data fails with code "1000", and any other code fails with that code.
                val response = p1 as Response<*>
                val myResult=runCatching {
                    when (response.code) {
                        "200" -> response.data?.let { Results.success(it) }
                            ?: Results.failure<Any>(ApiException(Exception(response.message), "1000", response.message))
                        else -> Results.failure<Any>(ApiException(Exception(response.message), response.code, response.message))
                    }
                }


                // Anything thrown while building the result is converted by
                // ExceptionFactory.toApiException instead of escaping.
                return  myResult.getOrElse {
                    Results.failure<Any>(ExceptionFactory.toApiException(it))
                }
            }
            28->{
               return Results.failure<Any>(ExceptionFactory.toApiException(p1 as Throwable))

            }
            else->{
                // Final branch: a "200" response gives Optional.ofNullable(data), which is empty
                // when data is null, and any other code throws ServerException with the code,
                // message and extend.
                @Suppress("UNCHECKED_CAST")
               return when(val code = (p1 as Response<Any>).code){
                   "200"->{
                      Optional.ofNullable(p1.data)
                   }
                   else->{
                       throw ExceptionFactory.ServerException(code, p1.message, p1.extend)
                   }
               }
            }


        }
    }
}
