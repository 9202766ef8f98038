/*
 * Keeps an in-memory list of symbol entries, seeded from a cached JSON string and replaced by the
 * server's symbol list. The cache is read inside the load call, while the server result arrives
 * later through the Rx subscription, which also rewrites the cache under the same key.
 */
package com.cylabex.data.coin

import android.annotation.SuppressLint
import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.cylabex.data.database.CacheManager
import com.cylabex.data.entity.CoinInfoEntity
import com.cylabex.data.entity.SymbolInfoEntity
import com.cylabex.data.entity.TradeItemBean
import com.cylabex.sdk.function.net.RetrofitManager
import com.cylabex.sdk.function.net.RxSchedulers
import com.cylabex.utils.GsonUtils

object SymbolsCoinDao{
    private val tradeApi : TradeApi by lazy {
        RetrofitManager.getDefaultRetrofit().create(TradeApi::class.java)
    }

    private val coinInfoList:ArrayList<CoinInfoEntity> = ArrayList()

    /**
     * Each load clears this list before adding, so cached and server entries are never mixed.
     */
    private val symbolInfoList: ArrayList<SymbolInfoEntity> = ArrayList()

    private val tradeItemList = ArrayList<TradeItemBean>()

    // Returns the last entry whose code or symbol matches
    fun findSymbol(code: String) : SymbolInfoEntity?{
        if(symbolInfoList.isEmpty()){
            loadSymbols()
        }
        // Starting at size walks from the end, so the match nearest the end wins: for [A with code
        // X, B with symbol X], findSymbol("X") returns B.
        symbolInfoList.listIterator(symbolInfoList.size)
                .run {
                    while (hasPrevious()){
                        val symbolInfoEntity = previous()
                        if(symbolInfoEntity.code == code || symbolInfoEntity.symbol== code){
                            return symbolInfoEntity
                        }
                    }
                }
        // Also reached while the list is still empty, when the cache held nothing and the server
        // reply has not arrived.
        return null
    }


    // Fills the list from the cache if empty, then refreshes it from the server
    @SuppressLint("CheckResult")
    fun loadSymbols(){
        // The cache is read only when nothing is loaded, so older cached data never replaces a
        // filled list.
        if(symbolInfoList.isEmpty()){
            val cache = CacheManager.getValue("symbols_info_key")
            if(!TextUtils.isEmpty(cache)){
                try {
                    val data = GsonUtils.fromJson<MutableList<SymbolInfoEntity>>(cache, object : TypeToken<List<SymbolInfoEntity>>() {}.type)
                    symbolInfoList.clear()
                    symbolInfoList.addAll(data)
                }catch (e : NumberFormatException){
                    e.printStackTrace()
                }
            }
        }
        // The request is sent on every call, even when the list is already filled.
        tradeApi.getSymbolList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe({ coinInfoEntities ->
                    symbolInfoList.clear()
                    symbolInfoList.addAll(coinInfoEntities)
                    CacheManager.saveValue("symbols_info_key", GsonUtils.toJson(coinInfoEntities))
                }, { e ->
                    e.printStackTrace()
                })
    }
}
