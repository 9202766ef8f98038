/*
 * Lists saved accounts in a PopupWindow whose content is a RecyclerView inflated from
 * LayoutListBinding. The constructor configures the window once: wrap-content height, a
 * transparent background, outside touches allowed, and an inner adapter that reads the accounts
 * list given at construction. Each row shows the account's avatar through Glide and its masked
 * name. Tapping a row runs a TagSelectAction built from this popup and the row position. The class
 * never shows the window itself; that is done through the public popupWindow.
 */
package com.belbetor.commonui.popup

import app.action.WindowAlphaResetListener
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.AuthInputWidget
import com.velrivex.poloniex.domain.model.AccountSaved
import com.obvator.poloniex.main.content.TagSelectAction
import com.belbetor.authentication.login.AccountAction
import com.belbetor.authentication.login.LoginActionLambda
import com.belbetor.commonui.R
import com.belbetor.commonui.databinding.ItemAccountSavedBinding
import com.belbetor.commonui.databinding.LayoutListBinding

class AccountSavedPopupWindow(
    context: Context,
    anchorView: AuthInputWidget,
    accounts: List<AccountSaved>
) {
    val popupWindow = PopupWindow(context)

    /**
     * The adapter reads this list directly and is never notified of changes, so the list must stay
     * the same for the popup's lifetime.
     */
    val accounts: List<AccountSaved> = accounts

    private val defaultHeaderDrawable: Drawable? = context.getThemeDrawable(R.attr.ic_default_header)

    var listener: LoginActionLambda? = null

    var callback: AccountAction? = null

    init {
        // Only the height is set here; the width stays at the PopupWindow default unless it is
        // assigned elsewhere.
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        val binding = LayoutListBinding.inflate(LayoutInflater.from(context))
        popupWindow.contentView = binding.root
        binding.list.adapter = AccountAdapter()
        popupWindow.setOnDismissListener(WindowAlphaResetListener(this, 6))
    }

    private inner class AccountAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return Holder(
                ItemAccountSavedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return accounts.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // With the as? cast, a holder of any other type is skipped without binding instead of
            // throwing.
            val h = holder as? Holder
            h?.apply {
                val account = accounts[position]
                val binding = this.binding
                // Loading into the view replaces any earlier request on a recycled row;
                // defaultHeaderDrawable is the placeholder.
                Glide.with(binding.ivHeader).load(account.avatarImg)
                    .placeholder(defaultHeaderDrawable)
                    .into(binding.ivHeader)
                binding.tvName.text = account.defaultMaskName

                // The position is captured at bind time, and since the account list never changes
                // it still points at the same account when the row is tapped.
                ViewUtils.onClick(binding.root) { TagSelectAction(this@AccountSavedPopupWindow, position, 1)() }
            }
        }

    }

    private inner class Holder(val binding: ItemAccountSavedBinding) :
        RecyclerView.ViewHolder(binding.root)
}
