/*
 * Shows the user's profile header and a four-column grid of shortcut entries, and sends taps to
 * app paths or frontend URLs through navigateToUri. observeData starts collectors on the view
 * model's flows for nickname, level, ID, KYC text, avatar and corner badges, then calls
 * getSession. setUpViews wires the toolbar, the click targets and the login-state flow, which
 * switches the visible header. The scan menu item asks for the camera permission. A grant opens
 * ScanCodeActivity, and its returned string is parsed as a URI and navigated to after a short
 * delay.
 */
package com.obvator.poloniex.main.me

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.account.AccountManager
import com.velrivex.poloniex.domain.model.me.UserCorner
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemMeActivityBinding
import com.obvator.poloniex.databinding.MeControllerBinding
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeActivity
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take

class MeFragment : BaseFragment<MeControllerBinding, MeVM>(MeControllerBinding::inflate) {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var accountManager: AccountManager

    private val listAdapter by lazy { ListAdapter() }

    /**
     * Set to each avatar URL the view model emits, including the empty one; empty until the first
     * emission.
     */
    var lastUrl: String = ""

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray800)
    }

    /**
     * Moves each header below the status bar, and adds the navigation bar height as bottom padding
     * on the root while keeping the root's other paddings.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusHeight: Int, navigationHeight: Int) {
        binding.layoutHeaderUser.setPadding(0, statusHeight, 0, 0)
        binding.toolbar.setPadding(0, statusHeight, 0, 0)
        binding.layoutHeaderLogin.setPadding(0, statusHeight, 0, 0)
        binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, navigationHeight)
    }

    override fun observeData() {
        lifecycleScope.launch {
            viewModel.userNickName.collect { binding.tvNickname.text = it }
        }

        lifecycleScope.launch {
            viewModel.level.collect {
                binding.tvLevel.text = getString(R.string.user_level, (it?.toString() ?: "-"))
                // A null level shows "-" and picks index 0. Any index outside the list, for
                // example 12 or -1, falls back to the last icon, so level 12 shows the level 9
                // icon.
                binding.ivLevel.setImageResource(levelIconResIds.getOrElse(it ?: 0) { levelIconResIds.last() })
            }
        }

        lifecycleScope.launch { viewModel.userShortId.collect { binding.tvUid.text ="ID：$it" } }

        lifecycleScope.launch {
            viewModel.kycStatusText.collect { binding.btnKyc.setText(it) }
        }

        lifecycleScope.launch {
            // An empty URL sets the default avatar directly. Otherwise Glide loads the URL and
            // shows the same drawable as a placeholder until it finishes.
            viewModel.avatarUrl.collect {
                lastUrl = it
                if (it.isEmpty()) {
                    binding.ivAvatar.setImageResource(R.drawable.avatar)
                } else {
                    Glide.with(binding.ivAvatar).load(it).placeholder(R.drawable.avatar).into(binding.ivAvatar)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.userCorners.collect { refreshMenuItems(it) }
        }

        // Called only after every collector above has been launched.
        viewModel.getSession()
    }

    /**
     * Builds the navigation Flowable from the top-level navigateToUri and subscribes to it,
     * ignoring its emissions. The string may be an app path such as "/settings" or a full frontend
     * URL.
     */
    fun navigateToUri(url: String) {
        navigateToUri(Uri.parse(url), navigationManager).subscribe()
    }

    /**
     * Rebuilds the same four entries on every call. Corners only supply badge text and id, looked
     * up by vajraKey, so null or non-matching corners leave every badge empty. The fee entry never
     * gets a badge. The first two entries use absolute frontend URLs and the last two use app
     * paths.
     */
    fun refreshMenuItems(corners: List<UserCorner>?) {
        listAdapter.items = listOf(
            ListItem(R.string.my_rate, R.drawable.ic_me_fee, null, "${serverManager.getServer().getFrontendUrl()}/app/fee", null),
            ListItem(R.string.me_entrance_referral, R.drawable.ic_me_invite, findCornerContent("referrals", corners), "${serverManager.getServer().getFrontendUrl()}/referral/profile/referrals", findCornerId("referrals", corners)),
            ListItem(R.string.my_orders_tab, R.drawable.ic_me_order, findCornerContent("myOrders", corners), "/activity/spot", findCornerId("myOrders", corners)),
            ListItem(R.string.ticket_reminder, R.drawable.ic_me_reminder, findCornerContent("tickers", corners), "/markets/alert", findCornerId("tickers", corners))
        )
        // The whole list is replaced, so every row is rebound.
        listAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SCAN_QRCODE) {
            val scanCodeResult = data?.getStringExtra("result")
            if (scanCodeResult != null) {
                try {
                    val uri = Uri.parse(scanCodeResult)
                    val native = uri.getQueryParameter("native")
                    if (native == null) {
                        Flowable.just(scanCodeResult).delay(500, TimeUnit.MILLISECONDS).flatMap {
                            navigateToUri(uri, navigationManager)
                        }.subscribe()
                    } else {
                        Flowable.just(scanCodeResult).delay(500, TimeUnit.MILLISECONDS)
                            .flatMap {
                                navigateToUri(Uri.parse(native), navigationManager)
                            }.subscribe()
                    }
                } catch (e: Exception) {
                    // getQueryParameter throws on an opaque URI such as a mailto: string. Any such
                    // exception is printed and the scan is dropped.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only the first grant result is checked. A denial or an empty result does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (REQUEST_PERMISSION_CODE == requestCode && grantResults.isNotEmpty()) {
            if (PackageManager.PERMISSION_GRANTED == grantResults[0]) {
                startActivityForResult(
                    ScanCodeActivity.newInstance(
                        requireContext()
                    ), REQUEST_CODE_SCAN_QRCODE
                )
            }
        }
    }

    override fun setUpViews() {
        // Tapping the menu item requests CAMERA, and returning true marks the click as handled.
        // The scanner opens from onRequestPermissionsResult.
        binding.toolbar.setupToolbar(toolbarMode = ToolbarMode.CLOSE, menuResId = R.menu.me_scan,
            onNavigationClicked = { MeFragmentActions(5, this)() },
            onMenuItemClicked = {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_PERMISSION_CODE)
                true
            })
        // Tapping the mask hides it and does nothing else.
        binding.viewMask.setOnClickListener {
            it.visibility = View.GONE
        }
        binding.rvActivity.apply {
            // Vertical scrolling is turned off, so the four-column grid sizes itself inside the
            // page instead of scrolling on its own.
            layoutManager = object : GridLayoutManager(this@MeFragment.context, 4) {
                override fun canScrollVertically() = false
            }
            adapter = listAdapter
        }
        ViewUtils.onClick(binding.layoutHeaderLogin) { }
        ViewUtils.onClick(binding.btnLevel) { navigateToUri("/account/level") }
        ViewUtils.onClick(binding.btnKyc) { navigateToUri("/account/kyc") }
        ViewUtils.onClick(binding.itemHelpCenter) { navigateToUri("/help-center") }
        ViewUtils.onClick(binding.itemSettings) { navigateToUri("/settings") }
        ViewUtils.onClick(binding.itemContact) { navigateToUri("/contact") }
        lifecycleScope.launch {
            // collectLatest cancels an unfinished handleLoginState when a new state arrives. This
            // matters because the false branch suspends while it waits on the account flow.
            viewModel.loginState.collectLatest { handleLoginState(it) }
        }
        DataAnalysis.trackSimpleEvent("userCenter_view")
    }

    /**
     * When the flag is true, the login header, login tip and grid are shown with a badge-free
     * menu, and the user header is hidden. When it is false, the user header and info are shown
     * and the grid is hidden. After the first account emission, the fields are reset to
     * placeholder values, and the emitted account itself is not read.
     */
    internal suspend fun handleLoginState(state: Boolean) {
        binding.layoutHeaderUser.isVisible = state.not()
        binding.layoutUserInfo.isVisible = state.not()
        binding.layoutHeaderLogin.isVisible = state
        binding.layoutLoginTip.isVisible = state
        binding.rvActivity.isVisible = state
        if (state) {
            refreshMenuItems(null)
        } else {
            accountManager.getCurrentAccount().take(1).collect {
                binding.ivAvatar.setImageResource(R.drawable.avatar)
                binding.tvNickname.setText(R.string.demo_username)
                binding.tvLevel.text = getString(R.string.user_level, "-")
                binding.ivLevel.setImageResource(levelIconResIds[0])
                binding.tvUid.text = getString(R.string.me_user_uid)
                binding.btnKyc.setText(R.string.kyc_unverified)
            }
        }
    }

    /**
     * items is replaced as a whole by refreshMenuItems, which then calls notifyDataSetChanged.
     */
    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items: List<ListItem> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ListHolder(ItemMeActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ListHolder) {
                val item = items[position]
                holder.binding.run {
                    icon.setImageResource(item.iconId)
                    text.setText(item.textId)
                    // The badge appears only for non-null, non-empty text. Otherwise it is hidden,
                    // so a recycled row never keeps an old badge.
                    if (item.badgeText?.isNotEmpty() == true) {
                        badge.isVisible = true
                        badge.text = item.badgeText
                    } else {
                        badge.isVisible = false
                    }
                    // The click handler is set again on every bind, so a recycled holder opens the
                    // URL of the item it currently shows.
                    ViewUtils.onClick(root) {
                        navigateToUri(item.url)
                    }
                }
            }
        }

    }

    class ListHolder(val binding: ItemMeActivityBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    /**
     * badgeText and id come from the corner matching the entry's key. Both are null when no corner
     * matches or none were given.
     */
    data class ListItem(
        @StringRes val textId: Int,
        @DrawableRes val iconId: Int,
        val badgeText: String?,
        val url: String,
        val id: Long?
    )

    companion object {

        /**
         * The index equals the user level, from 0 to 9.
         */
        @JvmField
        val levelIconResIds = listOf(
            R.drawable.ic_level_0,
            R.drawable.ic_level_1,
            R.drawable.ic_level_2,
            R.drawable.ic_level_3,
            R.drawable.ic_level_4,
            R.drawable.ic_level_5,
            R.drawable.ic_level_6,
            R.drawable.ic_level_7,
            R.drawable.ic_level_8,
            R.drawable.ic_level_9
        )

        /**
         * Returns the content of the first corner whose vajraKey equals key, so with duplicate
         * keys the earlier one wins. Returns null for a null list or when nothing matches.
         */
        fun findCornerContent(key: String, corners: List<UserCorner>?): String? =
            corners?.firstOrNull { it.vajraKey == key }?.cornerContent

        /**
         * Uses the same first-match lookup as findCornerContent, returning the corner's id.
         */
        fun findCornerId(key: String, corners: List<UserCorner>?): Long? =
            corners?.firstOrNull { it.vajraKey == key }?.id

        /**
         * These two request codes tell the activity-result callback and the permission callback
         * apart.
         */
        private const val REQUEST_CODE_SCAN_QRCODE: Int = 100
        private const val REQUEST_PERMISSION_CODE: Int = 111
    }
}
