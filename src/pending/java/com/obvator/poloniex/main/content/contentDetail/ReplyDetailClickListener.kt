/*
 * Handles clicks on the comment reply detail screen, with mode choosing the action. Mode 0 opens a
 * popup menu under the more button, 1 previews the root comment's first image, 2 opens the reply
 * input, 3 goes back, and any other value handles the like button. Each branch reads state through
 * the fragment's view model and binding. Every branch reports the click once through
 * trackViewOnClick.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import com.velrivex.design.extensions.performHaptic
import com.jallelor.sdk.SdkHelpers
import com.ixrerex.defaultui.view.nfcanimation.PostedUiTask
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogContentPopWindowBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity
import com.obvator.poloniex.main.image.ImageUtils
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import popup.PopupActionClickListener
import popup.PopupDismissListener

class ReplyDetailClickListener(
    val fragment: NewsCommentReplyDetailFragment,
    val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Popup menu offering delete for own comments and report otherwise
                val binding = DialogContentPopWindowBinding.inflate(LayoutInflater.from(fragment.activity))
                val report = binding.report
                val root = binding.root
                val popWindow = PopupWindow(
                    root,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true)
                popWindow.setOnDismissListener(PopupDismissListener(fragment, 3))
                val content = fragment.viewModel.state.value.rootComment
                SdkHelpers.setTextRes(
                    fragment.binding.root,
                    if (content != null && content.selfComment) R.string.delete else R.string.report,
                    report
                )
                root.setOnClickListener(PopupActionClickListener(fragment, popWindow, binding))
                if (!popWindow.isShowing) {
                    // The window is dimmed before the popup is shown, with alpha set to 0.8 and
                    // FLAG_DIM_BEHIND added; this method never clears either of them.
                    fragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    fragment.activity?.window?.attributes = fragment.activity
                        ?.window
                        ?.attributes
                        ?.also { it.alpha = 0.8f }
                    // A freshly inflated view has not been measured, so its measuredWidth is 0.
                    // Measuring it with UNSPECIFIED specs gives its natural width for the offset
                    // below.
                    if (root.measuredWidth == 0) {
                        root.measure(
                            View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED
                        )
                    }
                    // The x offset lines the popup's right edge up with the button's centre: a
                    // 96px button and a 300px popup give 48 - 300 = -252.
                    popWindow.showAsDropDown(
                        fragment.binding.moreButton,
                        fragment.binding.moreButton.width / 2 - root.measuredWidth,
                        0
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {
                val content = fragment.viewModel.state.value.rootComment
                if (content != null) {
                    val imgList = content.imgList
                    if (imgList != null) {
                        // Only the first image is previewed; first() throws NoSuchElementException
                        // if the list is non-null but empty.
                        ImageUtils.showImagePreview(imgList.first().image, true)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {
                if (!fragment.viewModel.signedIn) {
                    launchLogin(LoginLauncher.Native(fragment.requireContext()))
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                } else {
                    val inputContent = fragment.viewModel.state.value.inputContent
                    // Drop the reply target when there is no draft left for it
                    if (inputContent != null) {
                        // The draft counts as empty only when both the text and the image path are
                        // null or empty; either one alone keeps the target.
                        if (inputContent.textContent.isNullOrEmpty() && inputContent.imgPath.isNullOrEmpty()) {
                            fragment.viewModel.replyTarget = null
                        }
                    } else {
                        fragment.viewModel.replyTarget = null
                    }
                    val context = fragment.requireContext()
                    var prefix: String? = null
                    // A prefix is built only when a target is still set after the check above, so
                    // a plain comment opens the input with a null prefix.
                    if (fragment.viewModel.replyTarget != null) {
                        val nickname = fragment.viewModel.replyTarget?.fromNickname
                        prefix = fragment.binding.root.context.getString(R.string.reply_to_unit, " @$nickname")
                    }
                    fragment.startActivityForResult(
                        NewsInputDialogActivity.newIntent(
                            context = context,
                            prefix = prefix,
                            inputContent = inputContent
                        ),
                        89
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            3 -> {
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                if (fragment.viewModel.signedIn) {
                    // A like that is not yet set is not sent here. Instead the theme-matched
                    // animation plays and PostedUiTask with code 7 is posted to the main thread
                    // one second later. When the comment is already liked, likeComment is called
                    // at once with true.
                    if (!fragment.viewModel.isLiked) {
                        val likeAnimation = fragment.binding.likeAnimation
                        likeAnimation.setAnimation(
                            if (fragment.sharedPreferences.isDarkThemeEnabled()) "like_dark.json" else "like_light.json"
                        )
                        // The non-null assertion throws if onClick receives a null view.
                        v!!.performHaptic()
                        fragment.binding.likeAnimation.d()
                        Handler(Looper.getMainLooper()).postDelayed(PostedUiTask(fragment, 7), 1000L)
                    } else {
                        fragment.viewModel.likeComment(fragment.viewModel.commentId, true)
                    }
                } else {
                    launchLogin(LoginLauncher.Native(fragment.requireContext()))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
