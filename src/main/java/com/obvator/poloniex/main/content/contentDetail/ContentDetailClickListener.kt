/*
 * Routes a tap on the content detail screen to one action chosen by the constructor's actionIndex:
 * praise the content, share, retry a failed load, go back, open the reply composer, or show a
 * "more" dialog. Every branch reads the fragment's viewModel and binding and several call
 * requireContext, so the listener should only fire while the fragment is attached. Praising and
 * replying need a full sign-in and otherwise start native login. The composer is opened for result
 * with request code 88, the same code ContentDetailResultCallback uses, and the "more" dialog
 * passes its item taps to ContentDetailItemCallback with index 1.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.os.Handler
import android.os.Looper
import android.view.View
import com.velrivex.design.extensions.performHaptic
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.widget.dialog.CommonMoreDialog
import com.belbetor.commonui.bean.MoreFeaturesItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// Click handler for the content detail screen; actionIndex selects the action.
class ContentDetailClickListener(
    val fragment: ContentDetailFragment,
    val actionIndex: Int
) : View.OnClickListener {

    /**
     * The tracking call after the when runs for every branch, including those that only redirect
     * to login.
     */
    override fun onClick(v: View?) {
        when (actionIndex) {
            // Praise the content: signed-in users get the thumb animation (first praise only) and
            // a praise request, and others are sent to login.
            1 -> {
                with(ContentDetailFragment.Companion) {
                    if (fragment.viewModel.isFullySignedIn) {
                        if (!fragment.viewModel.isPraised) {
                            // The Lottie asset is picked from the dark theme preference and must
                            // be set before playAnimation so the matching variant plays.
                            fragment.binding.ivThumpUp.setAnimation(if (fragment.sharedPreferences.isDarkThemeEnabled()) {
                                "thump_up_24dp_dark.json"
                            } else {
                                "thump_up_24dp_light.json"
                            })
                            v!!.performHaptic()
                            fragment.binding.ivThumpUp.playAnimation()
                            // Send the praise once the animation has had time to play
                            Handler(Looper.getMainLooper()).postDelayed({
                                // Skips the request if the fragment's view was destroyed during
                                // the 1,000 ms delay, e.g. when the user leaves the screen right
                                // after tapping.
                                if (fragment.view != null) {
                                    fragment.viewModel.praise(
                                            cType = if (fragment.viewModel.isNewsFlash) 2 else 3,
                                            cid = fragment.viewModel.contentId)
                                }
                            }, 1_000)
                        } else {
                            // Already praised: the request goes out at once with no animation.
                            // cType is 2 for a news flash and 3 otherwise, as in the delayed
                            // path.
                            fragment.viewModel.praise(
                                    cType = if (fragment.viewModel.isNewsFlash) 2 else 3,
                                    cid = fragment.viewModel.contentId)
                        }
                    } else {
                        // The tap is not queued; after signing in the user has to tap again.
                        launchLogin(LoginLauncher.Native(fragment.requireContext()))
                    }
                }
            }
            2 -> {
                with(ContentDetailFragment.Companion) {
                    fragment.shareContent()
                }
            }
            // Retry after a load error: hide the error container and reload whichever detail
            // matches the content kind.
            3 -> {
                with(ContentDetailFragment.Companion) {
                    fragment.binding.llGeneralErrorContainer.visibility = View.GONE
                    val viewModel = fragment.viewModel
                    if (viewModel.isNewsFlash) {
                        viewModel.getNewsFlashDetail()
                    } else {
                        viewModel.getNewsDetail()
                    }
                }
            }
            4 -> {
                with(ContentDetailFragment.Companion) {
                    // activity is null once the fragment is detached, in which case the tap does
                    // nothing.
                    fragment.activity?.onBackPressed()
                }
            }
            // Open the reply composer for the current draft and reply targets.
            0 -> {
                with(ContentDetailFragment.Companion) {
                    if (fragment.viewModel.isFullySignedIn) {
                        val inputContent = fragment.viewModel.state.value.inputContent
                        // With no text and no image in the draft, the reply targets are cleared so
                        // the composer opens as a top-level comment with no hint; a non-empty
                        // draft keeps its targets so the hint still names the person it was
                        // written to.
                        if (inputContent?.textContent.isNullOrEmpty() && inputContent?.imgPath.isNullOrEmpty()) {
                            fragment.viewModel.replyTarget = null
                            fragment.viewModel.subReplyTarget = null
                        }
                        val intent = NewsInputDialogActivity.newIntent(
                            context = fragment.requireContext(),
                            hint = if (fragment.viewModel.subReplyTarget != null) {
                                fragment.binding.root.context.getString(
                                    R.string.reply_to_unit, " @${fragment.viewModel.subReplyTarget?.fromNickname}")
                            } else if (fragment.viewModel.replyTarget != null) {
                                fragment.binding.root.context.getString(
                                    R.string.reply_to_unit, " @${fragment.viewModel.replyTarget?.fromNickname}")
                            } else {
                                null
                            },
                            content = inputContent)
                        // Code 88 must match the fragment's result handling for the composer.
                        fragment.startActivityForResult(intent, 88)
                    } else {
                        launchLogin(LoginLauncher.Native(fragment.requireContext()))
                    }
                }
            }
            else -> {
                // Any index other than 0 to 4 shows the "more" dialog, whose items are type 1
                // (share) and type 2 (report).
                with(ContentDetailFragment.Companion) {
                    CommonMoreDialog(
                        context = fragment.requireContext(),
                        title = fragment.getString(R.string.settings),
                        items = mutableListOf<MoreFeaturesItem>().apply {
                            add(MoreFeaturesItem(
                                type = 1,
                                name = fragment.binding.root.context.getString(R.string.button_share),
                                iconId = R.drawable.svg_icon_news_share_20dp))
                            add(MoreFeaturesItem(
                                type = 2,
                                name = fragment.binding.root.context.getString(R.string.report),
                                iconId = R.drawable.svg_icon_report))
                        },
                        callback = ContentDetailItemCallback(fragment, actionIndex = 1),
                        statusBarColor = fragment.activity?.window?.statusBarColor
                    ).show()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
