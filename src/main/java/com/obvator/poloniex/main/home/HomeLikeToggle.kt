/*
 * Handles a like tap as a four-argument function taking item, position, liked flag and animation
 * view. Type 0 just forwards these to the adapter's onContentClick. Other types use HomeController
 * and send users who are not fully signed in to login. For a new like they play a theme-matched
 * Lottie animation and reload the item a second later through HomeActionCallback type 0; an unlike
 * reloads at once.
 */
package com.obvator.poloniex.main.home

import com.airbnb.lottie.LottieAnimationView
import com.velrivex.design.extensions.performHaptic
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class HomeLikeToggle(
    private val target: Any,
    private val type: Int,
) : Function4<@ParameterName("p1") Any?, @ParameterName("p2") Any?, @ParameterName("p3") Any?, @ParameterName("p4") Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when(type) {
            0 ->
            {
                val adapter = target as HomeAdapter
                var position: Int = p2 as Int
                var isLiked: Boolean = p3 as Boolean
                var likeAnim: LottieAnimationView = p4 as LottieAnimationView
                var item: Any = p1 as Any
                adapter.onContentClick?.invoke(item, position, isLiked, likeAnim)

            }
            else ->
            {
                val likeCtrl = target as HomeController
                var position: Int = p2 as Int
                var isLiked: Boolean = p3 as Boolean
                var likeAnim: LottieAnimationView = p4 as LottieAnimationView
                var item: Any = p1 as Any

                // Only a fully signed-in session may like or unlike; anything else launches native
                // login.
                val isLogin = likeCtrl.sessionManager.getSession().isFullySignedIn

                if (isLogin) {
                    if (isLiked) {
                        likeAnim.performHaptic()
                        // A repeat count of 0 plays the animation once.
                        likeAnim.repeatCount = 0
                        val theme = if(likeCtrl.sharedPreferences.isDarkThemeEnabled()) {
                            "like_dark.json"
                        } else {
                            "like_light.json"
                        }
                        likeAnim.setAnimation(theme)
                        likeAnim.playAnimation()
                        // The timer emits 0L once after one second on the main thread, so the
                        // reload starts after the animation has begun. HomeActionCallback ignores
                        // that value.
                        var params = Flowable.timer(1, TimeUnit.SECONDS)
                           .observeOn(AndroidSchedulers.mainThread())
                        val callback = HomeActionCallback(likeCtrl, item, position, 0)
                        params.subscribe { callback.invoke(it) }
                    } else {
                        // Unliking reloads immediately with no animation or haptic.
                        likeCtrl.loadContent(position, item)
                    }
                } else {
                    launchLogin(
                                LoginLauncher.Native(
                                    likeCtrl.activity,
                                )
                            )
                }
            }
        }
        return Unit
    }

}
