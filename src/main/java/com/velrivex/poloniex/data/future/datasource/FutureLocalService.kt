package com.velrivex.poloniex.data.future.datasource

import com.velrivex.poloniex.domain.model.KuMexInfo
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * 永续合约本地数据源接口
 * 定义本地收藏相关操作的抽象方法
 */
interface FutureLocalService {

    /**
     * 获取所有收藏的交易对
     */
    fun getFavorites(): Observable<List<String>>

    /**
     * 添加收藏
     */
    fun addFavorite(symbol: String): Completable

    /**
     * 批量添加收藏
     */
    fun addFavorites(symbols: List<String>): Completable

    /**
     * 替换所有收藏
     */
    fun replaceFavorites(infos: List<KuMexInfo>): Completable

    /**
     * 订阅收藏变化
     */
    fun observeFavorites(): Observable<List<KuMexInfo>>

    /**
     * 删除单个收藏
     */
    fun deleteFavorite(symbol: String): Completable

    /**
     * 置顶收藏
     */
    fun topFavorite(symbol: String): Completable
}
