package com.obvator.poloniex.utils

import com.belbetor.common.utils.StringUtils

object FaqUtils {
    /**
     * Returns FAQ article url.
     *
     * @param id article id
     * @return full FAQ article url
     */
    @JvmStatic
    fun getArticleUrl(id: String): String {
        // The supported language tag goes before the article id in the path.
        return "https://support.exchange.example/hc/" + StringUtils.getSupportedLanguageTag() + "/articles/" +
            id
    }
}
