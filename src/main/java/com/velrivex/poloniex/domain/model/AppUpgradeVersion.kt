/*
 * Version upgrade record. Only downLink, forceUpgrade, page and called can change after creation;
 * popUp and forceUpgrade are integers, not booleans.
 */
package com.velrivex.poloniex.domain.model

/**
 * 用于版本升级
 */
data class AppUpgradeVersion(
    val id: Long,
    val appVersion: String,
    var downLink: String?,
    val popUp: Int,
    val upgradeContent: String,
    var forceUpgrade: Int,
    var page: String,
    var called:Boolean,
) {
    /**
     * Lists all eight fields, including the mutable ones.
     */
    override fun toString(): String {
        return "AppUpgradeVersion(id=$id, appVersion=$appVersion, downLink=$downLink, popUp=$popUp, upgradeContent=$upgradeContent, " +
                "forceUpgrade=$forceUpgrade, page=$page, called=$called)"
    }
}
