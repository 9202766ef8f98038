/*
 * Copies a flag value into the view model's flagTheme property.
 */
package com.obvator.poloniex.main.content.contentDetail

/**
 * 处理 flag 变化
 */
internal fun NewsCommentReplyDetailFragment.collectFlag(flag: Boolean) {
    viewModel.flagTheme = flag
}
