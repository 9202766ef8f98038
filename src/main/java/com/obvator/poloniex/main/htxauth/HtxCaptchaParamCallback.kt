/*
 * Stores a verified CaptchaParamItem in the shared ObjectRef, so every holder of that ref sees it,
 * and then passes it to captchaVerified on the view model.
 */
package com.obvator.poloniex.main.htxauth

import com.velrivex.poloniex.domain.model.CaptchaParamItem
import kotlin.jvm.internal.Ref

internal class HtxCaptchaParamCallback(private val captchaParamItem: Ref.ObjectRef<CaptchaParamItem?>, private val baseViewModel: HTXBindNewLoginViewModel, val id: Int) : Function1<Any, Unit> {
    override operator fun invoke(p1: Any) {
        p1 as CaptchaParamItem
        captchaParamItem.element = p1
        baseViewModel.captchaVerified(p1)
    }
}
