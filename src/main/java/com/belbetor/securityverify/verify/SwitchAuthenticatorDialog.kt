/*
 * Shows a bottom sheet listing alternative MFA methods and reports the one the user taps. The
 * constructor inflates the sheet, makes its bottom-sheet container transparent and binds an inner
 * adapter over the given items. It does not show the sheet; the caller does that through the
 * public dialog field. Tapping a row dismisses the sheet and passes that row's MFAType to
 * onItemClicked.
 */
package com.belbetor.securityverify.verify

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.mfa.MFAType
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import com.belbetor.commonui.databinding.DialogListSelectorBinding
import com.belbetor.securityverify.R
import com.belbetor.securityverify.databinding.ItemSwitchAuthenticatorBinding

class SwitchAuthenticatorDialog(
    val context: Context,
    items: ArrayList<MFAType>,
    val onItemClicked: SecurityVerifyCallback
) {

    val dialog: ExpandableBottomSheetDialog

    init {
        val binding = DialogListSelectorBinding.inflate(LayoutInflater.from(context))
        dialog = ExpandableBottomSheetDialog(context)
        dialog.setContentView(binding.root)
        // The container is looked up after setContentView. If it is not found, the background is
        // left as it is.
        dialog.findViewById<View>(R.id.design_bottom_sheet)?.let {
            dialog.setBackgroundColorFromDialog(android.R.color.transparent, it)
        }
        binding.title.text = context.getString(R.string.switch_authenticate_way)
        val adapter = ListAdapter(items)
        binding.list.adapter = adapter
    }

    /**
     * The adapter keeps a reference to the list it is given and never calls a notify method, so
     * the list should not change while the sheet is open.
     */
    inner class ListAdapter(val items: ArrayList<MFAType>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(
                ItemSwitchAuthenticatorBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_switch_authenticator, parent, false))
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Always true, since onCreateViewHolder creates only ViewHolder; the check just gives
            // access to binding.
            if (holder is ViewHolder) {
                val item = items[position]

                // An MFAType other than PHONE, GOOGLE or EMAIL gets an empty label and the mail
                // icon below.
                holder.binding.text.text = when (item) {
                    MFAType.PHONE -> context.getString(R.string.phone)
                    MFAType.GOOGLE -> context.getString(R.string.google_authenticator_hint)
                    MFAType.EMAIL -> context.getString(R.string.my_email)
                    else -> ""
                }

                holder.binding.icon.setImageResource(
                    when(item) {
                        MFAType.PHONE -> R.drawable.ic_verify_phone
                        MFAType.GOOGLE -> R.drawable.ic_verify_google
                        MFAType.EMAIL -> R.drawable.ic_verify_mail
                        else -> R.drawable.ic_verify_mail
                    }
                )

                // The sheet is dismissed before onItemClicked is called, for every item.
                holder.binding.root.setOnClickListener {
                    dialog.dismiss()
                    onItemClicked(item)
                }
            }
        }
    }

    inner class ViewHolder(val binding: ItemSwitchAuthenticatorBinding) : RecyclerView.ViewHolder(binding.root)
}
