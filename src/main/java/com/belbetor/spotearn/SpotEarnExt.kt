package com.belbetor.spotearn

import android.content.Context

/**
 * Maps a product type code to its localized tag text. Codes are matched as strings, so "2" matches
 * but 2 cannot be passed. Null or any unlisted code gives an empty string.
 */
fun Context.getProductTag(productType: String?): String {
    return when (productType) {
        "2" -> getString(R.string.earn_product_staking)
        "1" -> getString(R.string.earn_product_saving)
        "8" -> getString(R.string.product_tag_flexi_max)
        "7" -> getString(R.string.flexible)  //活期标签
        "6" -> getString(R.string.fixed)  //定期标签
        "5" -> getString(R.string.earn_new_user_tag) //新人产品标签
        else -> ""
    }

}
