/*
 * Builds ordered string maps used as analytics parameters for the home screen's top bar, banner,
 * top list, tofu slots and CMS items. Each builder except the CMS one starts with a fixed
 * module_name. Most optional fields are added only when their argument is non-null, so they are
 * left out rather than sent empty. LinkedHashMap keeps keys in insertion order.
 */
package com.obvator.poloniex.main.newhome

import com.velrivex.poloniex.domain.cms.CmsItem
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.obvator.poloniex.main.futures.trade.singletonLinkedMap
import com.obvator.poloniex.main.newhome.markets.HomeMarketType

object HomeAnalysisHelp {

    /**
     * 头部顶栏按钮点击: 搜索按钮
     *
     * @param type 搜索, 消息按钮
     */
    fun buildTopbarParams(type: String, preText: String? = null): LinkedHashMap<String, String> {
        // Example: buildTopbarParams("search", "abc") gives module_name=topbar,
        // button_name=search, pre_text=abc; "message" yields only the first two keys.
        val params = LinkedHashMap<String, String>()
        params["module_name"] = "topbar"
        params["button_name"] = type
        if (type == "search") {
            params["button_name"] = type
            preText?.let {
                params["pre_text"] = preText
            }
        } else if (type == "message") {
        }
        return params
    }

    /**
     * banner区域: 点击banner广告
     */
    fun buildBannerParams(position: String,
                          linkUrl: String?,
                          materialName: String?,
                          elementId: String?): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        params["module_name"] = "banner"
        params["module_position"] = position
        if (linkUrl != null) {
            params["linkUrl"] = linkUrl
        }
        if (materialName != null) {
            params["material_name"] = materialName
        }
        if (elementId != null) {
            params["elementId"] = elementId
        }
        return params
    }

    /**
     * 榜单区域：点击几项
     *
     * @param listType     榜单区域类型：Hot/Gainers/Losers/New
     * @param name         币对name
     * @param isSpot       是否是现货
     * @param isListed     是否在售
     * @param isNewCurrent 是否是新币
     * @param isTabExposure 是否是切换榜单后的首次曝光
     */
    fun buildToplistParams(
            index: Int? = null,
            name: String? = null,
            listType: HomeMarketType,
            isSpot: Boolean?,
            isListed: Boolean = true,
            isNewCurrent: Boolean? = null,
            isTabExposure: Boolean? = null
    ): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        params["module_name"] = "toplist"
        // module_position is the index as text (3 becomes "3") and is left out when index is null.
        index?.let {
            params["module_position"] = it.toString()
        }
        name?.let {
            params["name"] = it
        }
        // TRENDING is reported as Hot; the other types map to their own names.
        when (listType) {
            HomeMarketType.TRENDING -> {
                params["list_type"] = "Hot"
            }

            HomeMarketType.GAINERS -> {
                params["list_type"] = "Gainers"
            }

            HomeMarketType.LOSERS -> {
                params["list_type"] = "Losers"
            }

            HomeMarketType.NEW -> {
                params["list_type"] = "New"
            }
        }
        // type is Spot for true, Futures for false, and absent for null.
        isSpot?.let {
            if (it) {
                params["type"] = "Spot"
            } else {
                params["type"] = "Futures"
            }
        }
        // status is always present and defaults to Listed because isListed defaults to true.
        params["status"] = if (isListed) "Listed" else "Unlisted"
        isNewCurrent?.let {
            params["is_newCoin"] = if (it == true) "True" else "False"
        }
        // Booleans are written as the strings True and False.
        isTabExposure?.let {
            params["is_tabExposure"] = if (it) "True" else "False"
        }
        return params
    }

    /**
     * 荐币位点击: 埋点
     *
     * @param index 第几项
     */
    fun buildTofuParams(index: Int,
                        materialName: String?,
                        linkUrl: String?,
                        elementId: String?
    ): LinkedHashMap<String, String> {
        // Starts from singletonLinkedMap with module_name and tofu, then appends the position and
        // optional fields. Unlike the other builders, index is required here.
        val params = singletonLinkedMap("module_name", "tofu")
        params["module_position"] = index.toString()
        if (materialName != null) {
            params["material_name"] = materialName
        }
        if (linkUrl != null) {
            params["linkUrl"] = linkUrl
        }
        if (elementId != null) {
            params["elementId"] = elementId
        }
        return params
    }

    /**
     * 荐币位点击: 埋点
     *
     * @param image  荐币位内容
     */
    fun buildCmsItemParams(image: CmsItem,
                           page: BottomNavigationScreen?,
                           button_name: String?
    ): LinkedHashMap<String, String?> {
        // Values may be null here. material_name falls back to an empty string when the item has
        // no name.
        val params = LinkedHashMap<String, String?>()
        params["material_name"] = image.name ?: ""
        params["linkUrl"] = image.link
        image.key?.let {
            params["elementId"] = it
        }
        // A null page or a screen other than the five listed adds no page key. Wallet is reported
        // as asset and Markets as market.
        page?.let {
            when (it) {
                BottomNavigationScreen.Home -> {
                    params["page"] = "home"
                }

                BottomNavigationScreen.Markets -> {
                    params["page"] = "market"
                }

                BottomNavigationScreen.Trade -> {
                    params["page"] = "trade"
                }

                BottomNavigationScreen.Futures -> {
                    params["page"] = "futures"
                }

                BottomNavigationScreen.Wallet -> {
                    params["page"] = "asset"
                }

                else -> {}
            }
        }
        // When present, button_name is appended as the last key.
        button_name?.let {
            params["button_name"] = it
        }
        return params
    }
}
