/*
 * Checks under Robolectric how ContentAdapter lays out a three-item feed. The date header shows
 * only on a row whose date differs from the row before, and the top line is hidden on the first
 * row. Clicks on the comment label and on the row both reach the fourth constructor callback, with
 * true and false respectively. Each position is bound into a fresh holder, so no view state
 * carries over between rows.
 */
package com.obvator.poloniex.main.content

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.velrivex.poloniex.domain.model.news.ContentItem
import com.obvator.poloniex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContentAdapterTest {

    /**
     * Rows are inflated with the app's PoloStyle theme so that the themed attributes in their
     * layouts resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.PoloStyle)
    /**
     * Records each call of the fourth callback as the item id and its flag, in call order, so the
     * final assert checks both the order and the flags.
     */
    private val opened = mutableListOf<Pair<String, Boolean>>()

    /**
     * Only the id, date and comment count vary; the title becomes "title <id>", which the third
     * row's assert reads back.
     */
    private fun item(id: String, date: String, comments: Int) = AdapterItem(
        ContentItem(id, "body $id", "title $id", "src", 0L, comments, 0, null, 0, emptyList()),
        date,
        "10:00"
    )

    private fun bound(adapter: ContentAdapter, position: Int): ContentAdapter.Holder {
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0) as ContentAdapter.Holder
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    @Test
    fun dateHeaderOpensEachNewSectionAndCommentOpensTheItem() {
        // Only the fourth callback is recorded; the other three do nothing.
        val adapter = ContentAdapter({ _, _, _, _ -> }, {}, {}, { c, comment -> opened += c.id to comment })
        adapter.items = listOf(item("a", "Dec 14", 0), item("b", "Dec 14", 3), item("c", "Dec 15", 1200))

        val first = bound(adapter, 0).binding
        assertEquals(View.GONE, first.tvDate.visibility)
        assertEquals(View.GONE, first.lineTop.visibility)
        assertEquals(context.getString(R.string.comment), first.tvComment.text.toString())

        // Same date as row 0, so there is no header, but the top line joins it to the row above.
        val sameDay = bound(adapter, 1).binding
        assertEquals(View.GONE, sameDay.tvDate.visibility)
        assertEquals(View.VISIBLE, sameDay.lineTop.visibility)
        assertEquals(View.GONE, sameDay.paddingBottom.visibility)

        // The date changes to Dec 15 here, which opens a new section with its own header.
        val nextDay = bound(adapter, 2).binding
        assertEquals(View.VISIBLE, nextDay.tvDate.visibility)
        assertEquals("Dec 15", nextDay.tvDate.text.toString())
        assertEquals("title c", nextDay.tvTitle.text.toString())

        nextDay.tvComment.performClick()
        nextDay.root.performClick()
        assertEquals(listOf("c" to true, "c" to false), opened)
    }
}
