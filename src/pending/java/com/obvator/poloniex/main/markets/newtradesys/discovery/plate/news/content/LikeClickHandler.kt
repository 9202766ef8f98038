/*
 * Handles a tap on a row's like control, and signed-out users only get the sign-in sheet. For
 * signed-in users, a true isLike plays a one-shot like animation matching the saved dark or light
 * theme. One second later, on the main thread, it hands the item and position to
 * ContentItemClickHandler through IndexedConsumer. A false isLike calls fragment.praise at once
 * with a PraiseStatusUpdater that writes the result back to the row. actionType 0 serves the
 * article list and any other value the news content list.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content

import com.airbnb.lottie.LottieAnimationView
import com.velrivex.design.extensions.performHaptic
import com.velrivex.poloniex.domain.model.news.ContentItem
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.IndexedConsumer
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LikeClickHandler(
    private val fragment: ContentListFragment,
    private val actionType: Int
) : (ContentItem, Int, Boolean, LottieAnimationView) -> Unit {
    override fun invoke(
        item: ContentItem,
        position: Int,
        isLike: Boolean,
        lottieView: LottieAnimationView
    ) {
        when (actionType) {
            // On the article path, the click is logged only after the sign-in check passes.
            0 -> {
                if (!fragment.sessionManager.session.isFullySignedIn) {
                    fragment.signInBottomSheet.show()
                } else {
                    DataAnalysis.trackEvent(
                        "appClick_plateDetail",
                        mapOf("module_name" to "News", "type" to "thumb", "module_position" to "articles")
                    )

                    if (isLike)
                    {
                        lottieView.performHaptic()
                        // A repeat count of 0 plays the animation once per tap.
                        lottieView.repeatCount = 0
                        lottieView.setAnimation(
                            if (fragment.sharedPreferences.isDarkThemeEnabled()) "like_dark.json" else "like_light.json"
                        )
                        lottieView.d()

                        // Code 20 with handler mode 0 marks the delayed follow-up as coming from
                        // the article list.
                        Flowable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            IndexedConsumer(20, ContentItemClickHandler(fragment, item, position, 0))
                        )
                    } else {
                        fragment.praise(item.id.toLong(), PraiseStatusUpdater(fragment, position, 0))
                    }
                }
            }
            else -> {
                // On the news path, the click is logged before the sign-in check, so taps by
                // signed-out users are counted too.
                DataAnalysis.trackEvent(
                    "appClick_plateDetail",
                    mapOf("module_name" to "News", "type" to "thumb", "module_position" to "News")
                )

                if (!fragment.sessionManager.session.isFullySignedIn) {
                    fragment.signInBottomSheet.show()
                } else {
                    if (isLike) {
                        lottieView.performHaptic()
                        lottieView.repeatCount = 0
                        lottieView.setAnimation(
                            if (fragment.sharedPreferences.isDarkThemeEnabled()) "like_dark.json" else "like_light.json"
                        )
                        lottieView.d()

                        // Code 21 with handler mode 1 marks the delayed follow-up as coming from
                        // the news content list.
                        Flowable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            IndexedConsumer(21, ContentItemClickHandler(fragment, item, position, 1))
                        )
                    } else {
                        fragment.praise(item.id.toLong(), PraiseStatusUpdater(fragment, position, 1))
                    }
                }
            }
        }
    }
}
