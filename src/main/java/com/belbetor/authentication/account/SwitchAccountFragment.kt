/*
 * Shows the saved accounts in a list and lets the user switch to one, or enter an edit mode where
 * non-current accounts can be deleted. Each part of the view model's state (accounts, edit mode,
 * last-login uuid, retry uuid) is collected on its own with distinctUntilChanged. Each value is
 * stored in a fragment or adapter field, and then the whole adapter is refreshed, so
 * onBindViewHolder always reads the latest stored values. Separate flows open the authentication
 * activity and show error or success toasts. The collectors dereference the lateinit
 * accountAdapter, so setUpViews must have created it before observeData runs.
 */
package com.belbetor.authentication.account

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.design.utils.ViewUtils.Companion.onClick
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.AccountSaved
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.main.state.SwitchSupplier
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.authentication.R
import com.belbetor.authentication.databinding.FragmentSwitchAccountBinding
import com.belbetor.authentication.databinding.ItemSwitchAccountBinding
import com.belbetor.common.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import javax.inject.Inject

class SwitchAccountFragment :
    BaseFragment<FragmentSwitchAccountBinding, SwitchAccountViewModel>(
        FragmentSwitchAccountBinding::inflate,
    ) {
    /**
     * Assigned in setUpViews; every collector in observeData writes into it, so touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var accountAdapter: ListAdapter

    @Inject
    lateinit var navigationManager: NavigationManager

    /**
     * The row whose uuid equals this one is treated as current: its check icon shows, its delete
     * button stays hidden, and in edit mode its name is dimmed.
     */
    private var currentUuid: String? = null

    //正在重试的 uuid
    private var pendingUuid: String? = null

    /**
     * Held so the edit-mode collector can turn back interception on only while editing; it is null
     * until setUpViews assigns it, hence the safe call there.
     */
    private var backCallback: OnBackPressedCallback? = null

    //是否是第一次收到账号列表（用于埋点上报）
    private var editMode = true

    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray800)

    override fun handStatusBarHeightAndNavigationBarHeight(top: Int, bottom: Int) {
        // Top and bottom insets become root padding, so the list and toolbar are not drawn under
        // the system bars.
        binding.root.setPadding(0, top, 0, bottom)
    }

    override fun observeData() {


        //监听账号列表数据
        lifecycleScope.launch {
            // The list reaches the adapter only when it differs by equals from the previous one.
            // The adapter then holds this same list reference.
            viewModel.state
                .map { it.accounts }
                .distinctUntilChanged()
                .collectLatest {
                    accountAdapter.accounts = it
                    accountAdapter.notifyDataSetChanged()

                    if (editMode) {
                        editMode = false
                        // Sends the account count as text, e.g. three saved accounts send "3".
                        SdkHelpers.trackEvent(
                            "number",
                            it.size.toString(),
                            "uc_switchAccount_view",
                        )
                    }
                }
        }

        //监听编辑模式切换 隐藏或显示操作按钮
        lifecycleScope.launch {
            viewModel.state
                .map { it.isEditMode }
                .distinctUntilChanged()
                .collectLatest { isEditMode ->
                    accountAdapter.editMode = isEditMode
                    // While editing, back calls toggleEditMode; otherwise this callback is
                    // disabled and back falls through to the default handling.
                    backCallback?.isEnabled = isEditMode

                    accountAdapter.notifyDataSetChanged()

                    binding.apply {
                        if (isEditMode) {
                            btnEdit.setImageResource(R.drawable.design_svg_icon_close)
                        } else {
                            btnEdit.setImageResource(R.drawable.ic_toolbar_edit)
                        }
                        // In edit mode only btnEdit remains, showing the close icon, so it and
                        // back are the two ways out.
                        btnAdd.isVisible = !isEditMode
                        btnBack.isVisible = !isEditMode
                    }
                }
        }

        //监听当前账号变化
        lifecycleScope.launch {
            viewModel.state
                .map {
                    it.lastLoginUuid
                }.distinctUntilChanged()
                .collectLatest {
                    currentUuid = it
                    accountAdapter.notifyDataSetChanged()
                }
        }

        //监听切换账号拉起认证页
        lifecycleScope.launch {
            viewModel.switchSuccessFlow.collectLatest {
                // Action 1 and the chosen account's defaultName go to the authentication screen;
                // its result comes back through switchLauncher.
                launchAuthentication(
                    1,
                    it.defaultName,
                )
            }
        }

        //监听切换账号错误信息
        lifecycleScope.launch {
            viewModel.errorMessageFlow
                .collectLatest {
                    // A null message falls back to the generic retry string.
                    PoloToast.show(
                        requireContext(),
                        text = it ?: getString(R.string.something_went_wrong_try_again),
                        iconId = R.drawable.design_ic_toast_error,
                    )
                }
        }
        //监听切换账号成功
        lifecycleScope.launch {
            viewModel.maskNameFlow
                .collectLatest {
                    // The emitted value is formatted into the success text. After the toast, an
                    // empty string is pushed to the navigation manager's urlSubject.
                    PoloToast.show(
                        requireContext(),
                        text = getString(R.string.switch_account_success, it),
                        iconId = R.drawable.design_ic_toast_success,
                    )
                    //向导航管理器发送空地址
                    navigationManager.urlSubject.onNext("")
                }
        }

        //监听当前需要重试的账号
        lifecycleScope.launch {
            viewModel.state.map { it.retryUuid }
                .distinctUntilChanged()
                .collectLatest {
                    // onBindViewHolder shows the retry label only on the row with this uuid, and
                    // only outside edit mode.
                    pendingUuid = it
                    accountAdapter.notifyDataSetChanged()
                }
        }

        // Called after all collectors are launched; the loaded list arrives through state into the
        // first collector.
        viewModel.getAccounts()
    }

    override fun setUpViews() {

        //账号列表适配器
        accountAdapter = ListAdapter()
        binding.apply {
            list.adapter = accountAdapter
            // All three buttons share one handler type and differ only in the integer passed with
            // it.
            btnEdit.onClick(SwitchAccountClickHandler(this@SwitchAccountFragment, 0))
            btnBack.onClick(SwitchAccountClickHandler(this@SwitchAccountFragment, 1))
            btnAdd.onClick(SwitchAccountClickHandler(this@SwitchAccountFragment, 2))
        }
        // Registered against viewLifecycleOwner so it is removed with the view; its enabled flag
        // starts from isEditMode and then follows it in observeData.
        val callback =
            object : OnBackPressedCallback(viewModel.state.value.isEditMode) {
                override fun handleOnBackPressed() {
                    // Leaving edit mode makes the edit-mode collector disable this callback, so
                    // the next back press is not intercepted.
                    viewModel.toggleEditMode()
                }
            }
        backCallback = callback
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            callback,
        )
    }

    /**
     * 启动认证页面
     */
    fun launchAuthentication(
        action: Int,
        defalultName: String?,
    ) {
        // The true and null arguments are the same on every call; only action and defalultName
        // vary.
        val i =
            AuthenticationActivity
                .newIntent(requireContext(), true, null, action, defalultName)
        // switchLauncher is registered in a property initializer, during construction, which the
        // Activity Result API requires before the fragment is created.
        switchLauncher.launch(i)
    }

    /**
     * 切换账号页面跳转返回结果处理
     */
    private val switchLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SwitchAccountResultCallback(this),
        )

    /**
     * Binds one saved account per row. It reads editMode and accounts from its own fields, and
     * currentUuid and pendingUuid from the fragment. It computes no diffs, so every change to
     * these values is followed by notifyDataSetChanged in the fragment.
     */
    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        //是否是编辑模式
        var editMode: Boolean = false

        //账号信息列表
        var accounts: List<AccountSaved> = listOf()

        override fun getItemCount() = accounts.size

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            // onCreateViewHolder only ever returns Holder; the check narrows the generic holder
            // type so its binding can be used.
            if (holder !is Holder) return

            val account = accounts[position]

            val b = holder.binding
            val parent = b.root
            val curText = getThemeColor(R.attr.design_text400, parent.context, R.color.design_GRY400)
            val primaryText = getThemeColor(R.attr.design_text900, parent.context, R.color.design_GRY900)

            b.tvName.setText(account.defaultMaskName)
            //账号是否是当前账号
            val isCurrent = account.uuid == currentUuid
            b.ibCheck.isVisible = isCurrent
            //编辑模式显示删除按钮，且账号不是当前账号时才显示
            b.ibDel.isVisible = editMode && !isCurrent
            // defaultAvatar, resolved once per adapter, is shown while the avatar loads.
            Glide.with(b.ivIcon).load(account.avatarImg).placeholder(defaultAvatar).into(b.ivIcon)

            //删除点击事件
            b.ibDel.onClick(
                DeleteAccountClickHandler(
                    this@SwitchAccountFragment,
                    account,
                    1,
                ),
            )
            // In edit mode, retry is hidden, the check turns grey, and the current name is dimmed.
            // A row tap only invokes SwitchSupplier(6) and does not go through the switch handler.
            if (editMode) {
                b.tvRetry.isVisible = false
                b.ibCheck.setImageTintList(
                    ColorStateList.valueOf(
                        getThemeColor(R.attr.design_text300, parent.context, R.color.design_GRY300),
                    ),
                )
                b.tvName.setTextColor(if (account.uuid == currentUuid) curText else primaryText)
                parent.onClick { SwitchSupplier(6)() }
            } else {
                // In normal mode the row click goes to SwitchAccountItemClickHandler, which also
                // receives isCurrent and the holder.
                b.tvRetry.isVisible = account.uuid == pendingUuid

                b.ibCheck.setImageTintList(
                    ColorStateList.valueOf(
                        getThemeColor(R.attr.design_greenLine, parent.context, R.color.design_GRN900),
                    ),
                )
                b.tvName.setTextColor(primaryText)
                parent.onClick(
                    SwitchAccountItemClickHandler(
                        isCurrent,
                        holder,
                        this@SwitchAccountFragment,
                        account,
                    ),
                )
            }
            //是否有子账号或父账号显示标签
            val showTag =
                if (account.isChildAccount) {
                    //有父账号显示标签 父账号是否在列表中存在
                    accounts.any { it.uuid == account.parentAccountUUID }
                } else {
                    //是否有子账号 当前账号的uuid是否被其他账号设置为父账号
                    accounts.any { it.parentAccountUUID == account.uuid }
                }
            //父子账号分割线显示
            val showDivider =
                if (account.isChildAccount) {
                    //父账号uuid和前一个账号不一致时显示
                    position > 0 && account.parentAccountUUID != accounts[position - 1].parentAccountUUID
                } else {
                    // Example: rows P (not a child), C1 and C2 (both children of P), then Q (not a
                    // child). C1 gets a divider because its parent uuid differs from P's, C2 gets
                    // none because it matches C1, and Q gets one because every non-child row after
                    // the first does.
                    position > 0
                }

            // In that example, P, C1 and C2 show tags (parent, child, child), but Q shows none
            // unless some account names it as parent. A child whose parent is not in the list also
            // shows no tag.
            b.tvTag.isVisible = showTag
            b.divider.isVisible = showDivider
            b.tvTag.setText(
                if (account.isChildAccount) R.string.child_account else R.string.parent_account,
            )
        }

        // requireContext is called when the adapter is constructed, so the adapter must be built
        // while the fragment is attached, as it is in setUpViews.
        private val defaultAvatar: Drawable? = requireContext().getThemeDrawable(R.attr.ic_default_header)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView adds the row view itself.
            val itemBinding = ItemSwitchAccountBinding.inflate(inflater, parent, false)
            return Holder(itemBinding)
        }

        inner class Holder(
            val binding: ItemSwitchAccountBinding,
        ) : RecyclerView.ViewHolder(binding.root)
    }
}
