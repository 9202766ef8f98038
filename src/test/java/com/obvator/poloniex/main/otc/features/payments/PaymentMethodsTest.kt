/*
 * Runs the add-payment-method path through MainActivity against the local server. The test signs
 * in, gives the account an OTC nickname and switches the C2C page to selling. It then follows the
 * ad's requirements dialog to the empty list, the picker, the form and the e-mail verification.
 * rows() lays a RecyclerView out at a fixed size and returns the children it laid out. As in the
 * other OTC tests, the provider is created before the test, the activity is destroyed after it,
 * and one server serves the class.
 */
package com.obvator.poloniex.main.otc.features.payments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.databinding.ItemAddPaymentTextTypeBinding
import com.obvator.poloniex.databinding.ItemMyPaymentMethodBinding
import com.obvator.poloniex.databinding.ItemOtcC2cBinding
import com.obvator.poloniex.databinding.ItemSearchPaymentMethodBinding
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.otc.home.OtcHomeContainerFragment
import com.obvator.poloniex.main.otc.home.bean.C2CListItem
import com.obvator.poloniex.main.otc.home.c2c.C2CListFragment
import com.obvator.poloniex.main.otc.home.c2c.OtcC2CFragment
import com.obvator.poloniex.main.otc.home.dialog.OtcSettingDialog
import com.obvator.poloniex.main.withdrawal2.FundsScreens.commonScreen
import com.obvator.poloniex.main.withdrawal2.FundsScreens.passVerification
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import exchange.ExchangeServer
import exchange.Otc
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From the OTC page, a user who lacks a payment method opens the payment methods that the
 * requirements dialog offers, picks Wise, fills in its fields, saves after the code check and is
 * back on the list, which shows the new method with its holder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class PaymentMethodsTest {

    /**
     * Creates InitializationProvider so its App Startup initializers run before the activity is
     * built.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    private var app: ActivityController<MainActivity>? = null

    @After
    fun closeScreen() {
        // Ends the activity the test started, in lifecycle order. It does nothing if none was
        // built.
        app?.pause()?.stop()?.destroy()
    }

    /**
     * Returns only the children that fit in the 4000-pixel layout, in layout order, which the
     * first() and last() calls below rely on.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun aMethodAddedFromTheOtcPageShowsInTheList() {
        // signedIn gives back the server's account, whose uuid keys the nickname map.
        val account = signedIn(server, EMAIL, PASSWORD)
        Otc.market(server.state).nicknames[account.uuid] = "payer"
        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.OTC_HOME_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { app = it }.get()
        val c2c = waitFor("the C2C page") {
            (main.commonScreen as? OtcHomeContainerFragment)?.childFragmentManager?.fragments
                ?.filterIsInstance<OtcC2CFragment>()?.firstOrNull()
        }
        // the user sells: a sell ad asks for a payment method as well
        c2c.binding.rgSide.findViewById<android.widget.RadioButton>(R.id.rb_sell).performClick()
        // Waits until a list fragment holds the expected ad from a buyer, which shows the sell
        // side has loaded.
        val ads = waitFor("the ads of buyers", shown = { c2c.childFragmentManager.fragments }) {
            c2c.childFragmentManager.fragments.filterIsInstance<C2CListFragment>().firstOrNull { f ->
                f.adapter.items.any { it is C2CListItem.ShowData && it.advertisementDetail.userName == "Carol Desk" }
            }
        }
        // Taps the confirm button of the first laid-out row.
        ItemOtcC2cBinding.bind(ads.binding.recyclerView.rows().first()).btConfirm.performClick()
        // The last OtcSettingDialog still showing is the one this tap opened.
        val dialog = waitFor("the requirements") {
            ShadowDialog.getShownDialogs().filterIsInstance<OtcSettingDialog>().lastOrNull { it.isShowing }
        }
        // the last requirement: at least one payment method
        dialog.findViewById<RecyclerView>(R.id.recycler_view).rows().last().performClick()

        val mine = waitFor("my payment methods") { main.commonScreen as? MyPayMethodFragment }
        // A visible empty layout shows the list has loaded with no methods yet.
        waitFor("the empty list") { mine.binding.emptyLayout.takeIf { it.visibility == View.VISIBLE } }
        mine.binding.btnEmptyAdd.performClick()
        val picker = waitFor("the methods to pick") { main.commonScreen as? SelectPaymentMethodFragment }
        waitFor("Wise") {
            // The picker's rows are matched by their pay-name text, and the matching row is
            // tapped.
            picker.binding.recyclerView.rows().firstOrNull { ItemSearchPaymentMethodBinding.bind(it).tvPayName.text == "Wise" }
        }.performClick()

        // More than one adapter item means the method's fields have arrived, not just whatever the
        // form shows first.
        val form = waitFor("the form") { (main.commonScreen as? AddPayMethodFragment)?.takeIf { it.adapter.items.size > 1 } }
        // Only rows holding an et_value view are text fields, so other row kinds are dropped
        // before binding.
        val fields = form.binding.recyclerView.rows().filter { it.findViewById<View>(R.id.et_value) != null }
            .map { ItemAddPaymentTextTypeBinding.bind(it) }
        assertEquals(listOf("Name", "Account number"), fields.map { it.tvName.text.toString() })
        fields[0].etValue.setText("Jane Payer")
        fields[1].etValue.setText("GB00 1234")
        // Saving asks for the code check, which passVerification completes with the e-mail code
        // from the server.
        form.binding.btSave.performClick()
        passVerification(main, server, EMAIL)

        // the picker and the form close; the list asks the server again and shows the method
        val list = waitFor("the list with the method") {
            (main.commonScreen as? MyPayMethodFragment)?.takeIf { it.adapter.items.isNotEmpty() }
        }
        // The first laid-out row is the only method the account has.
        val row = ItemMyPaymentMethodBinding.bind(list.binding.recyclerView.rows().first())
        assertEquals("Wise", row.tvPayName.text.toString())
        // The saved values come back from the server in the form's order: name, then account
        // number.
        assertEquals(listOf("Jane Payer", "GB00 1234"), list.adapter.items.first().modelFieldsList.map { it.value })
        // With a method present, the empty layout is gone.
        assertEquals(View.GONE, list.binding.emptyLayout.visibility)
    }

    companion object {
        private const val EMAIL = "otc.payer@example.org"
        private const val PASSWORD = "Right#Pass123"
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
