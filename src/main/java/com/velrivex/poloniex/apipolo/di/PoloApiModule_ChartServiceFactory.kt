/*
 * Supplies ChartService to Dagger as a Factory. create stores the module and a CircleApi provider;
 * each get then resolves a CircleApi, builds a ChartApi proxy from its retrofit and returns a new
 * ApiPoloChartService. chartService copies PoloApiModule.chartService rather than delegating to
 * it, so both must change together.
 */
package com.velrivex.poloniex.apipolo.di

import com.velrivex.poloniex.apipolo.CircleApi
import com.velrivex.poloniex.apipolo.chart.ApiPoloChartService
import com.velrivex.poloniex.apipolo.chart.ChartApi
import com.velrivex.poloniex.data.chart.datasource.ChartService

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class PoloApiModule_ChartServiceFactory(
    private val module: PoloApiModule,
    private val circleApiProvider: Provider<CircleApi>
) : Factory<ChartService> {
    override fun get(): ChartService = provideInstance(module, circleApiProvider)

    public companion object {
        // Only stores its arguments; no CircleApi is resolved until get runs.
        @JvmStatic
        public fun create(module: PoloApiModule, circleApiProvider: Provider<CircleApi>):
                PoloApiModule_ChartServiceFactory = PoloApiModule_ChartServiceFactory(module,
                circleApiProvider)

        @JvmStatic
        public fun provideInstance(module: PoloApiModule, circleApiProvider:
                Provider<CircleApi>): ChartService = chartService(module,
            circleApiProvider.get())

        @JvmStatic
        public fun chartService(instance: PoloApiModule, circleApi: CircleApi): ChartService {
            val chartApi = circleApi.retrofit.create(ChartApi::class.java)
            // Passes every time, since a newly constructed service cannot be null.
            return Preconditions.checkNotNull(ApiPoloChartService(chartApi), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
