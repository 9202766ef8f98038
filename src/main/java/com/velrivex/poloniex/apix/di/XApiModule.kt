/*
 * Binds each data-layer service interface to a concrete implementation wrapping a
 * Retrofit-generated API proxy, so consumers inject only the service interface. Every provider
 * takes the shared XApi from the graph and picks one of its two Retrofit instances, retrofit or
 * newRetrofit. It calls create on that instance for the matching API interface and hands the proxy
 * to the implementation's constructor. All 22 providers are Singleton-scoped, so each service is
 * built once per component, the first time it is requested. Eight use retrofit and fourteen use
 * newRetrofit.
 */
package com.velrivex.poloniex.apix.di

import com.velrivex.poloniex.apix.XApi
import com.velrivex.poloniex.apix.conversionrate.ConversionRateApi
import com.velrivex.poloniex.apix.conversionrate.XApiConversionRateService
import com.velrivex.poloniex.apix.country.CountryApi
import com.velrivex.poloniex.apix.country.XApiCountryService
import com.velrivex.poloniex.apix.countrycode.CountryCodeApi
import com.velrivex.poloniex.apix.countrycode.XApiCountryCodeService
import com.velrivex.poloniex.apix.crossmargin.CrossMarginApi
import com.velrivex.poloniex.apix.crossmargin.XApiCrossMarginService
import com.velrivex.poloniex.apix.editaccountsetting.EditAccountSettingApi
import com.velrivex.poloniex.apix.editaccountsetting.EditAccountSettingServiceImpl
import com.velrivex.poloniex.apix.idv.IdvApi
import com.velrivex.poloniex.apix.idv.XApiIdvService
import com.velrivex.poloniex.apix.kyc.KycApi
import com.velrivex.poloniex.apix.kyc.KycServiceImpl
import com.velrivex.poloniex.apix.language.LanguageApi
import com.velrivex.poloniex.apix.language.XApiLanguageService
import com.velrivex.poloniex.apix.login.LoginApi
import com.velrivex.poloniex.apix.login.XApiLoginService
import com.velrivex.poloniex.apix.me.MeApi
import com.velrivex.poloniex.apix.me.MeServiceImpl
import com.velrivex.poloniex.apix.mfa.MfaApi
import com.velrivex.poloniex.apix.mfa.XApiMfaService
import com.velrivex.poloniex.apix.notices.NoticesApi
import com.velrivex.poloniex.apix.notices.XApiNoticesService
import com.velrivex.poloniex.apix.permission.PermissionsApi
import com.velrivex.poloniex.apix.permission.XApiPermissionService
import com.velrivex.poloniex.apix.publicmarkets.PublicMarketsApi
import com.velrivex.poloniex.apix.publicmarkets.XApiPublicMarketsService
import com.velrivex.poloniex.apix.referral.ReferralApi
import com.velrivex.poloniex.apix.referral.XApiReferralService
import com.velrivex.poloniex.apix.remoteconfig.RemoteConfigApi
import com.velrivex.poloniex.apix.remoteconfig.XApiRemoteConfigService
import com.velrivex.poloniex.apix.resetpassword.ResetPasswordApi
import com.velrivex.poloniex.apix.resetpassword.XApiResetPasswordService
import com.velrivex.poloniex.apix.scanlogin.ScanLoginApi
import com.velrivex.poloniex.apix.scanlogin.XApiScanLoginService
import com.velrivex.poloniex.apix.security.SecurityCenterApi
import com.velrivex.poloniex.apix.security.XApiSecurityCenterService
import com.velrivex.poloniex.apix.signup.SignupApi
import com.velrivex.poloniex.apix.signup.XApiSignupService
import com.velrivex.poloniex.apix.userinfo.UserInfoApi
import com.velrivex.poloniex.apix.userinfo.XApiUserInfoService
import com.velrivex.poloniex.apix.withdrawal.settings.WithdrawalAddressApi
import com.velrivex.poloniex.apix.withdrawal.settings.XApiWithdrawalAddressService
import com.velrivex.poloniex.data.country.datasource.CountryService
import com.velrivex.poloniex.data.countrycode.datasource.CountryCodeService
import com.velrivex.poloniex.data.crossmargin.datasource.CrossMarginService
import com.velrivex.poloniex.data.editaccountsetting.datasource.EditAccountSettingService
import com.velrivex.poloniex.data.idv.datasource.IdvService
import com.velrivex.poloniex.data.kyc.datasource.KycService
import com.velrivex.poloniex.data.language.LanguageService
import com.velrivex.poloniex.data.login.LoginService
import com.velrivex.poloniex.data.me.datasource.MeService
import com.velrivex.poloniex.data.mfa.MfaService
import com.velrivex.poloniex.data.notices.datasource.NoticesService
import com.velrivex.poloniex.data.permission.datasource.PermissionService
import com.velrivex.poloniex.data.publicmarkets.datasource.PublicMarketsService
import com.velrivex.poloniex.data.referral.datasource.ReferralService
import com.velrivex.poloniex.data.resetpassword.datasource.ResetPasswordService
import com.velrivex.poloniex.data.scanlogin.datasource.ScanLoginService
import com.velrivex.poloniex.data.security.datasource.SecurityCenterService
import com.velrivex.poloniex.data.signup.datasource.SignupService
import com.velrivex.poloniex.data.userinfo.UserInfoService
import com.velrivex.poloniex.data.withdrawal.settings.datasource.WithdrawalAddressService
import com.velrivex.poloniex.domain.conversionrate.datasource.ConversionRateService
import com.velrivex.poloniex.domain.remoteConfig.datasource.RemoteConfigService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * The module keeps no state of its own. Because every provider carries the Singleton scope, Dagger
 * only accepts it in a component annotated Singleton, and that component must also be able to
 * supply XApi.
 */
