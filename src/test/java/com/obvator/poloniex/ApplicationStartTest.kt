package com.obvator.poloniex

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The program start: the real Application builds the Dagger graph (DaggerApplicationComponent,
 * written by Dagger's processor) and injects itself from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class ApplicationStartTest {

    @Test
    fun applicationBuildsTheGraphAndInjectsItself() {
        val app = RuntimeEnvironment.getApplication() as PoloniexApplication

        assertSame(app, PoloniexApplication.instance)
        assertNotNull(app.androidInjector())
        // the injected preferences come from ApplicationModule, which picks a currency on the first start
        assertTrue(app.sharedPreferences.getBoolean("currency-set", false))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
