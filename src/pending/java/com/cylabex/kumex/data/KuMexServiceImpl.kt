/*
 * Exposes the auto-margin repository calls by delegating them to a Retrofit client, and adds a
 * live contract quotes stream. observeContractList fetches the contract list once and builds a
 * websocket subscribe request for the snapshot topic of those symbols. It hands that request to
 * SnapshotStream with an unsubscribe request and a heartbeat entry that carries the fetched list
 * as JSON. SnapshotFilter narrows the stream, SnapshotMapper turns entries into quote lists and
 * QuotesMerger folds them, so each emission is the merged latest view. A second Retrofit client,
 * which differs only in its call adapter factory, supplies the token for the subscription.
 */
package com.cylabex.kumex.data

import android.text.TextUtils
import base.network.call.adapter.factory.ApiCallAdapterFactory
import base.network.call.adapter.factory.TokenCallAdapterFactory
import com.google.gson.Gson
import com.cylabex.kumex.entity.ContractQuotes
import com.cylabex.network.retrofit.converter.ConverterFactories
import com.cylabex.network.websocket.core.LogEntry
import com.cylabex.network.websocket.core.WebSocketRequest
import com.cylabex.network.websocket.utils.SnapshotStream
import com.cylabex.sdk.function.net.RetrofitManager
import com.cylabex.sdk.util.FlowableCompat
import io.reactivex.Observable
import retrofit2.Retrofit

class KuMexServiceImpl(kumexApi: AutoMarginRepository) : AutoMarginService,
    AutoMarginRepository by kumexApi {

    /**
     * Builds the default delegate: a Retrofit client using ApiCallAdapterFactory, whose
     * AutoMarginRepository proxy serves every delegated call.
     */
    @Suppress("RedundantSemicolon")
    constructor() :  this(
        Retrofit.Builder()
            .baseUrl("https://futures-app.exchange.example/app/")
            .callFactory(RetrofitManager.getOkHttpClientInstance())
            .addConverterFactory(ConverterFactories.create())
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .build()
            .create(AutoMarginRepository::class.java)
    );

    /**
     * This client is used only for its token, which is read each time a subscription request is
     * built.
     */
    private val retrofitApi: WebSocketTokenApi =
        Retrofit.Builder()
            .baseUrl("https://futures-app.exchange.example/app/")
            .callFactory(RetrofitManager.getOkHttpClientInstance())
            .addConverterFactory(ConverterFactories.create())
            .addCallAdapterFactory(TokenCallAdapterFactory.create())
            .build()
            .create(WebSocketTokenApi::class.java)

    override fun observeContractList(): Observable<List<ContractQuotes>> {
        // 1. get contract list
        return FlowableCompat.fromCallable { getContractList() }
            .toObservable()
            // 2. subscribe to the contracts' snapshots
            .flatMap { quotes ->
                val symbols = snapshotSymbols(quotes)
                // TextUtils.isEmpty is true for both null and empty, so no contract symbols means
                // one empty list and no socket subscription.
                if (TextUtils.isEmpty(symbols)) {
                    Observable.just(emptyList())
                } else {
                    val subscription =
                        WebSocketRequest()
                            .apply {
                                type = "subscribe"
                                topic = String.format("/contractMarket/snapshot:%s", symbols)
                                // Only the subscribe request carries the token; the unsubscribe
                                // for the same topic is sent without one.
                                token = retrofitApi.token
                            }

                    val unsubscribe =
                        WebSocketRequest()
                            .apply {
                                type = "unsubscribe"
                                topic = String.format("/contractMarket/snapshot:%s", symbols)
                            }

                    val initialEntry =
                        LogEntry()
                            .apply {
                                type = "heartbeat"
                                topic = String.format("/contractMarket/snapshot:%s", symbols)
                                // Typed as heartbeat so it passes SnapshotFilter whatever its
                                // topic, letting the fetched list enter the stream like any other
                                // snapshot.
                                data = Gson().toJson(quotes)
                            }

                    // scan without a seed emits the first list unchanged, then merges each later
                    // list into the running result.
                    SnapshotStream(subscription, unsubscribe, initialEntry)
                        .filter(SnapshotFilter)
                        .map(SnapshotMapper)
                        .scan(QuotesMerger)
                }
            }
    }

}
