/*
 * Builds one Retrofit instance at construction by taking the injected OkHttp client, extending the
 * injected Moshi with this package's type adapters, and wiring both into Retrofit with an RxJava
 * call adapter and three converters. All the work happens once in init, and the public retrofit
 * property does not change afterwards. The same extended Moshi feeds the call adapter, the error
 * converter and the JSON converter, so all three read types the same way.
 */
package com.velrivex.poloniex.apipolo

import com.velrivex.poloniex.apipolo.moshi.AccountStatusAdapter
import com.velrivex.poloniex.apipolo.moshi.CompleteBalancesAdapter
import com.velrivex.poloniex.apipolo.moshi.CurrencyAdapter
import com.velrivex.poloniex.apipolo.moshi.CurrencyPairAdapter
import com.velrivex.poloniex.apipolo.moshi.CurrencyPairOrdersAdapter
import com.velrivex.poloniex.apipolo.moshi.CurrencyPairTradeAdapter
import com.velrivex.poloniex.apipolo.moshi.CurrencyTypeAdapter
import com.velrivex.poloniex.apipolo.moshi.DateAdapter
import com.velrivex.poloniex.apipolo.moshi.DepositAddressAdapter
import com.velrivex.poloniex.apipolo.moshi.DepositWithdrawalStatusAdapter
import com.velrivex.poloniex.apipolo.moshi.IxrerexInfoAdapter
import com.velrivex.poloniex.apipolo.moshi.LendingAdapter
import com.velrivex.poloniex.apipolo.moshi.MarginAdapter
import com.velrivex.poloniex.apipolo.moshi.MarginBalancesAdapter
import com.velrivex.poloniex.apipolo.moshi.MarketGroupListAdapter
import com.velrivex.poloniex.apipolo.moshi.MoneyAdapter
import com.velrivex.poloniex.apipolo.moshi.OrderResponseAdapter
import com.velrivex.poloniex.apipolo.moshi.OrdersAdapter
import com.velrivex.poloniex.apipolo.moshi.PairAdapterFactory
import com.velrivex.poloniex.apipolo.moshi.StakingAprAdapter
import com.velrivex.poloniex.apipolo.moshi.TickerAdapter
import com.velrivex.poloniex.apipolo.moshi.TradeAdapter
import com.velrivex.poloniex.apipolo.moshi.TradeCategoryAdapter
import com.velrivex.poloniex.apipolo.moshi.TradeTypeAdapter
import com.velrivex.poloniex.apipolo.moshi.TransferBalancesAdapter
import com.belbetor.commonapi.adapters.RxJavaCallAdapterFactory
import com.belbetor.commonapi.converters.ApiErrorConverterFactory
import com.ixsaza.moshi.adapters.Wrapped
import com.squareup.moshi.Moshi

import javax.inject.Inject
import javax.inject.Named

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class CircleApi @Inject constructor(
    okHttpClient: OkHttpClient,
    moshi: Moshi,
    @Named("API_BASE_URL") apiBaseUrl: String,
    @Named("GFW_ENABLED") gfwEnabled: Boolean
) {

    /**
     * Starts as the injected client and is replaced by a derived one when gfwEnabled is true; only
     * its final value reaches Retrofit.
     */
    private var client: OkHttpClient

    val retrofit: Retrofit

    init {
        client = okHttpClient
        if (gfwEnabled) {
            // newBuilder() shares the original client's connection pool and dispatcher, so the
            // derived client reuses the same connections.
            client = client.newBuilder()
                .build()
        }

        // newBuilder() copies the injected Moshi's custom factories, so the additions below stay
        // local to this instance and leave the injected Moshi unchanged. Moshi consults factories
        // in the order they were added and uses the first that returns an adapter, so if two of
        // these adapters handle the same type, the earlier registration wins.
        val builder = moshi.newBuilder()
        // We can add adapters here

        builder.add(Wrapped.ADAPTER_FACTORY)
        builder.add(MarginAdapter())
        builder.add(LendingAdapter())

        builder.add(OrderResponseAdapter())
        builder.add(OrdersAdapter())

        builder.add(CurrencyAdapter())
        builder.add(CurrencyPairAdapter())
        builder.add(MarketGroupListAdapter())
        builder.add(CurrencyPairOrdersAdapter())

        builder.add(IxrerexInfoAdapter())
        builder.add(TradeAdapter())
        builder.add(CurrencyPairTradeAdapter())

        builder.add(TradeCategoryAdapter())
        builder.add(TradeTypeAdapter())
        builder.add(DateAdapter())

        builder.add(CompleteBalancesAdapter())
        builder.add(MarginBalancesAdapter())
        builder.add(TransferBalancesAdapter())
        builder.add(MoneyAdapter())

        builder.add(DepositAddressAdapter())
        builder.add(DepositWithdrawalStatusAdapter())
        builder.add(AccountStatusAdapter())
        builder.add(CurrencyTypeAdapter())
        builder.add(PairAdapterFactory())
        builder.add(TickerAdapter())

        builder.add(StakingAprAdapter())
        
        // This single instance is passed to the call adapter and to both JSON-aware converters, so
        // an adapter added above applies to successful bodies and error bodies alike.
        val finalMoshi = builder.build()

        // Retrofit asks converter factories in the order added. ScalarsConverterFactory takes
        // String and primitive bodies as raw text, ApiErrorConverterFactory comes next, and
        // MoshiConverterFactory accepts any type, so it must stay last or it would claim the
        // others' types. apiBaseUrl must end in a slash, or Retrofit's baseUrl throws
        // IllegalArgumentException.
        retrofit = Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(RxJavaCallAdapterFactory(finalMoshi))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(ApiErrorConverterFactory(finalMoshi))
            .addConverterFactory(MoshiConverterFactory.create(finalMoshi))
            .baseUrl(apiBaseUrl)
            .build()
    }
}
