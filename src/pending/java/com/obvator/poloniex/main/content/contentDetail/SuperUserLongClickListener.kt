/*
 * Shows a popup of super-user actions when a view on the reply-detail screen is long pressed, but
 * only if the view model state marks the user as a super user. Taps on the popup's root go to a
 * ClickDispatcher2 that holds the fragment and the popup. The long press is consumed whether or
 * not the popup appears.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.listener.ClickDispatcher2
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.databinding.FragmentNewsCommentReplyDetailBinding
import com.obvator.poloniex.databinding.PopWindowNewsSuperUserBinding
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel

class SuperUserLongClickListener(val fragment: NewsCommentReplyDetailFragment) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val viewModel: NewsCommentReplyDetailViewModel = fragment.viewModel as NewsCommentReplyDetailViewModel
        // Throws if the state has no value yet; a null isSuperUser counts as not super.
        val uiState = viewModel.state.value!!
        if (uiState.isSuperUser == true) {
            val binding = PopWindowNewsSuperUserBinding.inflate(LayoutInflater.from((fragment.binding as FragmentNewsCommentReplyDetailBinding).root.context))
            val popView = binding.root
            // 创建一个PopupWindow实例
            val popupWindow = PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true)
            popView.setOnClickListener(
                ClickDispatcher2(9, fragment, popupWindow)
            )
            if (!popupWindow.isShowing) {
                // Measuring with unspecified specs gives a measured width before the popup is
                // shown, which the x offset needs.
                if (popView.getMeasuredWidth() == 0) {
                    popView.measure(0,0)
                }
                // 显示PopupWindow
                val currentBinding = (fragment.binding as FragmentNewsCommentReplyDetailBinding)
                // Puts the popup's right edge 16dp inside the content's right edge, 4dp below the
                // anchor; e.g. width 1080, anchor left 40, popup 300, 16dp as 48px gives x = 692.
                popupWindow.showAsDropDown(currentBinding.anchor,
                    currentBinding.content.width - currentBinding.anchor.left - popView.measuredWidth - ViewUtils.dpToPixels(16F), ViewUtils.dpToPixels(4F))
            }
        }
        return true
    }
}
