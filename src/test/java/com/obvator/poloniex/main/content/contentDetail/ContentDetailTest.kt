/*
 * Runs MainActivity under Robolectric against a local exchange server that is started once for the
 * class. open follows a deep link through the activity that handles it into the activity that one
 * starts next. comment and serverComments call the server over HTTP directly, to seed data and to
 * verify it outside the UI. writeAndSend drives the comment input activity and hands its result
 * back to the article. The device key store, the server and the startup initializers are all set
 * up before any activity is built.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.Screens.signIn
import com.obvator.poloniex.Screens.texts
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity
import exchange.Content
import exchange.ExchangeServer
import exchange.State
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * An article, opened by the app's "news/detail" link, shows its title and abstract and the
 * readers' comments as the server has them; the news feed, opened by its "news" link, lists the
 * server's articles, and a comment a signed-in reader writes and sends there shows once under the
 * article and reaches the server, while a blank one is not sent; the like icon's tap is counted by
 * the server and its count shows on the article.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class ContentDetailTest {

    @Before
    fun startProviders() {
        // Runs the androidx.startup initializers registered through InitializationProvider before
        // each test builds an activity.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    private fun openArticle(id: Long): MainActivity = open("polo://news/detail?id=$id&type=1")

    private fun open(uri: String): MainActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        // The first activity only handles the link. Idling the main looper lets it start its next
        // activity, which is then built from the recorded intent and returned.
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
    }

    /** A reader of its own comments on the article, signed in on the server. */
    private fun comment(topicId: Long, text: String) {
        // Opens an account and a session directly on the server state, so no sign-in screen is
        // involved; the session token is sent below as the cookie.
        val reader = server.state.open("reader@example.org", null, null, "Pass#word123")
        val session = server.state.signIn(reader)
        // The text is placed into the JSON without escaping, so callers pass text with no quotes
        // or backslashes.
        val body = """{"topicId":"$topicId","page":2,"content":"$text"}"""
        val request = Request.Builder().url(server.url() + "/content/comment/api/v1/save")
            .header("Cookie", "${State.SESSION_COOKIE}=${session.token}")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // The response body is the assert message, so a failed save shows what the server
        // answered.
        OkHttpClient().newCall(request).execute().use { assertTrue(it.body!!.string(), it.isSuccessful) }
    }

    /**
     * Collects the view and all its descendants depth first, with each view before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The comments the server lists under the article. */
    private fun serverComments(topicId: Long): String {
        // Sent without a cookie; the whole JSON body is returned so that callers can match strings
        // in it.
        val request = Request.Builder().url(server.url() + "/content/comment/api/v1/list?topicId=$topicId&topicType=2").build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** Taps the comment bar, types the text and taps the keyboard's action key; the article gets the result. */
    private fun writeAndSend(main: MainActivity, detail: ContentDetailFragment, text: String) {
        detail.binding.inputComment.performClick()
        // The tap must start the input activity for a result. Its request intent is used both to
        // build the input screen and to deliver the result back.
        val asked = shadowOf(main).nextStartedActivityForResult
        val input = Robolectric.buildActivity(NewsInputDialogActivity::class.java, asked.intent).setup().get()
        val field = input.binding.etInput
        field.setText(text)
        // Fires whatever action the field's imeOptions carry, not a fixed one, so the send path
        // matches the layout.
        field.onEditorAction(field.imeOptions and EditorInfo.IME_MASK_ACTION)
        // The input screen must finish after the action, for blank text too; otherwise no result
        // would come back.
        assertTrue(input.isFinishing)
        shadowOf(main).receiveResult(asked.intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)
    }

    @Test
    fun aCommentSentFromAnArticleOfTheFeedShowsUnderIt() {
        signIn(State.DEMO_EMAIL, State.DEMO_PASSWORD)
        // Sign-in counts as done once the stored session cookie appears.
        waitFor("the session") { PoloniexApplication.instance.sharedPreferences.getString("current_cookie", null) }
        val id = Content.publish(server.state, "Rates hold steady", "The bank kept its rate.", "<p>Body</p>")

        val main = open("polo://news")
        // Searches the children of every RecyclerView in the window, so the article must already
        // be bound into a laid-out row.
        val row = waitFor("the feed's article", shown = { main.texts }) {
            views(main.window.decorView).filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
                .firstOrNull { "Rates hold steady" in texts(it) }
        }
        row.performClick()
        // Waits until the detail fragment has a view and its title matches, so the binding used
        // next belongs to this article.
        val detail = waitFor("the article", shown = { main.texts }) {
            main.supportFragmentManager.fragments.filterIsInstance<ContentDetailFragment>().firstOrNull()
                ?.takeIf { it.view != null && it.binding.tvWebviewTitle.text.toString() == "Rates hold steady" }
        }

        // Blank text is sent first; the count of content keys below shows that it never reached
        // the server.
        writeAndSend(main, detail, "  ")
        writeAndSend(main, detail, "Steady is good")
        waitFor("the sent comment under the article", shown = { main.texts }) { main.texts.takeIf { "Steady is good" in it } }
        val onServer = serverComments(id)
        assertTrue(onServer, onServer.contains("\"content\":\"Steady is good\""))
        // Exactly one "content" key means one comment: the blank one was not sent and the real one
        // was not sent twice.
        assertEquals(onServer, 1, Regex("\"content\"").findAll(onServer).count())

        detail.binding.ivThumpUp.performClick()
        // Advances the main looper's clock by two seconds so that any delayed work after the like
        // tap runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor("the like's count on the article", shown = { main.texts }) { detail.binding.tvThumpUpNum.text.toString().takeIf { it == "1" } }
        val article = OkHttpClient().newCall(Request.Builder().url(server.url() + "/content/news/api/v1/detail?id=$id").build()).execute().use { it.body!!.string() }
        assertTrue(article, article.contains("\"praiseNum\":1"))
        // Even after the like, the comment still shows exactly once on screen.
        assertEquals(main.texts.toString(), 1, main.texts.count { it == "Steady is good" })
    }

    @Test
    fun articleShowsItsTitleAbstractAndComments() {
        val id = Content.publish(server.state, "Markets open higher", "Prices rose overnight.", "<p>Body</p>")
        // Seeded on the server before the article opens, so the detail screen must fetch the
        // comment itself.
        comment(id, "Good news for holders")

        val main = openArticle(id)
        waitFor("the article's title, abstract and comment", shown = { main.texts }) {
            main.texts.takeIf {
                it.containsAll(listOf("Markets open higher", "Prices rose overnight.", "Good news for holders"))
            }
        }
    }

    companion object {
        /**
         * One server serves both tests, so articles published in one test stay on it for the
         * other.
         */
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun start() {
            // Installed before the server starts; the server then runs for every test in the class
            // and is stopped after the last one.
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
