/*
 * Builds insertion-ordered string maps that describe an upgrade prompt. Each map has a fixed
 * guide_type, an upgrade_type label mapped from an integer code, and the page; buildUpgradeParams
 * also adds buttonName. For example, buildUpgradeParams(2, "home", "ok") yields
 * guide_type=upgradeApp, upgrade_type=forceUpgrade, page=home, buttonName=ok, in that order.
 */
package com.obvator.poloniex.main.update

object UpdateAnalysisHelp {

    fun buildUpgradeParams(upgradeType: Int, page: String, buttonName: String): LinkedHashMap<String, String> {
        val result = linkedMapOf<String, String>()
        result["guide_type"] = "upgradeApp"

        // A code outside 1 to 4 leaves out upgrade_type entirely; no default label is added.
        when (upgradeType) {
            1 -> result["upgrade_type"] = "generalUpgrade"
            2 -> result["upgrade_type"] = "forceUpgrade"
            3 -> result["upgrade_type"] = "install"
            4 -> result["upgrade_type"] = "called"
        }

        result["page"] = page
        result["buttonName"] = buttonName

        return result
    }

    /**
     * Same as buildUpgradeParams but without the buttonName entry.
     */
    fun buildPageUpgradeParams(upgradeType: Int, page: String): LinkedHashMap<String, String> {
        val result = linkedMapOf<String, String>()
        result["guide_type"] = "upgradeApp"

        when (upgradeType) {
            1 -> result["upgrade_type"] = "generalUpgrade"
            2 -> result["upgrade_type"] = "forceUpgrade"
            3 -> result["upgrade_type"] = "install"
            4 -> result["upgrade_type"] = "called"
        }

        result["page"] = page

        return result
    }

}
