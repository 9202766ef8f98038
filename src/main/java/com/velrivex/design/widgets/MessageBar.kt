package com.velrivex.design.widgets

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.velrivex.design.R
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.SnackbarView
import com.google.android.material.snackbar.BaseTransientBottomBar
import timber.log.Timber

/**
 * The same SnackbarView is passed as both the content and the content view callback, so it also
 * drives the show and hide animations.
 */
class MessageBar(parent: ViewGroup, private val content: SnackbarView) :
    BaseTransientBottomBar<MessageBar>(parent, content, content) {
    // Callback class for MessageBar events
    open class SnackbarCallback : BaseTransientBottomBar.BaseCallback<MessageBar>() {
        /**
         * Both callbacks have empty bodies; subclasses override onDismissed to act when the bar
         * closes.
         */
        final override fun onShown(transientBottomBar: MessageBar?) {
        }

        override fun onDismissed(transientBottomBar: MessageBar?, event: Int) {
        }
    }

    /** Adds a text action under the message; clicking it calls [listener]. */
    fun setAction(@StringRes resId: Int, listener: View.OnClickListener): MessageBar {
        content.binding.container.addView(TextView(content.context).apply {
            setText(resId)
            setOnClickListener(listener)
        })
        return this
    }

    init {
        // Set the background color to transparent using the provided color resource
        view.setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                android.R.color.transparent
            )
        )
        // Clears the bar's own padding so only the custom content decides spacing.
        view.setPadding(0, 0, 0, 0)
    }

    companion object {
        fun make(
            view: View,
            message: String,
            duration: Int,
            icon: Int = R.drawable.design_ic_check_circle,
            @AttrRes bgTintAttrRes: Int = R.attr.colorPrimary,
            @AttrRes fgTintAttrRes: Int = android.R.attr.textColorPrimaryInverse
        ): MessageBar? {
            // Walks from view up to the root. A CoordinatorLayout or the android.R.id.content
            // frame ends the search; any other FrameLayout is kept, and the highest one wins.
            var parent: View? = view
            var finalParent: ViewGroup? = null
            // Iterate backwards through parent hierarchy
            do {
                if (parent is CoordinatorLayout) {
                    // We've found a CoordinatorLayout, use it
                    finalParent = parent
                    break
                } else if (parent is FrameLayout) {
                    if (parent.id == android.R.id.content) {
                        // Means we've reached the decor view's content
                        finalParent = parent
                        break
                    } else {
                        // Else, this will act as our last resort
                        finalParent = parent
                    }
                }
                if (parent != null) {
                    // A parent that is not a View, at the top of the window, ends the walk.
                    parent = parent.parent as? View
                }
            } while (parent != null)

            // Having no CoordinatorLayout or FrameLayout above view throws, while failures below
            // return null instead.
            if (finalParent == null) {
                throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
            }
            return try {
                // Create a custom SnackbarView
                val customView = SnackbarView(context = view.context)
                // Set the message and icon in the custom view
                customView.binding.messageText.text = message
                customView.binding.iconImage.setImageResource(icon)
                // Set the background color of the Snackbar content
                view.context.getThemeColorOrNull(bgTintAttrRes)?.let {
                    customView.binding.container.setBackgroundColor(
                        it
                    )
                }
                customView.binding.container.layoutParams =
                    (LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT))

                // Set the text color and icon tint if specified
                view.context.getThemeColorOrNull(fgTintAttrRes)?.let { colorTint: Int ->
                    customView.binding.iconImage.imageTintList = ColorStateList.valueOf(colorTint)
                    customView.binding.messageText.setTextColor(colorTint)
                }
                // Create the Snackbar and set the duration
                MessageBar(finalParent, customView).setDuration(duration)
            } catch (e: Exception) {
                Timber.e(e, "Error creating snack bar ")
                return null
            }
        }
    }
}
