/*
 * Shows the user's passkeys in a RecyclerView and reacts to the view model's flows. Each list
 * emitted by the view model is diffed against the adapter's current items, and an empty-state view
 * is shown when the list is empty. When the first non-null list is empty on a device that supports
 * passkeys, the fragment sends 3 to the passkey manager's result channel. Deleting a passkey takes
 * two steps: its id is held in pendingPasskeyId, and the delete runs only after the manager's
 * verify flow reports a DELETE_PASSKEY result. Toasts and the remark bottom sheet are driven by
 * the view model's success and error flows.
 */
package com.belbetor.passkey.list

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.passkey.Passkey
import com.belbetor.common.BaseFragment
import com.belbetor.common.utils.PasskeyUtils
import com.belbetor.common.utils.isDarkThemeEnabled
import com.belbetor.passkey.PasskeyManager
import com.belbetor.passkey.R
import com.belbetor.passkey.databinding.FragmentPasskeyListBinding
import com.belbetor.passkey.databinding.LayoutPasskeyItemBinding
import com.belbetor.securityverify.SecurityVerifyActivity
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class PasskeyListFragment :
    BaseFragment<FragmentPasskeyListBinding, PasskeyListViewModel>(FragmentPasskeyListBinding::inflate) {
    companion object {}

    @Inject
    lateinit var passkeyManager: PasskeyManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Both formatters use the default locale at the time the fragment is constructed, and the row
     * binder shares them.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    val adapter: ListAdapter by lazy { ListAdapter() }
    /**
     * Stays true until the first non-null list has been handled, so the automatic send of 3 can
     * happen at most once per fragment instance.
     */
    private var isFirstLoad = true
    var remarkBottomSheet: InputRemarkBottomSheet? = null
    /**
     * Holds the id of a passkey awaiting verification; the DELETE_PASSKEY collector reads it and
     * then clears it.
     */
    var pendingPasskeyId: String? = null
    /**
     * Set from the dark-theme preference in setUpViews and passed to each row's getUrl call to
     * choose the icon.
     */
    private var useAlternateUrl: Boolean = false

    /**
     * Each collector runs in lifecycleScope until the fragment is destroyed. The requireContext
     * calls inside them throw if the fragment is no longer attached.
     */
    override fun observeData() {
        lifecycleScope.launch {
            // 监听结果
            passkeyManager.verifyFlow.distinctUntilChanged().collectLatest {
                when (it.first) {
                    BizType.DELETE_PASSKEY -> {
                        // If no id is pending, the verify result is ignored. Clearing the id after
                        // the call stops a later DELETE_PASSKEY result from deleting the same
                        // passkey again.
                        pendingPasskeyId?.apply {
                            // The second value of the verify result is passed along with the id.
                            viewModel.deletePasskey(this, it.second)
                            pendingPasskeyId = null
                        }
                    }
                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            viewModel.state
                .filter { it.passkeyList != null }
                .map { it.passkeyList }
                .distinctUntilChanged()
                .collectLatest {
                    val list = it ?: emptyList()
                    // The diff must be calculated against the old items before they are replaced.
                    // For example, going from [A, B] to [B] gives one removal at position 0.
                    val diffResult = DiffUtil.calculateDiff(DiffCallback(adapter.items, list))

                    // Items are assigned before the updates are dispatched, so that the adapter's
                    // counts match the diff when RecyclerView asks for them.
                    adapter.items = list
                    diffResult.dispatchUpdatesTo(adapter)

                    if (list.isEmpty()) {
                        binding.tvEmpty.isVisible = true
                        binding.list.isGone = true

                        // On the first empty load, ask the manager to open the enable screen
                        if (isFirstLoad) {
                            val context = requireContext()
                            if (PasskeyUtils.isPasskeySupported(context)) {
                                // The send runs in a separate coroutine, so a send that suspends
                                // does not hold up this collector.
                                lifecycleScope.launch {
                                    passkeyManager.resultChannel.send(3)
                                }
                            }
                        }
                    } else {
                        binding.tvEmpty.isGone = true
                        binding.list.isVisible = true
                    }

                    isFirstLoad = false
                }
        }

        lifecycleScope.launch {
            viewModel.toastFlow
                .filterNotNull()
                .collectLatest {
                    val context = requireContext()
                    PoloToast.show(context, it, iconId = com.belbetor.commonui.R.drawable.design_ic_circled_error)
                }
        }

        lifecycleScope.launch {
            viewModel.deletePasskeySuccessFlow
                .collectLatest {
                    val context = requireContext()
                    PoloToast.showResource(
                        context,
                        R.string.deleted_successfully,
                        iconId = com.belbetor.passkey.R.drawable.design_ic_circled_success
                    )
                }
        }

        lifecycleScope.launch {
            viewModel.updateRemarkSuccessFlow
                .collectLatest {
                    val context = requireContext()
                    PoloToast.showResource(
                        context,
                        R.string.update_passkey_remark_successfully,
                        iconId = com.belbetor.passkey.R.drawable.design_ic_circled_success
                    )
                    // Does nothing if no bottom sheet has been stored.
                    remarkBottomSheet?.close()
                }
        }

        lifecycleScope.launch {
            viewModel.updateRemarkErrorFlow
                .collectLatest {
                    remarkBottomSheet?.showError(it)
                }
        }
    }

    /**
     * Sends the same value as the automatic first-empty-load path, but skips the passkey support
     * check.
     */
    fun openEnableFragment() {
        lifecycleScope.launch {
            passkeyManager.resultChannel.send(3)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list on every resume, for example after returning from another screen. Lists
        // that are equal to the previous one are dropped by distinctUntilChanged.
        viewModel.getList()
    }

    override fun setUpViews() {
        // Read once here, so a theme change only reaches the rows after the views are set up
        // again.
        useAlternateUrl = sharedPreferences.isDarkThemeEnabled()

        binding.list.adapter = adapter
        ViewUtils.onClick(binding.btnAdd) { AddPasskeyHandler(this, 0).invoke() }
    }

    private class DiffCallback(
        private val oldItems: List<Passkey>,
        private val newItems: List<Passkey>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        /**
         * Rows are matched by passKeyId, so a changed remark or time updates a row in place
         * instead of removing and re-inserting it.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition].passKeyId == newItems[newItemPosition].passKeyId
        }

        /**
         * Only these five fields decide whether a matched row is rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val left = oldItems[oldItemPosition]
            val right = newItems[newItemPosition]
            return left.remark == right.remark
                    && left.deviceBindPassKey == right.deviceBindPassKey
                    && left.createTime == right.createTime
                    && left.lastUseTime == right.lastUseTime
                    && left.platformType == right.platformType
        }
    }

    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<Passkey> = emptyList()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is Holder) {
                val item = items[position]
                holder.binding.apply {
                    val context = root.context

                    // The placeholder is shown until Glide finishes loading the icon.
                    Glide.with(context)
                        .load(item.getUrl(useAlternateUrl))
                        .placeholder(R.drawable.bg_gray_200_corner_8)
                        .into(icon)
                    tvRemark.text = item.remark
                    val createTimeStr = dateFormat.format(item.createTime)
                    val lastUseTimeStr = dateTimeFormat.format(item.lastUseTime)
                    // A lastUseTime of zero or less means the passkey has never been used, and the
                    // default empty-data string is shown instead of a formatted date.
                    val lastUseTime = if (item.lastUseTime <= 0L) {
                        context.getString(R.string.default_empty_data)
                    } else {
                        dateTimeFormat.format(item.lastUseTime)
                    }

                    val device = item.deviceModel
                    // When a device model is present, it is included in the creation line through
                    // a format string. Otherwise a fixed label followed by the creation date is
                    // shown.
                    if (!device.isNullOrEmpty()) {
                        tvTime.text =
                            context.getString(
                                R.string.passkey_add_time_new,
                                createTimeStr,
                                item.deviceModel
                            ) + "\n" +
                                    context.getString(R.string.passkey_last_time, lastUseTime)
                    } else {
                        tvTime.text =
                            context.getString(R.string.grid_time_created) + ": $createTimeStr\n" +
                                    context.getString(R.string.passkey_last_time, lastUseTime)
                    }
                    // The click handlers are created again on every bind so that they carry the
                    // item for this position. The delete button passes caseIndex 0 and the update
                    // button passes caseIndex 1.
                    ViewUtils.onClick(ibDelete, PasskeyItemActionHandler(this@PasskeyListFragment, item, 0))
                    ViewUtils.onClick(
                        ibUpdate,
                        PasskeyItemActionHandler(
                            this@PasskeyListFragment,
                            item,
                            caseIndex = 1
                        )
                    )
                }
            }
        }

        /**
         * The adapter has only one view type, so every holder is a Holder and the type check in
         * onBindViewHolder always succeeds.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return Holder(
                LayoutPasskeyItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_passkey_item, parent, false)
                )
            )
        }
    }

    inner class Holder(val binding: LayoutPasskeyItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Initialized as a property, so the launcher is created when the fragment is constructed,
     * before any of its lifecycle callbacks run.
     */
    val securityVerifyLauncher = SecurityVerifyActivity.getLauncher(
        this,
        DeletePasskeyAuthCallback(this)
    )
}
