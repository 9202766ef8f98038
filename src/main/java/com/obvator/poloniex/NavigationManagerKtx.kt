/*
 * Gates in-app navigation to a uri behind trade-system and KYC checks, and returns a Flowable that
 * either carries the navigation or completes empty. resolveKycIntercept classifies the uri with
 * KycInterceptTarget.match. Withdraw and deposit targets first ask the trade-volume repository
 * whether that operation is open; other targets fall back to the cached customer's KYC level. When
 * navigation is withheld for any reason other than a closed operation, a PoloCommonDialog offers
 * to go on to the uri or open the buy-crypto route.
 */
package com.obvator.poloniex

import android.content.Context
import android.net.Uri
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.widget.dialog.PoloCommonDialog
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * Plain forward to handleInternalUri, with no KYC or trade checks.
 */
fun Uri.navigateToUri(navigationManager: NavigationManager) = navigationManager.handleInternalUri(this)

/** The same navigation called with the uri as the first argument, the form the JVM signature takes. */
@JvmName("navigateToUriOf")
fun navigateToUri(uri: Uri, navigationManager: NavigationManager) = uri.navigateToUri(navigationManager)

/**
 * The KYC-level check and the OTC dialog run as soon as this function is called. The trade-volume
 * checks and their dialogs run only once the returned Flowable is subscribed.
 */
fun NavigationManager.resolveKycIntercept(
    uri: Uri,
    context: Context,
    customerManager: CustomerManager
): Flowable<Any> {
    val matchedIntercept = KycInterceptTarget.match(uri)
    // A closed business state (the limit) ends the stream silently through KycInterceptException. Any other error shows
    // the verification dialog instead.
    if (matchedIntercept == KycInterceptTarget.WITHDRAW) {
        // subscribeOn moves the query to the io scheduler, and observeOn delivers results and
        // errors on the Android main thread, where the dialog in the error handler must be shown.
        return newTradeSystemRepository.get().getTradeVolume(
            "WITHDRAW"
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toFlowable(BackpressureStrategy.LATEST)
            .flatMap<Any> { kycRate ->
                if (!kycRate.open) {
                    // The closed case is signalled as an error, not an empty stream, so it reaches
                    // the same onErrorResumeNext as real failures and is told apart there by its
                    // type.
                    Flowable.error(KycInterceptException())
                } else {
                    handleInternalUri(uri)
                }
            }.onErrorResumeNext(Function<Throwable, Flowable<Any>> { throwable ->
                if (throwable is KycInterceptException) {
                    Flowable.empty()
                } else {
                    // The handler sits after flatMap, so an error from handleInternalUri itself
                    // also lands here and shows the dialog, as does a failed volume query.
                    context.run {
                        val title: String = getString(R.string.security_guide_title)
                        val content = getString(R.string.kyc_withdrawal_tip)
                        val positive = getString(R.string.btn_verify_key)
                        val negative = getString(R.string.earn_buy_cypto)
                        // The positive action subscribes to the navigation directly, skipping this
                        // check. The negative action emits the buy-crypto router screen at
                        // /cards/buy.
                        PoloCommonDialog(
                            this,
                            title,
                            content,
                            positive,
                            negative,
                            { handleInternalUri(uri).subscribe() },
                            { emitRouterScreen(RouterScreen.BuyCrypo("/cards/buy")) }
                        ).show()
                        Flowable.empty()
                    }
                }
            })
    }
    if (matchedIntercept == KycInterceptTarget.DEPOSIT) {
        // Same flow as withdraw, with the deposit tip text and a customer refresh when the
        // operation is open.
        return newTradeSystemRepository.get().getTradeVolume(
            "DEPOSIT"
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toFlowable(BackpressureStrategy.LATEST)
            .flatMap<Any> { kycRate ->
                if (!kycRate.open) {
                    Flowable.error(KycInterceptException())
                } else {
                    // The customer refresh starts once handleInternalUri returns the stream, not when
                    // that stream completes.
                    handleInternalUri(uri).also {
                        // The refresh runs in its own subscription, separate from the returned
                        // Flowable.
                        customerManager.customerRepository.refreshCustomer().subscribe()
                    }
                }
            }.onErrorResumeNext(Function<Throwable, Flowable<Any>> { throwable ->
                if (throwable is KycInterceptException) {
                    Flowable.empty()
                } else {
                    context.run {
                        val title: String = getString(R.string.security_guide_title)
                        val content = getString(R.string.kyc_deposit_tip)
                        val positive = getString(R.string.btn_verify_key)
                        val negative = getString(R.string.earn_buy_cypto)
                        PoloCommonDialog(
                            this,
                            title,
                            content,
                            positive,
                            negative,
                            { handleInternalUri(uri).subscribe() },
                            { emitRouterScreen(RouterScreen.BuyCrypo("/cards/buy")) }
                        ).show()
                        Flowable.empty()
                    }
                }
            })
    }
    // A missing customer or missing KYC info gives null, which never equals "3", so only a level
    // string of exactly "3" skips the dialog.
    val kycLevel = customerManager.customer?.kycInfo?.kycLevel
    if (kycLevel == "3") {
        return handleInternalUri(uri).cast(Any::class.java)
    }
    return when (matchedIntercept) {
        KycInterceptTarget.DEPOSIT,
        KycInterceptTarget.WITHDRAW -> Flowable.empty()
        // For example, a customer at level "2" who opens an OTC uri gets the buy-coin dialog and
        // an empty stream, with no trade-volume query.
        KycInterceptTarget.OTC -> context.run {
            val title: String = getString(R.string.security_guide_title)
            val content = getString(R.string.kyc_buy_coin_tip)
            val positive = getString(R.string.btn_verify_key)
            val negative = getString(R.string.earn_buy_cypto)
            PoloCommonDialog(
                this,
                title,
                content,
                positive,
                negative,
                { handleInternalUri(uri).subscribe() },
                { emitRouterScreen(RouterScreen.BuyCrypo("/cards/buy")) }
            ).show()
            Flowable.empty()
        }
        // A uri that matches no intercept navigates whatever the KYC level.
        KycInterceptTarget.NONE -> return handleInternalUri(uri).cast(Any::class.java)
    }
}
