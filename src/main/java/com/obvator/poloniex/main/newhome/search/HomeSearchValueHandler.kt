package com.obvator.poloniex.main.newhome.search

import android.graphics.Color
import android.net.Uri
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.Notification
import com.velrivex.poloniex.domain.model.messagecenter.MessageUnread
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.main.nts.trade.dialog.TradeBottomTipDialog
import com.obvator.poloniex.navigateToUri

/**
 * event picks how value is cast: Boolean, MessageUnread, Notification, or Int for anything else. A
 * value of the wrong type throws ClassCastException.
 */
class HomeSearchValueHandler(
    val controller: HomeSearchController,
    val event: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (event) {
            0 -> {
                value as Boolean
                // This is checked before loggedIn is overwritten, so the tip shows only when the
                // user goes from logged in to logged out.
                if (!value && controller.loggedIn) {
                    val context = controller.binding.root.context
                    TradeBottomTipDialog(context,
                        controller.binding.root.context.getString(R.string.logout_success), true).show()
                }
                controller.loggedIn = value
                controller.applyThemeIcons()
            }
            1 -> {
                value as MessageUnread
                updateMessageBadge(value)
            }
            2 -> {
                value as Notification
                if (controller.viewModel.showIco.value == true) {
                    controller.viewModel.refresh()
                }
            }
            else -> {
                // Status 1 opens the user's own card. Any other value, including the 0 sent when
                // the fetch fails, opens the general page.
                value as Int
                val url = controller.serverManager.getServer().getFrontendUrl() +
                    if (value == 1) "/app/membership-card/my-card"
                    else "/app/membership-card"
                Uri.parse(url).navigateToUri(controller.navigationManager).subscribe()
            }
        }
        return Unit
    }

    private fun updateMessageBadge(value: MessageUnread) {
        // The old badge is detached first so badges never stack. A count of zero leaves no badge.
        controller.badgeDrawable?.let {
            BadgeUtils.detachBadgeDrawable(it, controller.binding.actionMessage)
        }
        if (value.unreadQuantity > 0) {
            val drawable = BadgeDrawable.create(controller.context).apply {
                badgeGravity = BadgeDrawable.TOP_END
                // Three characters caps the shown number, so 150 unread displays as "99+".
                maxCharacterCount = 3
                number = value.unreadQuantity
                backgroundColor =
                    getThemeColor(R.attr.design_redLine, controller.context, R.color.design_red900)
                badgeTextColor = Color.WHITE
                setVisible(true)
                horizontalOffset = ViewUtils.dpToPixels(12f)
                verticalOffset = ViewUtils.dpToPixels(4f)
            }
            BadgeUtils.attachBadgeDrawable(drawable, controller.binding.actionMessage)
            controller.badgeDrawable = drawable
        }
    }
}
