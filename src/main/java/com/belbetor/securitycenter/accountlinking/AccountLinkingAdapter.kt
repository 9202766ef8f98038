/*
 * Shows one row per linked third-party account in a RecyclerView. items holds ThirdBind values,
 * onCreateViewHolder inflates a ListHolder for every position, and bind fills the icon, title,
 * linked state and link button from one ThirdBind. AccountDiffCallback compares two such lists by
 * thirdType and linked state, for use when items is replaced.
 */
package com.belbetor.securitycenter.accountlinking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeDrawable
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBind
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.AccountLinkingItemViewBinding

/**
 * itemClickListener may be null, in which case rows still show but bind gives the link button no
 * handler.
 */
class AccountLinkingAdapter(
    val itemClickListener: ((ThirdBind) -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Typed as Any, but every element must be a ThirdBind, since onBindViewHolder and
     * AccountDiffCallback cast without checks. Assigning a new list does not notify the adapter by
     * itself, so the caller must call a notify method or dispatch a DiffUtil result afterwards.
     */
    var items: List<Any> = emptyList()

    companion object {
        const val VIEW_TYPE = 0
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ListHolder is handled, and onCreateViewHolder returns nothing else, so every row
        // goes through bind.
        when (holder) {
            is ListHolder -> holder.bind(items[position] as ThirdBind)
        }
    }

    /**
     * viewType is ignored, so all rows share one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ListHolder(
            AccountLinkingItemViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    inner class ListHolder(val binding: AccountLinkingItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(accountInfo: ThirdBind) {
            binding.apply {
                // thirdType picks the icon and whether the button is enabled. Type 1 enables
                // btnLink only while the account is bound, so an unbound type 1 row shows a
                // disabled connect button. Types 2 and 3 always enable it.
                if (accountInfo.thirdType == 1) {
                    icon.setImageResource(R.drawable.ic_login_apple)
                    btnLink.isEnabled = accountInfo.binded
                } else if (accountInfo.thirdType == 2) {
                    icon.setImageResource(R.drawable.ic_login_google)
                    btnLink.isEnabled = true
                } else if (accountInfo.thirdType == 3) {
                    // The type 3 icon is read from a theme attribute, so it follows the current
                    // theme. If the attribute resolves to no drawable, the icon is left as it was.
                    root.context.getThemeDrawable(R.attr.ic_htx_logo)?.let {
                        icon.setImageDrawable(it)
                    }
                    btnLink.isEnabled = true
                }

                // An unknown type falls back to the number itself, so thirdType 7 shows the title
                // "7".
                title.text = when (accountInfo.thirdType) {
                    1 -> root.context.getString(R.string.sign_in_with_apple)
                    2 -> root.context.getString(R.string.sign_in_with_google)
                    3 -> root.context.getString(R.string.sign_in_with_htx)
                    else -> accountInfo.thirdType.toString()
                }
                // A bound row shows the check mark, the userName and the unlink label. Any other
                // row shows the not-linked text and the connect label.
                if (accountInfo.binded) {
                    ivSuccess.visibility = View.VISIBLE
                    email.text = accountInfo.userName
                    btnLink.setText(R.string.unlink)
                } else {
                    ivSuccess.visibility = View.GONE
                    email.setText(R.string.not_linked)
                    btnLink.setText(R.string.connect)
                }

                // The handler is set again on each bind and captures this bind's accountInfo, so a
                // recycled row acts on the item it currently shows.
                itemClickListener?.let {
                    with(ViewUtils) {
                        btnLink.onClick {
                            AccountLinkingActions(0, itemClickListener, accountInfo).invoke()
                        }
                    }
                }
            }
        }
    }

    inner class AccountDiffCallback(val oldList: List<Any>, val newList: List<Any>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Rows are matched by thirdType alone, so each type should appear at most once in a list,
         * or matching becomes ambiguous.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return (oldItem as ThirdBind).thirdType == (newItem as ThirdBind).thirdType
        }

        /**
         * Only binded and userName are compared, because the icon and title depend only on
         * thirdType, which areItemsTheSame has already found equal.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition] as ThirdBind
            val newItem = newList[newItemPosition] as ThirdBind
            return oldItem.binded == newItem.binded && oldItem.userName == newItem.userName
        }
    }
}
