/*
 * Opens the image viewer for a news flash when one of its images is clicked, passing all of that
 * item's images and the clicked image's position.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.poloniex.domain.model.news.NewsFlashDetail
import com.velrivex.poloniex.domain.model.news.NewsImage
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.image.ImageUtils

class ContentDetailNewsImageClickListener(private val newsFlashDetail: NewsFlashDetail)
    : Function1<NewsImage, Unit> {

    override fun invoke(newsImage: NewsImage) {
        // indexOfFirst compares image values, so the first duplicate wins, and -1 results if
        // nothing matches.
        CommonController.addFragment?.invoke(
            ImageUtils.newViewImagesFragment(ArrayList(newsFlashDetail.images!!.map { it.image }),
                                  newsFlashDetail.images!!.indexOfFirst { it.image == newsImage.image }))
    }
}
