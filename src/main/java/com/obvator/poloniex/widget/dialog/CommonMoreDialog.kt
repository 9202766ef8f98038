package com.obvator.poloniex.widget.dialog

import android.app.Dialog
import android.content.Context
import com.belbetor.commonui.bean.MoreFeaturesItem
import com.obvator.poloniex.R

/**
 * The "more features" dialog: a tap on one of its items runs clickAction with that item, then the
 * dialog closes.
 */
class CommonMoreDialog(
    context: Context,
    val clickAction: (MoreFeaturesItem) -> Unit,
) : Dialog(context, R.style.base_dialog)
