package com.obvator.poloniex.widget.dialog

import android.content.Context

/**
 * A notice with a title, its text and one button, which runs onConfirm and closes the dialog; a
 * null buttonText keeps the layout's own label.
 */
class CommonDialog(
    context: Context,
    title: String,
    content: String,
    buttonText: String?,
    onConfirm: (() -> Any?)?,
) : PoloCommonDialog(
    context,
    title,
    content,
    positionButtonName = buttonText.orEmpty(),
    onPositionClick = { onConfirm?.invoke() },
    iconResId = null,
    showCancelButton = false,
)
