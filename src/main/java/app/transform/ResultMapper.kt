/*
 * Turns one untyped argument into one untyped result, with the branch picked by the mode given at
 * construction, so one class can serve as many small functions. Several branches unwrap a Result
 * holding a network reply and rewrap it. A Success whose body reports success becomes the success
 * form of PermissionResult, CreateProfileResult, ReferralProfileResult, Result or PoloResult. A
 * failing body or a Failure becomes the matching error, carrying the message or detail. The other
 * branches log throwables, test sessions, optionals, interruptions or characters, or build market
 * events. Every branch casts its argument unchecked, so a value of the wrong type throws
 * ClassCastException.
 */
package app.transform


import com.velrivex.poloniex.domain.model.CreateReferralCode
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.QrVerifyResponse
import com.velrivex.poloniex.domain.model.ReferralProfileBean
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.apis.address.CommonResponse
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddressWhitelistResponse
import com.velrivex.poloniex.domain.permission.PermissionResult
import com.velrivex.poloniex.domain.referral.CreateProfileResult
import com.velrivex.poloniex.domain.referral.ReferralProfileResult
import com.obvator.poloniex.main.interruptions.Interruption
import com.obvator.poloniex.main.markets.container.MarketsContainerEvent
import com.obvator.poloniex.main.markets.container.MarketsContainerViewModel
import com.obvator.poloniex.main.otc.home.bean.PayMethodFilterType

import io.reactivex.Single

import timber.log.Timber

/**
 * mode never changes after construction, so an instance always runs the same branch; it can be
 * passed wherever a (Any?) -> Any? function is expected.
 */
