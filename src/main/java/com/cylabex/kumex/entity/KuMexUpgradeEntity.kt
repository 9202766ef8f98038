/*
 * Pairs an enable flag, true by default, with a notice that Gson reads from
 * kumexAnnouncementResponse.
 */
package com.cylabex.kumex.entity

import com.google.gson.annotations.SerializedName

data class KuMexUpgradeEntity(
        var kumexEnable: Boolean = true,
        @SerializedName("kumexAnnouncementResponse")
        var notice: KuMexNoticeEntity?
) {
}
