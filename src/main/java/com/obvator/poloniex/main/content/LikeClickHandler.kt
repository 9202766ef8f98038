/*
 * Handles a like tap on a list row: guests get the sign-in sheet, while signed-in users trigger a
 * detail fetch whose result is written back to the row. The two modes differ only in the
 * PraiseUpdater mode: 0 targets the news adapter and 1 the article adapter. A like plays a
 * one-shot animation and delays the fetch by one second; an unlike fetches at once.
 */
package com.obvator.poloniex.main.content

import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.performHaptic
import com.velrivex.poloniex.domain.model.news.ContentItem
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.Unit

class LikeClickHandler(val controller: ContentListController, val mode: Int) :
    Function4<ContentItem, Int, Boolean, RecyclerView.ViewHolder, Unit> {

    override fun invoke(
        item: ContentItem,
        position: Int,
        liked: Boolean,
        holder: RecyclerView.ViewHolder
    ) {
        // Only the article row has a like animation; the news row's icon is redrawn by the refetch.
        val lottieView = (holder as? ArticleAdapter.Holder)?.binding?.likeAnimation
        when (mode) {
            0 -> {
                // Only a fully signed-in session may like; otherwise nothing is fetched and the
                // row stays unchanged.
                if (controller.sessionManager.getSession().isFullySignedIn) {
                    if (liked) {
                        lottieView?.performHaptic()
                        // repeatCount 0 plays the animation once. The asset is picked by
                        // preferenceEnabled, using the dark one when it is true.
                        lottieView?.repeatCount = 0
                        lottieView?.setAnimation(
                            if (controller.preferenceEnabled) "like_dark.json" else "like_light.json"
                        )
                        lottieView?.playAnimation()
                        // Delays the fetch by one second after the animation starts. Observing on
                        // the main thread keeps PraiseUpdater's adapter update on the UI thread.
                        Flowable.timer(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // Call API => update RV item
                                controller.fetchDetail(
                                    item.id.toLong(),
                                    PraiseUpdater(controller, position, 0)
                                )
                            }
                    } else {
                        // An unlike has no animation, so the count is refreshed immediately.
                        controller.fetchDetail(
                            item.id.toLong(),
                            PraiseUpdater(controller, position, 0)
                        )
                    }
                } else {
                    controller.signInBottomSheet.show()
                }
            }
            else -> {
                // Same flow as mode 0, but results go to the article adapter through PraiseUpdater
                // mode 1.
                if (controller.sessionManager.getSession().isFullySignedIn) {
                    if (liked) {
                        lottieView?.performHaptic()
                        lottieView?.repeatCount = 0
                        lottieView?.setAnimation(
                            if (controller.preferenceEnabled) "like_dark.json" else "like_light.json"
                        )
                        lottieView?.playAnimation()
                        Flowable.timer(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // Call API => update RV item
                                controller.fetchDetail(
                                    item.id.toLong(),
                                    PraiseUpdater(controller, position, 1)
                                )
                            }
                    } else {
                        controller.fetchDetail(
                            item.id.toLong(),
                            PraiseUpdater(controller, position, 1)
                        )
                    }
                } else {
                    controller.signInBottomSheet.show()
                }
            }
        }
    }
}
