/*
 * Fills the reply-detail fragment's views from one NewsCommentDetail. It loads the avatar and
 * first image through Glide, sets the nickname and content, colours the like icon and count by
 * like status, and shows a relative posting time.
 */
package com.obvator.poloniex.main.content.contentDetail

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.R

/**
 * 绑定详情数据到视图
 */
internal fun NewsCommentReplyDetailFragment.bindDetail(detail: NewsCommentDetail) {
    Glide.with(binding.root.context)
        .load(detail.fromAvatar)
        .placeholder(R.drawable.ic_launcher_foreground)
        .into(binding.ivHead)
    // A null or empty image list hides the photo. Otherwise only the first image is loaded, so the
    // !! below cannot fail.
    if (detail.imgList.isNullOrEmpty()) {
        binding.ivPhoto.isGone = true
    } else {
        binding.ivPhoto.isVisible = true
        Glide.with(binding.root.context)
            .load(detail.imgList!!.first().image)
            .placeholder(R.drawable.news_photo_placeholder_light)
            .into(binding.ivPhoto)
    }
    binding.tvNickName.text = detail.fromNickname

    // 评论内容
    binding.tvContent.text = detail.content
    // A zero or negative count hides the counter instead of showing 0.
    if (detail.praiseNum > 0) {
        binding.tvPraiseCount.text = detail.praiseNum.toString()
        binding.tvPraiseCount.isVisible = true
    } else {
        binding.tvPraiseCount.isVisible = false
    }
    if (detail.praiseStatus) {
        binding.ivPraise.setImageResource(R.drawable.ic_home_liked)

        // If the theme attribute gives no colour, a fixed colour resource is used, as in the
        // unliked branch.
        val color = binding.root.getThemeColor(R.attr.design_greenLine)
            ?: binding.root.context.getColor(R.color.design_GRN900)
        binding.tvPraiseCount.setTextColor(color)
    } else {
        binding.ivPraise.setImageResource(R.drawable.ic_home_like)
        val color = binding.root.getThemeColor(R.attr.design_text900)
            ?: binding.root.context.getColor(R.color.design_GRY900)
        binding.tvPraiseCount.setTextColor(color)
    }

    // 按发布时间距今的秒数显示相对时间，超过一周显示日期
    val createTime = detail.createTime
    val seconds = System.currentTimeMillis() / 1000 - createTime / 1000
    val context = binding.root.context
    // Branches are tried in order, so a shared bound goes to the earlier one. For example, 60 s
    // shows 1 minute and 7200 s shows 2 hours. A negative value, from a createTime ahead of the
    // clock, falls through to the date.
    binding.tvTime.text = when (seconds) {
        in 0L..60L -> context.getString(R.string.minutes_ago, "1")
        in 60L..3600L -> context.getString(R.string.minutes_ago, (seconds / 60).toString())
        in 3600L..86400L -> context.getString(R.string.hours_ago, (seconds / 60 / 60).toString())
        in 86400L..604800L -> context.getString(R.string.days_ago, (seconds / 60 / 60 / 24).toString())
        else -> dateFormat.format(createTime)
    }
}
