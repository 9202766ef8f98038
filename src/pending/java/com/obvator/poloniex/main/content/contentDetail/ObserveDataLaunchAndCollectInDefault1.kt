/*
 * Builds one line of text from each emitted input content: a bracketed picture label when an image
 * path is present, then any typed text. The line is written into the fragment's binding while the
 * owner is at least in state.
 */
package com.obvator.poloniex.main.content.contentDetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.R
import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity
import kotlinx.coroutines.flow.Flow

/**
 * Mirrors the pending input (picture marker and text) into the reply field.
 */
internal suspend fun Flow<NewsInputDialogActivity.InputContent>.observeDataLaunchAndCollectInDefault1(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    fragment: NewsCommentReplyDetailFragment
) = owner.repeatOnLifecycle(state){
    this@observeDataLaunchAndCollectInDefault1
        .collect {
            // Null and empty count the same. When both parts are absent, the text is cleared and
            // nothing is built.
            if(it.imgPath.isNullOrEmpty() && it.textContent.isNullOrEmpty()){
                fragment.binding.d.setText("")
                return@collect
            }

            val sb = StringBuilder()
            it.imgPath?.run {
                // An empty path adds no label, the same as a null path.
                if (it.imgPath.isEmpty()){
                    return@run
                }
                sb.append(
                    "[${fragment.binding.a.context.getString(R.string.picture)}]"
                )
            }
            it.textContent?.run {
                if ( it.textContent.isNotEmpty() ){
                    sb.append(it.textContent)
                }
            }
            // Example: a non-empty imgPath with textContent "hi" gives the bracketed picture label
            // followed by "hi". Text alone gives just "hi".
            fragment.binding.d.setText(sb.toString())
        }
}
