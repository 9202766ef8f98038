package com.obvator.poloniex.main.content.contentDetail

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.Screens.texts
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import exchange.Content
import exchange.ExchangeServer
import exchange.State
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J68: an article, opened by the app's "news/detail" link, shows its title and abstract and the
 * readers' comments as the server has them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class ContentDetailTest {

    private fun openArticle(id: Long): MainActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("polo://news/detail?id=$id&type=1"))
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val linked = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(linked).nextStartedActivity).setup().get()
    }

    /** A reader of its own comments on the article, signed in on the server. */
    private fun comment(topicId: Long, text: String) {
        val reader = server.state.open("reader@example.org", null, null, "Pass#word123")
        val session = server.state.signIn(reader)
        val body = """{"topicId":"$topicId","page":2,"content":"$text"}"""
        val request = Request.Builder().url(server.url() + "/content/comment/api/v1/save")
            .header("Cookie", "${State.SESSION_COOKIE}=${session.token}")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.body!!.string(), it.isSuccessful) }
    }

    @Test
    fun articleShowsItsTitleAbstractAndComments() {
        val id = Content.publish(server.state, "Markets open higher", "Prices rose overnight.", "<p>Body</p>")
        comment(id, "Good news for holders")

        val main = openArticle(id)
        waitFor("the article's title, abstract and comment", shown = { main.texts }) {
            main.texts.takeIf {
                it.containsAll(listOf("Markets open higher", "Prices rose overnight.", "Good news for holders"))
            }
        }
    }

    companion object {
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun start() {
            DeviceKeyStore.install()
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
