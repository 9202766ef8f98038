/*
 * Adapts WithdrawalAddressApi to WithdrawalAddressService and subscribes every request on the io
 * scheduler. The whitelist calls pass through unchanged, except that the settings item is
 * converted to a request first. getSecurityItems also unwraps the server envelope into a domain
 * Result. Errors in its request or mapping come back as a Failure value, not an onError signal.
 */
package com.velrivex.poloniex.apix.withdrawal.settings

import com.velrivex.poloniex.data.withdrawal.settings.datasource.WithdrawalAddressService
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.apis.address.CommonResponse
import com.velrivex.poloniex.domain.model.apis.address.SendEmailCodeRequest
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddressWhitelistResponse
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalWhitelistSettingRequest
import com.velrivex.poloniex.domain.model.repository.address.WithdrawalWhitelistSettingItem
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import javax.inject.Inject

internal class XApiWithdrawalAddressService @Inject constructor(
    private val api: WithdrawalAddressApi
) : WithdrawalAddressService {

    override fun withdrawalAddressWhitelist(): Single<Result<WithdrawalAddressWhitelistResponse>> {
        return api.withdrawalAddressWhitelist().subscribeOn(Schedulers.io())
    }

    override fun withdrawalWhitelistSetting(item: WithdrawalWhitelistSettingItem): Single<Result<CommonResponse>> {
        // 将应用层的 Item 转换为网络层的 Request，然后发送
        return api.withdrawalWhitelistSetting(WithdrawalWhitelistSettingRequest.fromItem(item)).subscribeOn(Schedulers.io())
    }

    override fun getSecurityItems(bizType: Int?): Single<Result<SecurityItems>> {
        // The mapping runs after the response arrives. onErrorReturn at the end catches any
        // upstream exception and keeps only its message.
        return api.getSecurityItems(bizType)
            .subscribeOn(Schedulers.io())
            .map<Result<SecurityItems>> { result ->
                when (result) {
                    is Result.Success -> {
                        // Success needs both code 200 and non-null data. For example, code 200
                        // with null data still yields Failure(200, message).
                        if (result.value.code == 200 && result.value.data != null) {
                            // 转换为领域模型
                            Result.Success(result.value.data!!)
                        } else {
                            // A non-200 code such as 500 becomes Failure(500, message), using the
                            // envelope's own code and message.
                            Result.Failure(result.value.code, result.value.message)
                        }
                    }

                    is Result.Failure -> {
                        // 请求失败，返回失败结果
                        Result.Failure(result.status, result.detail)
                    }
                }
            }
            .onErrorReturn { exception ->
                // 网络异常或其他异常，返回失败结果
                Result.failure(exception.message)
            }
    }

    /**
     * Builds the request from useType alone and sends it through the Rx sendEmailCode overload.
     * This method is not part of WithdrawalAddressService, so callers must hold this concrete
     * class.
     */
    fun sendEmailCode(useType: Int): Single<Result<CommonResponse>> {
        val request = SendEmailCodeRequest(useType = useType)
        return api.sendEmailCode(request).subscribeOn(Schedulers.io())
    }
}
