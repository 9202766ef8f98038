/*
 * Gives each content tag its own Conductor router, with a ContentListController for that tag and
 * the container's symbol at its root. The tag titles serve as the page titles.
 */
package com.obvator.poloniex.main.content

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.velrivex.poloniex.domain.model.news.ContentTag

class ContentListPagerAdapter(
    private val controller: ContentListContainerController, private val tags: List<ContentTag>) : RouterPagerAdapter(controller) {

    override fun configureRouter(router: Router, position: Int) {
        // Routers can come back already populated, so the root is set only once and an existing
        // page keeps its state.
        if (!router.hasRootController()) {
            val page = ContentListController(tags[position], controller.symbol)
            router.setRoot(RouterTransaction.with(page))
        }
    }

    override fun getCount(): Int {
        return tags.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tags[position].title
    }
}
