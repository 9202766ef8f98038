package com.obvator.poloniex.main.image

import android.os.Looper
import android.view.View
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The image and video viewers, built by `ImageUtils` as the chat and trade screens build them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class ImageViewerTest {

    /** Opens the main screen as the launcher does and adds [fragment] on its fragment manager, as
     * `CommonController.addFragment` does from the chat and trade screens. */
    private fun openOnMain(fragment: Fragment): Pair<FragmentActivity, View> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment.requireView()
    }

    @Test
    fun imageViewerShowsTheImageWithItsDownloadButton() {
        val (_, view) = openOnMain(ImageUtils.newViewImageFragment("http://127.0.0.1:9/a.png", true))

        assertNotNull(view.findViewById<View>(R.id.photo))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.download).visibility)
    }

    @Test
    fun downloadOnAndroid13AndLaterAsksForNoStoragePermission() {
        val (activity, view) = openOnMain(ImageUtils.newViewImageFragment("http://127.0.0.1:9/a.png", true))

        view.findViewById<View>(R.id.download).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the gallery save needs no permission there, and the storage one can no longer be granted
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun videoViewerPlaysTheGivenUrl() {
        val (_, view) = openOnMain(ImageUtils.newVideoFragment("http://127.0.0.1:9/v.mp4"))

        val video = view.findViewById<VideoView>(R.id.video_view)
        assertEquals("http://127.0.0.1:9/v.mp4", shadowOf(video).videoURIString)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
