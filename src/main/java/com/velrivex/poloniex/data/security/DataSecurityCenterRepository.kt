/*
 * Adapts each security-center operation of SecurityCenterService to the SecurityCenterRepository
 * interface by wrapping one service call in a cold Flow. Nothing runs when a method is called. The
 * service call runs only when the returned flow is collected, and it runs again on every new
 * collection, so results are never cached here. Each flow emits exactly the one value the service
 * returns. An exception from the service reaches the collector unchanged, because nothing here
 * catches it.
 */
package com.velrivex.poloniex.data.security

import com.velrivex.poloniex.data.security.datasource.SecurityCenterService
import com.velrivex.poloniex.domain.model.BindEmailRequest
import com.velrivex.poloniex.domain.model.BindPhoneRequest
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.ChangePasswordRequest
import com.velrivex.poloniex.domain.model.GoogleAuthItem
import com.velrivex.poloniex.domain.model.PreChangePasswordItem
import com.velrivex.poloniex.domain.model.PreRebindEmailItem
import com.velrivex.poloniex.domain.model.PreRebindPhoneItem
import com.velrivex.poloniex.domain.model.RebindEmailRequest
import com.velrivex.poloniex.domain.model.RebindPhoneItem
import com.velrivex.poloniex.domain.model.UnbindItem
import com.velrivex.poloniex.domain.model.security.SecurityVerifyRequest
import com.velrivex.poloniex.domain.model.thirdparty.ThirdAuthBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublicBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdLoginBody
import com.velrivex.poloniex.domain.model.thirdparty.ThirdUnbindBody
import com.velrivex.poloniex.domain.security.datasource.SecurityCenterRepository
import kotlinx.coroutines.flow.flow

/**
 * The only state is the injected service. Every override hands its arguments to the matching
 * service method unchanged, so any validation or mapping has to happen in the service or in
 * callers.
 */
class DataSecurityCenterRepository(internal val service: SecurityCenterService) :
    SecurityCenterRepository {

    /**
     * Like every method below, this builds a new flow on each call. Collecting that flow twice
     * makes two service requests.
     */
    override fun thirdBindList() = flow { emit(service.thirdBindList()) }

    // GA state is always queried for scene 1
    override fun getGAState() = flow { emit(service.gaState(1)) }

    /**
     * The request object goes through unchanged. Because the call is deferred, changing the object
     * after this returns but before collection affects what gets sent.
     */
    override fun securityItemsVerify(request: SecurityVerifyRequest) =
        flow { emit(service.securityItemsVerify(request)) }

    override fun bindPhone(request: BindPhoneRequest) = flow { emit(service.bindPhone(request)) }

    override fun bindEmail(request: BindEmailRequest) = flow { emit(service.bindEmail(request)) }

    override fun thirdInitState(type: Int) = flow { emit(service.thirdInitState(type)) }

    override fun thirdList() = flow { emit(service.thirdList()) }

    /**
     * A null bizType is forwarded as null rather than replaced with a default, so the service
     * decides what null means.
     */
    override fun getSecurityItems(bizType: BizType?) = flow { emit(service.getSecurityItems(bizType)) }

    /**
     * The three arguments are passed positionally in the same order, and authToken is sent exactly
     * as given.
     */
    override fun enableGALogin(bizType: BizType, enable: Boolean, authToken: String) =
        flow { emit(service.enableGALogin(bizType, enable, authToken)) }

    override fun googleAuth(request: GoogleAuthItem) = flow { emit(service.googleAuth(request)) }

    override fun preRebindPhone(request: PreRebindPhoneItem) =
        flow { emit(service.preRebindPhone(request)) }

    override fun preRebindEmail(request: PreRebindEmailItem) =
        flow { emit(service.preRebindEmail(request)) }

    override fun rebindPhone(request: RebindPhoneItem) = flow { emit(service.rebindPhone(request)) }

    override fun rebindEmail(request: RebindEmailRequest) = flow { emit(service.rebindEmail(request)) }

    override fun preChangePassword(request: PreChangePasswordItem) =
        flow { emit(service.preChangePassword(request)) }

    override fun changePassword(request: ChangePasswordRequest) =
        flow { emit(service.changePassword(request)) }

    override fun unbindPhone(request: UnbindItem) = flow { emit(service.unbindPhone(request)) }

    override fun unbindEmail(request: UnbindItem) = flow { emit(service.unbindEmail(request)) }

    /**
     * Takes no input. Each collection asks the service again, so repeated collections can produce
     * different results.
     */
    override fun generateGoogleAuth() = flow { emit(service.generateGoogleAuth()) }

    override fun thirdBind(request: ThirdBindBody) = flow { emit(service.thirdBind(request)) }

    override fun thirdUnbind(request: ThirdUnbindBody) = flow { emit(service.thirdUnbind(request)) }

    override fun thirdBindPublic(request: ThirdBindPublicBody) =
        flow { emit(service.thirdBindPublic(request)) }

    override fun thirdHtx() = flow { emit(service.thirdHtx()) }

    override fun thirdLogin(request: ThirdLoginBody) = flow { emit(service.thirdLogin(request)) }

    /**
     * As with the other third-party calls, any failure surfaces only when the flow is collected,
     * not when this method returns.
     */
    override fun thirdAuth(request: ThirdAuthBody) = flow { emit(service.thirdAuth(request)) }
}
