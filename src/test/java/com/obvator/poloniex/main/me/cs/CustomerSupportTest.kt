/*
 * Drives MainActivity under Robolectric against a local exchange server that is started once for
 * the whole class. Each test seeds the server's state directly: accounts, tickets, and an agent
 * taking a ticket. It then opens the support, chat or note page by pushing a CommonController with
 * the matching FragmentType onto the main router. The page is found by walking every fragment of
 * the activity and all their children. The test taps its views and waits with waitFor until the
 * page or the server's own records show the outcome. Each test stores the activity it built in
 * app, so the @After step can tear it down.
 */
package com.obvator.poloniex.main.me.cs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.bluelinelabs.conductor.RouterTransaction
import com.belbetor.common.FragmentType
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.LocalServer
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import com.obvator.poloniex.Screens.waitFor
import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.MainActivity.RootController
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.image.ViewImageFragment
import com.obvator.poloniex.main.me.cs.adapter.MessageChatAdapter
import com.obvator.poloniex.main.me.cs.dialog.EvaluateCustomerServiceDialog
import com.obvator.poloniex.main.withdrawal2.FundsScreens.signedIn
import exchange.CustomerSupport
import exchange.ExchangeServer
import java.io.File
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A signed-in user contacts customer support; its ticket waits in the queue behind the one
 * opened before it, the page shows its place, and leaving the queue closes the ticket. Once an
 * agent took a ticket, its chat shows the agent's greeting and the customer's message as the
 * server keeps it; the chat's rating reaches support once, and a second tap says it is rated. A
 * note left on the support page goes to support with the account's e-mail and the photo added to
 * it, which shows on a tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class CustomerSupportTest {

    /**
     * Runs before every test. Robolectric does not install the manifest's InitializationProvider,
     * so it is set up here to let the application's startup initializers run as they would on a
     * device.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * The activity of the running test. It stays null if a test fails before building one, and
     * then closeScreen does nothing.
     */
    private var app: ActivityController<MainActivity>? = null

    @After
    fun closeScreen() {
        // Takes the activity through pause, stop and destroy, so its pages and observers do not
        // carry over into the next test.
        app?.pause()?.stop()?.destroy()
    }

    /**
     * Lists this fragment first and then, depth first, every fragment under its child fragment
     * managers. This finds a page at any depth of nesting.
     */
    private fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }

    @Test
    fun aTicketWaitsBehindTheEarlierOneAndLeavingTheQueueClosesIt() {
        // A second account's ticket is queued before the test account signs in, so the new ticket
        // has one ticket ahead of it.
        val earlier = server.state.open("support.first@example.org", null, null, PASSWORD)
        CustomerSupport.open(server.state, earlier)
        val account = signedIn(server, EMAIL, PASSWORD)

        // setup takes the activity through create, start and resume. The controller is kept in app
        // for teardown.
        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.ME_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { app = it }.get()
        // the branch the program takes for RouterScreen.CustomerService
        main.router.pushController(RouterTransaction.with(CommonController(FragmentType.CUSTOMER_SERVICE, null)))
        // waitFor polls the lambda until it returns non-null. Here that means until the pushed
        // controller has attached the support fragment.
        val support = waitFor("the support page") {
            main.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<CustomerServiceFragment>().firstOrNull()
        }
        support.binding.contactCustomerService.performClick()

        waitFor("the place in the queue", shown = { support.binding.tvPosition.text }) {
            // With exactly one earlier ticket in the queue, the page is expected to show 1.
            support.binding.tvPosition.text.toString().takeIf { it == "1" }
        }
        assertEquals(View.VISIBLE, support.binding.clQueueInfo.visibility)
        // single fails if the tap opened no ticket or more than one ticket for this account.
        val ticket = CustomerSupport.desk(server.state).tickets.single { it.account == account }
        // The queued ticket has status 0. Leaving the queue must turn it into status 2, as checked
        // below.
        assertEquals(0, ticket.status)

        support.binding.tvCancelQueue.performClick()
        // The leave confirmation is the latest dialog that is still showing; its bt_confirm view
        // is tapped.
        val leave = waitFor("the leave confirmation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        leave.findViewById<View>(R.id.bt_confirm).performClick()
        // ticket is the server's own record, so polling its status sees the change that the cancel
        // request made.
        waitFor("the closed ticket") { ticket.takeIf { it.status == 2 } }
    }

    @Test
    fun theChatOfATakenTicketShowsTheAgentsGreetingAndTheSentMessage() {
        val account = signedIn(server, "support.chat@example.org", PASSWORD)
        val ticket = CustomerSupport.open(server.state, account)
        // Calls agentTakes again and again until it returns this ticket, passing over any other
        // ticket it returns first. The server is shared by all tests of the class, so tickets from
        // earlier tests may still be waiting.
        while (CustomerSupport.agentTakes(server.state) != ticket) Unit

        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.ME_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { app = it }.get()
        // the branch the program takes for RouterScreen.Chat(ticketId)
        main.router.pushController(RouterTransaction.with(CommonController(FragmentType.CHAT,
            Bundle().apply { putString("arg_ticket_id", ticket.ticketId) })))
        // Waits until the pushed controller has attached the ChatFragment created with this
        // ticket's id.
        val chat = waitFor("the chat") {
            main.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<ChatFragment>().firstOrNull()
        }
        // Reads the adapter's list on every call, so each wait and assertion sees the current
        // messages rather than a list captured once.
        val shown = { (chat.binding.rvMessage.adapter as MessageChatAdapter).messages }
        // In these checks, role 2 marks the agent's messages and role 1 the customer's.
        waitFor("the agent's greeting", shown = shown) { shown().firstOrNull { it.role == 2 } }

        chat.binding.etMessage.setText("My deposit is missing")
        chat.binding.ivSend.performClick()
        // the message the server kept takes the place of the one shown while sending
        val sent = waitFor("the sent message", shown = shown) {
            // Both conditions are needed: a role-1 check alone would also match the local copy
            // shown while the message is being sent.
            shown().firstOrNull { it.role == 1 && !it.id.startsWith("user_") }
        }
        assertEquals("My deposit is missing", sent.content)
        // The list must hold exactly the greeting and then the sent text. This proves the local
        // copy was replaced, not merely joined by the server's message.
        assertEquals(listOf("Hello, how can I help you?", "My deposit is missing"), shown().map { it.content })
        // The server's ticket also holds two messages: the greeting and the customer's message.
        assertEquals(2, ticket.messages.size)
    }

    @Test
    fun aRatingOfTheChatReachesSupportOnceAndASecondTapShowsItIsRated() {
        val account = signedIn(server, "support.rate@example.org", PASSWORD)
        val ticket = CustomerSupport.open(server.state, account)
        // As in the chat test, this loops until the agent has taken this very ticket.
        while (CustomerSupport.agentTakes(server.state) != ticket) Unit

        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.ME_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { app = it }.get()
        main.router.pushController(RouterTransaction.with(CommonController(FragmentType.CHAT,
            Bundle().apply { putString("arg_ticket_id", ticket.ticketId) })))
        val chat = waitFor("the chat") {
            main.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<ChatFragment>().firstOrNull()
        }
        // Waits until the view model has loaded the ticket, so the rating tap acts on a known
        // evaluation status.
        waitFor("the ticket") { chat.viewModel.state.value.csTicketBean }

        chat.binding.tvEvaluate.performClick()
        // as? gives null for any other dialog, so the wait goes on until the rating dialog is the
        // latest one.
        val rate = waitFor("the rating dialog") { ShadowDialog.getLatestDialog() as? EvaluateCustomerServiceDialog }
        // The star view must be laid out first; at zero width, the touch position below would fall
        // outside it.
        val stars = waitFor("the stars") { rate.binding.starView.takeIf { it.width > 0 } }
        // a tap on the fifth star
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN then UP at x = width − 1 (the right edge) and half the height make one tap on
            // the fifth star. Both events carry time 0 and meta state 0.
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, stars.width - 1f, stars.height / 2f, 0))
        }
        rate.binding.etMessage.setText("Quick and kind")
        rate.binding.tvSubmit.performClick()
        // evaluation stays null until the server records a rating, so the wait returns the
        // recorded map.
        val rated = waitFor("the recorded rating") { ticket.evaluation }
        // A tap on the fifth star is recorded as evaluationLevel 2, so the level sent is not the
        // star count.
        assertEquals(2, rated["evaluationLevel"])
        assertEquals("Quick and kind", rated["evaluationContent"])
        // Closes the rating dialog before the second tap, so the last check can tell whether a new
        // dialog was shown.
        rate.onBackPressed()

        // Waits for a non-zero evaluationStatus, meaning the view model has reloaded the rated
        // ticket, before tapping again.
        waitFor("the rated ticket") { chat.viewModel.state.value.csTicketBean?.takeIf { it.evaluationStatus != 0 } }
        chat.binding.tvEvaluate.performClick()
        val tip = chat.getString(R.string.has_evaluate_tip)
        // toasts() is read again on each poll, so a toast added after the tap is found.
        waitFor("the already-rated tip") { toasts().takeIf { tip in it } }
        // The latest dialog is still the closed rating dialog, which shows the second tap opened
        // no new one.
        assertEquals(rate, ShadowDialog.getLatestDialog())
    }

    /** The texts of the toasts shown (the app's toast adds its view to the window manager). */
    private fun toasts(): List<String> {
        // WindowManagerGlobal keeps each window's root view in its hidden mViews list. The list is
        // read by reflection from the instance that getInstance returns.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        // Roots without a toast_text view (the activity window, dialogs) yield null and are
        // dropped by mapNotNull.
        return views.mapNotNull { (it as? View)?.findViewById<TextView>(com.velrivex.design.R.id.toast_text)?.text?.toString() }
    }

    @Test
    fun aNoteLeftOnTheSupportPageReachesSupportWithTheAccountsEmail() {
        val account = signedIn(server, "support.note@example.org", PASSWORD)
        val intent = MainActivity.startController(RuntimeEnvironment.getApplication(), RootController.ME_CONTROLLER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { app = it }.get()
        main.router.pushController(RouterTransaction.with(CommonController(FragmentType.CUSTOMER_SERVICE, null)))
        val support = waitFor("the support page") {
            main.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<CustomerServiceFragment>().firstOrNull()
        }
        // Opens the note page from the support page.
        support.binding.tvNote.performClick()

        val note = waitFor("the note page") {
            main.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<NoteFragment>().firstOrNull()
        }
        // The wait passes only once the page's tvEmail shows the signed-in account's e-mail.
        waitFor("the account's e-mail") { note.binding.tvEmail.takeIf { it.text.toString() == account.email } }
        // a photo from the album is uploaded with the note, and a tap on it shows it
        rows(note.binding.rvFile).first().performClick()
        // The tap on the first row must start an activity for a result. Robolectric's record gives
        // that request, and its action must be ACTION_GET_CONTENT.
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // Writes a real 64×40 grey JPEG into the cache, so the page gets a file it can decode and
        // upload.
        val photo = File(main.cacheDir, "receipt.jpg").apply {
            outputStream().use {
                Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        }
        // Returns the picker request with RESULT_OK and the file's URI, as an album app would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The first upload item of type 2 is taken as the uploaded photo; the wait ends once the
        // upload yields one.
        val uploaded = waitFor("the uploaded photo") { note.viewModel.state.value.uploadItems.firstOrNull { it.type == 2 } }
        // After the upload, the photo is the second row (index 1), behind the row that opened the
        // picker.
        rows(note.binding.rvFile)[1].performClick()
        val viewer = waitFor("the photo's viewer") {
            main.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<ViewImageFragment>().firstOrNull()
        }
        // The viewer must get the uploaded image's URL as its url argument, not the local file.
        assertEquals(uploaded.imgUrl, viewer.requireArguments().getString("url"))
        note.binding.etDesc.setText("My withdrawal is still pending")
        note.binding.tvSubmit.performClick()
        // once support has the note, the page closes
        waitFor("the closed page") { main.takeIf { it.isFinishing } }
        // Notes are maps; single fails unless exactly one note came from this account's uuid.
        val sent = CustomerSupport.desk(server.state).notes.single { it["account"] == account.uuid }
        assertEquals("My withdrawal is still pending", sent["content"])
        assertEquals(account.email, sent["email"])
        // fileList must hold exactly one entry, and its url must be the uploaded photo's.
        assertEquals(uploaded.imgUrl, ((sent["fileList"] as List<*>).single() as Map<*, *>)["url"])
    }

    private fun rows(list: RecyclerView): List<View> {
        // Measures and lays out the list at exactly 1080×4000 px, so the adapter binds rows.
        // Without a layout pass the list has no children to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Returns the attached children in layout order, which covers only the rows that fit
        // within 4000 px.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    companion object {
        private const val EMAIL = "support.user@example.org"
        private const val PASSWORD = "Right#Pass123"
        /**
         * Set once in start and shared by every test of the class, which is why tickets and
         * accounts build up across tests.
         */
        private lateinit var server: ExchangeServer

        @JvmStatic
        @BeforeClass
        fun start() {
            DeviceKeyStore.install()
            // The device key store is installed before the server starts and before any activity
            // is built.
            server = LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = LocalServer.stop(server)
    }
}
