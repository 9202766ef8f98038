/*
 * Creates the single-line, vertically centred TextViews that a ViewSwitcher swaps between,
 * building each one from the context of the holder's binding root. The switcher calls makeView for
 * each child view it creates, so every child gets the same look.
 */
package app.notice

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher

import com.velrivex.design.R
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.main.home.notice.NoticesHolder

class NoticeViewFactory(val holder: NoticesHolder) : ViewSwitcher.ViewFactory {
    override fun makeView(): View = holder.run {
        binding.root.context.let {
            TextView(it).apply {
                gravity = Gravity.CENTER_VERTICAL
                textSize = 12f
                // Uses the theme's primary text colour when the theme resolves it, and falls back
                // to design_gray700 otherwise.
                setTextColor(it.getThemeColorOrNull(android.R.attr.textColorPrimary) ?: it.getColor(R.color.design_gray700))
                ellipsize = TextUtils.TruncateAt.END
                isSingleLine = true
            }
        }
    }
}
