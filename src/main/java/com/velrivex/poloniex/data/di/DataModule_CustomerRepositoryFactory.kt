/*
 * Supplies CustomerRepository for Dagger. get() resolves a CustomerService, whose interface
 * declares no members, and a UserInfoService from their providers, passes them in that order to a
 * new DataCustomerRepository, and null-checks it before returning.
 */
package com.velrivex.poloniex.data.di

import com.velrivex.poloniex.data.customer.DataCustomerRepository
import com.velrivex.poloniex.data.customer.datasource.CustomerService
import com.velrivex.poloniex.data.userinfo.UserInfoService
import com.velrivex.poloniex.domain.customer.datasource.CustomerRepository

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

/**
 * Both dependencies are kept as providers, so each get() can resolve them again.
 */
class DataModule_CustomerRepositoryFactory(private val module: DataModule,
                                           private val customerServiceProvider: Provider<CustomerService>,
                                           private val userInfoServiceProvider: Provider<UserInfoService>) : Factory<CustomerRepository> {
    override fun get(): CustomerRepository {
        return provideInstance(module, customerServiceProvider,userInfoServiceProvider)
    }

    companion object {
        @JvmStatic
        fun create(module: DataModule, customerServiceProvider: Provider<CustomerService>, userInfoServiceProvider: Provider<UserInfoService>): DataModule_CustomerRepositoryFactory {
            // Stores the providers without resolving them.
            return DataModule_CustomerRepositoryFactory(module, customerServiceProvider,userInfoServiceProvider)
        }

        @JvmStatic
        fun provideInstance(module: DataModule, customerServiceProvider: Provider<CustomerService>, userInfoServiceProvider: Provider<UserInfoService>): CustomerRepository {
            // The customer service is resolved before the user info service; each get() performs
            // both lookups.
            return customerRepository(module, customerServiceProvider.get(),userInfoServiceProvider.get())
        }

        @JvmStatic
        fun customerRepository(instance: DataModule, customerService: CustomerService, userInfoService: UserInfoService): CustomerRepository {
            // Construction happens here directly, mirroring DataModule.customerRepository, so
            // argument order and types must match it.
            return Preconditions.checkNotNull(DataCustomerRepository(customerService,userInfoService), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
