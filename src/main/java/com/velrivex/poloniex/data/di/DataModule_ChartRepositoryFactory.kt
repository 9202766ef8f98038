/*
 * Dagger factory for ChartRepository: each get() fetches a ChartService from its provider and
 * wraps it in a new, null-checked DataChartRepository.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.chart.DataChartRepository
import com.velrivex.poloniex.data.chart.datasource.ChartService
import com.velrivex.poloniex.domain.chart.datasource.ChartRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class DataModule_ChartRepositoryFactory(private val module: DataModule,
                                        private val chartServiceProvider: Provider<ChartService>) : Factory<ChartRepository> {
    override fun get(): ChartRepository {
        return provideInstance(module, chartServiceProvider)
    }

    companion object {
        @JvmStatic
        fun create(module: DataModule, chartServiceProvider: Provider<ChartService>): DataModule_ChartRepositoryFactory {
            // Only stores the arguments; the service is resolved later, on each get().
            return DataModule_ChartRepositoryFactory(module, chartServiceProvider)
        }

        @JvmStatic
        fun provideInstance(module: DataModule, chartServiceProvider: Provider<ChartService>): ChartRepository {
            // Calls the provider every time, so a service is requested for each repository built.
            return chartRepository(module, chartServiceProvider.get())
        }

        @JvmStatic
        fun chartRepository(instance: DataModule, chartService: ChartService): ChartRepository {
            // Constructs DataChartRepository here rather than through the module method, so its
            // argument must match DataModule.chartRepository.
            return Preconditions.checkNotNull(DataChartRepository(chartService), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
