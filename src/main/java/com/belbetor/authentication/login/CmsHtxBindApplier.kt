/*
 * Sets htxAvailable from the first CMS resource's materials, then tries the availability emission.
 */
package com.belbetor.authentication.login

import com.blankj.utilcode.util.GsonUtils
import com.velrivex.poloniex.domain.cms.CmsHtxBind
import com.velrivex.poloniex.domain.model.cms.CmsResourceBean
import timber.log.Timber

internal fun LoginViewModel.applyCmsHtxBind(list: List<CmsResourceBean>?) {
    // A null list throws on !!, and like any parse error it gives null, which makes htxAvailable
    // false.
    val bindList = try {
        list!!.firstOrNull()?.materialList?.map {
            GsonUtils.fromJson(
                GsonUtils.toJson(it.customParam),
                CmsHtxBind::class.java
            )
        }
    } catch (e: Exception) {
        Timber.d("parse CmsHtxBind error $e")
        null
    }
    // Only the first parsed entry counts, and needShow must equal "show" exactly.
    htxAvailable = bindList?.firstOrNull()?.needShow == "show"
    tryEmitHtxAvailable()
}
