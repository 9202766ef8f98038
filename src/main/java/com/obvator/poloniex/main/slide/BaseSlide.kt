/*
 * Manages a panel that slides in and is hosted by a Conductor child router. attach must run first,
 * because it binds the container, the content card and the router. The click listener must be set
 * before the first show, because it is passed to createTransaction. Showing sets the root page
 * only when the router has none. Hiding pops that page and hides the keyboard. closeIfOpen lets a
 * caller close the panel and learn whether it was open.
 */
package com.obvator.poloniex.main.slide

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.utils.extensions.onViewReady
import com.google.android.material.card.MaterialCardView
import com.obvator.poloniex.main.nts.slide.SlideItemClickListener

abstract class BaseSlide : ISlide {

    /**
     * These fields are lateinit, so reading one before attach or setSlideItemClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var slideItemClickListener: SlideItemClickListener
    private lateinit var slideChildRouter: Router
    private lateinit var viewSlideContainer: ConstraintLayout
    private lateinit var viewSlideContent: MaterialCardView

    /**
     * Subclasses build the root page here. It is called only when the router has no root.
     */
    protected abstract fun createTransaction(
        slideItemClickListener: SlideItemClickListener,
        animate: Boolean,
        tag: String?,
        keepState: Boolean,
    ): RouterTransaction

    override fun setSlideItemClickListener(slideItemClickListener: SlideItemClickListener) {
        this.slideItemClickListener = slideItemClickListener
    }

    override fun setVisible(
        visible: Boolean?,
        animate: Boolean,
        tag: String?,
        keepState: Boolean,
    ) {
        // A null argument toggles the panel. For example, a container that is GONE yields true, so
        // the panel is shown.
        val visible = visible ?: (viewSlideContainer.visibility != View.VISIBLE)
        if (visible) {
            // An existing root is kept, so showing twice stacks no second page, and the later
            // call's arguments are ignored.
            if (!slideChildRouter.hasRootController()) {
                slideChildRouter.setRoot(
                    createTransaction(
                        slideItemClickListener,
                        animate, tag, keepState
                    ))
            }
        } else {
            // The keyboard is hidden because focused input inside the hidden content could
            // otherwise keep it open.
            // Hidden before it was ever shown, the slide has no page to pop.
            if (slideChildRouter.hasRootController()) slideChildRouter.popCurrentController()
            ViewUtils.hideKeyboard(viewSlideContent)
        }
        // Visibility changes only after the router work is done, and GONE also removes the panel
        // from the layout.
        viewSlideContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun closeIfOpen(): Boolean {
        // Before attach this returns false rather than throwing. attach sets viewSlideContent and
        // the container together.
        return if (::viewSlideContent.isInitialized && viewSlideContainer.visibility == View.VISIBLE) {
            setVisible(false)
            true
        } else {
            false
        }
    }

    fun attach(
        parentController: Controller,
        slideContainer: ConstraintLayout,
        slideContent: MaterialCardView,
    ) {
        viewSlideContainer = slideContainer
        viewSlideContent = slideContent
        // The child router lives inside the content card, so the pages render within it.
        slideChildRouter = parentController.getChildRouter(
            slideContent,
            null
        )
        // Once laid out, the panel starts hidden. On an empty router this only hides the keyboard
        // and the container.
        slideContainer.onViewReady { setVisible(false) }
    }
}
