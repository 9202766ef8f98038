/*
 * Builds WebSocket connection settings from a token fetched through the data API. The API client
 * is built once, on first use. The replaceable account provider decides which token endpoint is
 * called; its default reports no login, so the public token is used until another provider is
 * assigned.
 */
package com.cylabex.data

import com.cylabex.data.api.DataApi
import com.cylabex.data.entity.model.TokenEntity
import com.cylabex.network.retrofit.converter.ConverterFactories
import com.cylabex.network.websocket.model.SocketParams
import com.cylabex.sdk.function.net.RetrofitManager

import b.e.a.a.a.d_2

import retrofit2.Retrofit

object DataInitManager{

    /**
     * Initialization is synchronized, so concurrent first callers share one client, which reuses
     * the shared OkHttp client from RetrofitManager.
     */
    private val dataApi: DataApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        Retrofit.Builder()
                .baseUrl("https://futures-app.example/app/")
                .callFactory(RetrofitManager.getOkHttpClientInstance())
                .addConverterFactory(ConverterFactories.create())
                .addCallAdapterFactory(d_2.a.a())
                .build()
                .create(DataApi::class.java)
    }

    /**
     * Default until reassigned: the user id is this object's own string form and the currency is
     * always USD.
     */
    var provider: AccountProvider  = object : AccountProvider{
        override fun getUserId(): String { return DataInitManager.toString() }
        override fun getCurrency4(): String { return "USD" }
        override fun hasLogin(): Boolean { return false }
    }

    // Logged-in users get a private token, others a public one
    fun createSocketConfig(): SocketParams{
        val tokenEntity: TokenEntity = if(provider.hasLogin()){
            dataApi.getPrivateToken()
        }else{
            dataApi.getPublicToken()
        }
        return SocketParams().apply {
            this.setUrl(tokenEntity.url)
            // Both ping values come only from the first instance server, so the list must not be
            // empty here or indexing throws.
            this.setPingInterval(tokenEntity.instanceServers[0].pingInterval);
            this.setPingTimeout(tokenEntity.instanceServers[0].pingTimeout)

        }
    }

    interface AccountProvider{
        fun getUserId(): String
        fun getCurrency4(): String
        fun hasLogin():Boolean
    }

}