@Module
class XApiModule {

    /**
     * The choice between xApi.retrofit and xApi.newRetrofit alone decides which configured
     * Retrofit instance builds and sends a service's requests. Moving an entry from one property
     * to the other changes how all of that service's calls go out, even though the code still
     * compiles.
     */
    @Provides
    @Singleton
    fun conversionRateService(xApi: XApi): ConversionRateService = XApiConversionRateService(
            xApi.retrofit.create(ConversionRateApi::class.java)
    )

    /**
     * When adding a binding, pick the property whose Retrofit setup matches the new API's
     * endpoints. create works with either instance, so a wrong choice shows up only at request
     * time.
     */
    @Provides
    @Singleton
    fun countryCodeService(xApi: XApi): CountryCodeService = XApiCountryCodeService(
            xApi.newRetrofit.create(CountryCodeApi::class.java)
    )

    @Provides
    @Singleton
    fun countryService(xApi: XApi): CountryService = XApiCountryService(
            xApi.newRetrofit.create(CountryApi::class.java)
    )

    /**
     * The cross-margin proxy comes from retrofit, not newRetrofit. The adapter adds the io
     * scheduler itself, so callers receive a Single that already runs off the subscribing thread.
     */
    @Provides
    @Singleton
    fun crossMarginService(xApi: XApi): CrossMarginService = XApiCrossMarginService(
            xApi.retrofit.create(CrossMarginApi::class.java)
    )

    /**
     * The implementation here is EditAccountSettingServiceImpl rather than an XApi-prefixed class,
     * as with kyc and me. The wiring is the same: the constructor takes the proxy built from
     * retrofit.
     */
    @Provides
    @Singleton
    fun editAccountSettingService(xApi: XApi): EditAccountSettingService = EditAccountSettingServiceImpl(
            xApi.retrofit.create(EditAccountSettingApi::class.java)
    )

    @Provides
    @Singleton
    fun idvService(xApi: XApi): IdvService = XApiIdvService(
            xApi.newRetrofit.create(IdvApi::class.java)
    )

