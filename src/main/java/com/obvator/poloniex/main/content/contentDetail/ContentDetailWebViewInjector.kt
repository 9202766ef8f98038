/*
 * Opens the image viewer on the given URLs at the given index through CommonController's
 * addFragment hook, and does nothing while that hook is null.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.image.ImageUtils

object ContentDetailWebViewInjector : Function2<ArrayList<String>, Int, Unit> {

    override fun invoke(urls: ArrayList<String>, index: Int) {
        CommonController.addFragment?.invoke(
            ImageUtils.newViewImagesFragment(
                urls,
                index
            )
        )
    }
}
