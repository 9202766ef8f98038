/*
 * One-shot outcomes for the content screen: an error toast message, or a comment saved or deleted.
 */
package com.obvator.poloniex.main.content

sealed class ContentEffect {
    class ToastErrorEffect(val errorMessage: String) : ContentEffect()

    object CommentSaveSuccessEffect : ContentEffect()
    object CommentDeleteSuccessEffect : ContentEffect()
}
