package com.velrivex.poloniex.data.remoteConfig.datasource

/**
 * Config store interface in the remoteConfig datasource package.
 */
interface RemoteConfigStore {
}
