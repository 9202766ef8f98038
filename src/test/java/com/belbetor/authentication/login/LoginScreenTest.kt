/*
 * Builds the authentication activity with the intent the app uses for sign-in and drains the main
 * looper, then checks texts and layout on the real views. Each text view is compared with its
 * string resource. Six views form a column, and each must be shown with a non-zero width and
 * height. Each view's top in the window must lie at or below the bottom of the view before it.
 */
package com.belbetor.authentication.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.authentication.R
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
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

/**
 * The sign-in screen, opened as the app opens it, shows its title, account and password fields,
 * Login button and links one below the other, each with its text, none covering the next.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class LoginScreenTest {

    /**
     * Robolectric installs none of the manifest's providers, so androidx.startup's is started
     * before each test.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @Test
    fun signInViewsStandOneBelowTheOtherWithTheirTexts() {
        // isLogin = true asks the intent for the sign-in screen rather than sign-up.
        val intent = AuthenticationActivity.newIntent(RuntimeEnvironment.getApplication(), isLogin = true)
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup().get()
        // Drains the main looper so posted work, such as showing the first screen, has run before
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // A missing id makes findViewById return null, and reading its text then fails the test.
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals(activity.getString(R.string.login_title), text(R.id.title))
        assertEquals(activity.getString(R.string.login_forgot_password), text(R.id.forgotPassword))
        assertEquals(activity.getString(R.string.login), text(R.id.loginButton))
        assertEquals(activity.getString(R.string.sign_up), text(R.id.signUp))

        val column = listOf(R.id.title, R.id.userInfoContainer, R.id.passwordInputContainer, R.id.forgotPassword,
            R.id.loginButton, R.id.signUp).map { activity.findViewById<View>(it) }
        val root = column.first().rootView
        column.forEach { assertTrue(it.isShown && it.height > 0 && it.width > 0) }
        // Reads the y of the view's top-left corner in window coordinates, which compare across
        // different parent containers.
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        // Each view must start below the one above: a title at top 100 with height 40 needs the
        // next view's top at 140 or more.
        column.zipWithNext { above, below -> assertTrue(top(below) >= top(above) + above.height) }
        // The account and password fields span the screen, wide enough to type in.
        assertTrue(activity.findViewById<View>(R.id.userInfoContainer).width > root.width / 2)
        assertTrue(activity.findViewById<View>(R.id.passwordInputContainer).width > root.width / 2)
    }

    /**
     * The device key store is installed once, before any test of the class.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