class ResultMapper(val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val result = p1 as Result<Response<*>>
                when (result) {
                    is Result.Success -> {
                        // Here the code is compared as the text "200", while branches 3, 4, 6 and
                        // 8 compare the integer 200. The result is wrapped in Single.just, so this
                        // branch hands back an already-completed Single instead of a bare value.
                        if (result.value.code == "200") {
                            Single.just(
                                    PermissionResult.Success
                            )
                        } else {
                            Single.just(
                                    PermissionResult.Error(
                                            result.value.responseMessage
                                    )
                            )
                        }
                    }
                    is Result.Failure -> Single.just(
                            PermissionResult.Error(result.detail)
                    )
                }
            }

            1 -> {
                val result = p1 as Result<Response<CreateReferralCode>>
                when (result) {
                    is Result.Success -> {
                        // Success is judged by the body's isSuccess flag, not by a code. A
                        // successful body with no data yields Success with an empty refCode
                        // string.
                        if (result.value.isSuccess) {
                            CreateProfileResult.Success(
                                    result.value.data?.refCode ?: ""
                            )
                        } else {
                            CreateProfileResult.Error(
                                    result.value.responseMessage
                            )
                        }
                    }
                    is Result.Failure -> CreateProfileResult.Error(result.detail)
                }
            }

            2 -> {
                val result = p1 as Result<Response<ReferralProfileBean>>
                when (result) {
                    is Result.Success -> {
                        if (result.value.isSuccess) {
                            // Missing data is replaced by a newly built ReferralProfileBean, so
                            // this Success never carries null.
                            ReferralProfileResult.Success(
                                    result.value.data ?: ReferralProfileBean()
                            )
                        } else {
                            ReferralProfileResult.Error(
                                    result.value.responseMessage
                            )
                        }
                    }
                    is Result.Failure -> ReferralProfileResult.Error(result.detail)
                }
            }

            3 -> {
                val result = p1 as Result<QrVerifyResponse>
                when (result) {
                    is Result.Success -> {
                        if(result.value.code == 200){
                            // With code 200 but null data, this yields a failure with the text
                            // "Response data is empty" instead of a success.
                            result.value.data?.run {
                                Result.success(this)
                            }?:Result.failure<String>("Response data is empty")
                        }else {
                            // A non-200 reply becomes a Failure that uses the reply's own code as
                            // status and its message as detail. A transport Failure keeps its
                            // status and detail unchanged.
                            Result.Failure(result.value.code, result.value.message)
                        }
                    }
                    is Result.Failure -> Result.Failure(result.status, result.detail)

                }
            }

            4 -> {
                val result = p1 as Result<CommonResponse>
                when (result) {
                    is Result.Success -> {
                        if(result.value.code == 200){
                            // Unlike branch 3, data is passed on without a null check.
                            Result.success(result.value.data)
                        }else {
                            Result.Failure(result.value.code, result.value.message)
                        }
                    }
                    is Result.Failure -> Result.Failure(result.status, result.detail)

                }
            }

            5 -> {
                p1 as Throwable
                Unit
            }

            6 -> {
                val result = p1 as Result<WithdrawalAddressWhitelistResponse>
                when (result) {
                    is Result.Success -> {
                        if(result.value.code == 200){
                            // Null data counts as false, so a 200 reply always gives a Boolean
                            // success.
                            PoloResult.success(result.value.data ?:false)
                        }else {
                            PoloResult.failure(result.value.code, result.value.message)
                        }
                    }
                    is Result.Failure -> PoloResult.failure(result.status, result.detail)

                }
            }

            7 -> {
                // There is no code check, so any Success value passes straight through as a
                // PoloResult success.
                when (val result = p1 as Result<Boolean>) {
                    is Result.Success -> PoloResult.success(result.value)
                    is Result.Failure -> PoloResult.failure(result.status, result.detail)
                }
            }

            8 -> {
                val result = p1 as Result<CommonResponse>
                when (result) {
                    is Result.Success -> {
                        if(result.value.code == 200){
                            // Same as branch 4, but the result is wrapped in PoloResult instead of
                            // Result.
                            PoloResult.success(result.value.data)
                        }else {
                            PoloResult.failure(result.value.code, result.value.message)
                        }
                    }
                    is Result.Failure -> PoloResult.failure(result.status, result.detail)

                }
            }

            11 -> (p1 as Session).isFullySignedIn
            12 -> {
                p1 as Throwable
                // Only the message is logged, at debug level, while branches 13 to 15 log the
                // whole throwable at error level.
                Timber.d(p1.localizedMessage)
                Unit
            }
            13, 14, 15 -> {
                p1 as Throwable
                Timber.e(p1)
                Unit
            }
            16 -> {
                p1 as MarketsContainerViewModel

                // The argument is only cast. The check reads tabs on MarketsContainerViewModel
                // itself, not on the passed instance.
                MarketsContainerViewModel.tabs != null
            }
            17 -> {
                p1 as MarketsContainerViewModel

                // If tabs is null, the !! throws NullPointerException, so this branch belongs
                // after a check like branch 16.
                MarketsContainerViewModel.tabs!!
            }
            18 -> (p1 as Optional<*>).isPresent
            19 -> MarketsContainerEvent.CustomerChanged(p1 as Optional<Customer>)
            // Used as a filter that is true only for the MaintenanceMode kind of Interruption.
            20 -> (p1 as Interruption) is Interruption.MaintenanceMode
            21 -> {
                p1 as Interruption
                // A new MaintenanceModeChanged event is built whatever Interruption arrives;
                // nothing from it is carried along.
                MarketsContainerEvent.MaintenanceModeChanged()
            }
            22 -> (p1 as PayMethodFilterType).id
            23 -> (p1 as Sequence<*>).iterator()


            24 -> p1
            25 -> p1 == null
            26 -> {
                // The array is always null here, so this branch never returns normally
                (null as Array<Any?>?)!!.indexOf(p1)
                throw NullPointerException()
            }
            // Modes 27 and 28 both test for a hyphen. Every mode not listed, including 9, 10 and
            // anything above 28, falls to the else branch, which tests for 'T' or 't' and throws
            // ClassCastException if p1 is not a Char.
            27, 28 -> (p1 as Char) == '-'

            else -> p1 as Char == 'T' || p1 == 't'
        }
    }
}
