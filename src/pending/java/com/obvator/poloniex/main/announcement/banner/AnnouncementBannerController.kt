/*
 * Renders an announcement banner. The banner model is parcelled into the arguments, restored on
 * attach, and bound into a message line, a styled tappable link and an optional close button.
 * Tapping the link sends its URL to the navigation manager, while tapping close asks the banner
 * manager to dismiss the banner.
 */
package com.obvator.poloniex.main.announcement.banner

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velrivex.design.extensions.applyTypeface
import com.velrivex.design.extensions.setClickableSpan
import com.velrivex.design.extensions.setLinkColor
import com.velrivex.design.extensions.stripUnderline
import com.velrivex.poloniex.domain.announcements.banner.AnnouncementBannerManager
import com.velrivex.poloniex.domain.model.AnnouncementBanner
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerAnnouncementBannerBinding
import com.obvator.poloniex.handleInternalUriWrapper
import com.obvator.poloniex.main.BaseController

import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class AnnouncementBannerController : BaseController<ControllerAnnouncementBannerBinding> {

    constructor() : super()

    /**
     * The banner goes into the bundle under ANNOUNCEMENT_BANNER; with the empty constructor
     * nothing is stored, and onBindView leaves the views as inflated.
     */
    constructor(announcementBanner: AnnouncementBanner) : super(Bundle().apply {
        putParcelable(ANNOUNCEMENT_BANNER, announcementBanner)
    })

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var announcementBannerManager: AnnouncementBannerManager

    private var announcementBanner: AnnouncementBanner? = null

    override fun getScreenName(): String = "Announcement Banner Controller"

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (args.containsKey(ANNOUNCEMENT_BANNER)) {
            announcementBanner = args.getParcelable(ANNOUNCEMENT_BANNER)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ControllerAnnouncementBannerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onBindView(view: View) {
        super.onBindView(view)

        announcementBanner?.let {
            // The link text is wrapped in a clickable span, coloured with appMutedContent,
            // stripped of its underline and given the typeface, in that chain order. A click
            // resolves linkUrl through the navigation manager and keeps the subscription in
            // compositeDisposable.
            val link = SpannableString(it.linkText).setClickableSpan {
                navigationManager.handleInternalUriWrapper(Uri.parse(it.linkUrl))
                        .subscribe()
                        .addTo(compositeDisposable)
            }.setLinkColor(view.context, R.color.appMutedContent)
                    .stripUnderline()
                    .applyTypeface()

            binding.message.text = it.messageText
            binding.link.text = link
            // Without LinkMovementMethod the clickable span would not receive taps.
            binding.link.movementMethod = LinkMovementMethod.getInstance()

            // A banner is closable unless it is explicitly marked otherwise
            if (it.isClosable != false) {
                binding.close.visibility = View.VISIBLE
                binding.close.setOnClickListener {
                    // The dismiss result is subscribed to with no callbacks, so nothing here
                    // reacts when it completes or fails.
                    announcementBannerManager.dismiss().subscribe()
                }
            } else {
                // GONE, rather than INVISIBLE, frees the close button's space in the layout.
                binding.close.visibility = View.GONE
            }
        }
    }

    companion object {

        private const val ANNOUNCEMENT_BANNER = "ANNOUNCEMENT_BANNER"

    }

}
