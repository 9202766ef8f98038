package com.velrivex.poloniex.apix.model

/**
 * android 升级相关实体类
 */
data class AndroidEntity(
    //Google PlayStore策略  跳转链接 非空
    val appStoreUrl: String,

    val sideload: SideloadEntity,

    val version: VersionEntity,

    val featureSwitches: FeatureSwitchesAndroid
)
