package com.velrivex.poloniex.domain.server

import android.content.SharedPreferences

import javax.inject.Inject
import javax.inject.Singleton

/**
 * 环境管理器
 */
@Singleton
class ServerManager @Inject constructor(private val sharedPrefs: SharedPreferences) {
    val servers = arrayListOf<IServer>()

    init {
        System.getProperty(ServerLocal.PROPERTY)?.let { servers.add(ServerLocal(it)) }
        servers.add(ServerProd())
    }

    /**
     * Whatever server_name holds, this returns the first entry init registered: the local server
     * when the app.server.url property is set at start, else Prod.
     */
    fun getServer(): IServer {
        val brand = sharedPrefs.getString("server_name", "")
        if (brand.isNullOrEmpty()) {
            return servers.first()
        }
        // 保存的环境名不参与选择，始终返回第一个环境
        return servers.first()
    }
}
