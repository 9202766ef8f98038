/*
 * Builds a bottom sheet whose content is inflated from a layout binding. `createContentView`
 * stores that binding in `contentBinding` so callers can reach its views. Reading `contentBinding`
 * before `createContentView` runs throws, because it is `lateinit`.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.velrivex.design.widgets.BaseBottomSheet
import com.obvator.poloniex.databinding.LayoutFlexiMaxAmountDialogBinding

public class FlexiMaxAmountDialog(
    context: Context,
    title: String? = null,
    onDismiss: (() -> Unit)? = null,
    theme: Int = 0,
) : BaseBottomSheet(context, title, onDismiss, theme) {
    public lateinit var contentBinding: LayoutFlexiMaxAmountDialogBinding

    public override fun createContentView(): View {
        contentBinding = LayoutFlexiMaxAmountDialogBinding.inflate(LayoutInflater.from(context))
        return contentBinding.root
    }
}
