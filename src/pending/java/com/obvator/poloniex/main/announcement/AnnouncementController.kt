/*
 * Shows one notice in full. The parcelled notice travels in the argument bundle, is read back when
 * the controller attaches, and fills the date, title and message views once the view is bound.
 * Links in the message are made tappable, and each tap is routed through the navigation manager,
 * whose subscription joins the controller's disposables.
 */
package com.obvator.poloniex.main.announcement

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.linkify
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.poloniex.domain.date.DateFormatter
import com.velrivex.poloniex.domain.model.Notice
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.databinding.ControllerAnnouncementBinding
import com.obvator.poloniex.handleInternalUriWrapper
import com.obvator.poloniex.main.BaseController

import h.a.a.a_4
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class AnnouncementController : BaseController<ControllerAnnouncementBinding> {

    constructor() : super()

    /**
     * The notice is parcelled into the bundle under NOTICE_KEY so onAttach can read it back; the
     * no-argument constructor leaves the key absent.
     */
    constructor(notice: Notice) : super(Bundle().apply { putParcelable(NOTICE_KEY, notice) })

    @Inject
    lateinit var navigationManager: NavigationManager

    private var notice: Notice? = null

    override fun getScreenName(): String = "Announcement Controller"

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val args = this.args
        // Without the key, notice stays null and onBindView sets up nothing but the toolbar.
        if (args.containsKey(NOTICE_KEY)) {
            notice = args.getParcelable(NOTICE_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ControllerAnnouncementBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onBindView(view: View) {
        super.onBindView(view)

        binding.toolbar.setupToolbar(
                mode = ToolbarMode.BACK,
                backClickListener = {
                    activity?.onBackPressed()
                }
        )

        notice?.let {
            val pattern = 2131887001
            val dateString = DateFormatter.format(it.date, view.context, pattern)
            binding.date.text = dateString
            binding.title.text = it.title
            var message = it.message
            // Keep only the text after the first line break
            var index = message.indexOf("<br>")
            if (index != -1) {
                // Adding four also skips the "<br>" tag itself: for "Hi<br>Body" the index is 2,
                // becomes 6, and removeRange(0, 6) leaves "Body".
                index += 4
                message = message.removeRange(0, index)
            }

            binding.message.text = message
                .linkify { url ->
                    a_4.a("internal link clicked: $url")
                    // Each click starts a new subscription, which is collected in disposables
                    // alongside the controller's other subscriptions.
                    navigationManager.handleInternalUriWrapper(Uri.parse(url))
                            .subscribe()
                            .addTo(disposables)
                }
            // LinkMovementMethod is what lets the TextView pass taps on its link spans to the
            // handler.
            binding.message.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object {

        private val NOTICE_KEY = "notice"

    }

}