    @Provides
    @Singleton
    fun kycService(xApi: XApi): KycService = KycServiceImpl(
            xApi.retrofit.create(KycApi::class.java)
    )

    @Provides
    @Singleton
    fun languageService(xApi: XApi): LanguageService = XApiLanguageService(
            xApi.newRetrofit.create(LanguageApi::class.java)
    )

    /**
     * Login uses retrofit, while the neighbouring mfa, reset password and scan login bindings use
     * newRetrofit. Check each binding individually rather than assuming related services share an
     * instance.
     */
    @Provides
    @Singleton
    fun loginService(xApi: XApi): LoginService = XApiLoginService(
            xApi.retrofit.create(LoginApi::class.java)
    )

    @Provides
    @Singleton
    fun meService(xApi: XApi): MeService = MeServiceImpl(
            xApi.retrofit.create(MeApi::class.java)
    )

    @Provides
    @Singleton
    fun mfaService(xApi: XApi): MfaService = XApiMfaService(
            xApi.newRetrofit.create(MfaApi::class.java)
    )

    @Provides
    @Singleton
    fun noticesService(xApi: XApi): NoticesService = XApiNoticesService(
            xApi.newRetrofit.create(NoticesApi::class.java)
    )

    @Provides
    @Singleton
    fun permissionService(xApi: XApi): PermissionService = XApiPermissionService(
            xApi.newRetrofit.create(PermissionsApi::class.java)
    )

    /**
     * The declared return type is the interface, so swapping PublicMarketsService to another
     * implementation means changing only this provider. No injection site has to change.
     */
    @Provides
    @Singleton
    fun publicMarketsService(xApi: XApi): PublicMarketsService = XApiPublicMarketsService(
            xApi.retrofit.create(PublicMarketsApi::class.java)
    )

    @Provides
    @Singleton
    fun referralService(xApi: XApi): ReferralService = XApiReferralService(
            xApi.newRetrofit.create(ReferralApi::class.java)
    )

    /**
     * RemoteConfigService, like ConversionRateService, is imported from the domain package rather
     * than data. This module is therefore also where those domain-level interfaces get their
     * network-backed implementation.
     */
    @Provides
    @Singleton
    fun remoteConfigService(xApi: XApi): RemoteConfigService = XApiRemoteConfigService(
            xApi.newRetrofit.create(RemoteConfigApi::class.java)
    )

    @Provides
    @Singleton
    fun resetPasswordService(xApi: XApi): ResetPasswordService = XApiResetPasswordService(
            xApi.newRetrofit.create(ResetPasswordApi::class.java)
    )

    @Provides
    @Singleton
    fun scanLoginService(xApi: XApi): ScanLoginService = XApiScanLoginService(
            xApi.newRetrofit.create(ScanLoginApi::class.java)
    )

    @Provides
    @Singleton
    fun securityService(xApi: XApi): SecurityCenterService = XApiSecurityCenterService(
            xApi.newRetrofit.create(SecurityCenterApi::class.java)
    )

    /**
     * Signup is the last binding built on retrofit; every provider after it uses newRetrofit.
     */
    @Provides
    @Singleton
    fun signupService(xApi: XApi): SignupService = XApiSignupService(
            xApi.retrofit.create(SignupApi::class.java)
    )

    @Provides
    @Singleton
    fun userInfoService(xApi: XApi): UserInfoService = XApiUserInfoService(
            xApi.newRetrofit.create(UserInfoApi::class.java)
    )

    /**
     * Under Singleton scope, create runs only once per binding, on first injection. The resulting
     * proxy then lives inside the service for the component's whole lifetime.
     */
    @Provides
    @Singleton
    fun withdrawalAddressService(xApi: XApi): WithdrawalAddressService = XApiWithdrawalAddressService(
            xApi.newRetrofit.create(WithdrawalAddressApi::class.java)
    )
}
