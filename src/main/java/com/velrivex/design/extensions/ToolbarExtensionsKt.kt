/*
 * Configures a Toolbar in one call: title, navigation and menu listeners, a navigation icon chosen
 * by ToolbarMode, and finally the menu.
 */
package com.velrivex.design.extensions

import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.velrivex.design.R

fun Toolbar.setupToolbar(
    toolbarMode: ToolbarMode,
    title: String? = null,
    @MenuRes menuResId: Int? = null,
    onNavigationClicked: () -> Unit,
    onMenuItemClicked: (MenuItem) -> Boolean = { false }
) {
    // A null title leaves the current title unchanged.
    title?.let(::setTitle)
    setNavigationOnClickListener { onNavigationClicked() }
    setOnMenuItemClickListener(onMenuItemClicked)
    when (toolbarMode) {
        ToolbarMode.CLOSE -> {
            setNavigationIcon(R.drawable.design_ic_close_black_24dp)
            // If the icon-colour attribute does not resolve, the tint falls back to gray600.
            navigationIcon?.setTint(
                    context.getThemeColorOrNull(R.attr.design_toolbarIconColor)
                            ?: ContextCompat.getColor(context, R.color.design_gray600)
            )
        }
        ToolbarMode.NO_ICON -> navigationIcon = null
        ToolbarMode.BACK -> {
            // If the themed drawable is null, the existing icon is kept and still tinted.
            context.getThemeDrawable(R.attr.design_back_icon)?.also(::setNavigationIcon)
            navigationIcon?.setTint(
                    context.getThemeColorOrNull(R.attr.design_toolbarIconColor)
                            ?: ContextCompat.getColor(context, R.color.design_gray600)
            )
        }
    }
    // The menu is inflated last and is added to any items the toolbar already has.
    menuResId?.also { inflateMenu(it) }
}
