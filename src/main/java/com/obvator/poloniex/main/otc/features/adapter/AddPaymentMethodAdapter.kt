/*
 * Renders the form for adding a payment method from a list of OtcPaymentModelField, where each
 * field's valueType picks a hint row, a QR-code image row or an editable text row. Text edits are
 * written straight into the field's value, and then dataChangeAction is invoked, so the items list
 * itself holds the form's state. A QR row shows either the loaded image with a delete button or an
 * add-photo button, and its clicks go to shared listeners with codes 5 and 8. DiffCallback matches
 * rows by fieldId and compares their contents through toString.
 */
package com.obvator.poloniex.main.otc.features.adapter

import app.action.MultiActionClickListener
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.click.AdapterItemClickListener
import com.bumptech.glide.Glide
import com.velrivex.poloniex.domain.model.OtcPaymentModelField
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemAddPaymentHintTypeBinding
import com.obvator.poloniex.databinding.ItemAddPaymentQrcodeTypeBinding
import com.obvator.poloniex.databinding.ItemAddPaymentTextTypeBinding
import com.obvator.poloniex.main.futures.trade.inflateLayout
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.otc.features.payments.AddPayMethodAction

class AddPaymentMethodAdapter(
    internal val addPictureAction: ObservedValueDispatcher,
    private val dataChangeAction: AddPayMethodAction
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning this list does not refresh the view by itself, because nothing in this class calls
     * a notify method. Callers must notify or dispatch a DiffCallback result after replacing it.
     */
    var items: List<OtcPaymentModelField> = emptyList()

    inner class HintTypeViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class TextTypeViewHolder(val itemBinding: ItemAddPaymentTextTypeBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    class QrcodeTypeViewHolder(
        val itemBinding: ItemAddPaymentQrcodeTypeBinding,
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        companion object {
            const val TYPE_NONE: Int = 0
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * "hint" maps to 3, "qrCode" maps to 2, and any other value maps to 1, which renders as an
     * editable text row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position].valueType) {
            "hint" -> {
                3
            }
            "qrCode" -> {
                2
            }
            else -> {
                1
            }
        }
    }

    /**
     * View type 3, and any value not handled by the branches above it, inflates the hint row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ItemAddPaymentTextTypeBinding.bind(
                    parent.inflateLayout(
                        R.layout.item_add_payment_text_type, parent, false
                    )
                )
                TextTypeViewHolder(binding)
            }
            2 -> {
                val binding = ItemAddPaymentQrcodeTypeBinding.bind(
                    parent.inflateLayout(
                        R.layout.item_add_payment_qrcode_type, parent, false
                    )
                )
                QrcodeTypeViewHolder(binding)
            }
            else -> {
                // The hint row is only inflated here; onBindViewHolder binds nothing for it, so it
                // shows just what its layout contains.
                HintTypeViewHolder(
                    ItemAddPaymentHintTypeBinding.bind(
                        parent.inflateLayout(
                            R.layout.item_add_payment_hint_type, parent, false
                        )
                    ).root
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TextTypeViewHolder -> {
                val item = items[position]
                val binding = holder.itemBinding
                val etValue = binding.etValue
                val ivNeed = binding.ivNeed
                // The watcher is kept in the tag so a recycled view drops the previous item's one.
                if (etValue.tag is TextWatcher) {
                    etValue.removeTextChangedListener(etValue.tag as TextWatcher)
                }
                // The watcher captures this position's item, so typing mutates that object inside
                // items. Removing the old watcher above stops edits in a recycled view from
                // landing on a previous item.
                val tw = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        item.value = s.toString()
                        dataChangeAction.invoke()
                        // An empty field gets the regular font and filled text gets semibold, so
                        // the hint always shows in regular.
                        if (s.toString().isEmpty())
                            binding.etValue.typeface =
                                ResourcesCompat.getFont(
                                    binding.root.context,
                                    R.font.design_sourcesans3_regular
                                )
                        else {
                            binding.etValue.typeface =
                                ResourcesCompat.getFont(
                                    binding.root.context,
                                    R.font.design_sourcesans3_semibold
                                )
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                }
                // The watcher is attached before the setText below, so each bind fires
                // afterTextChanged. That rewrites item.value with the same text and calls
                // dataChangeAction once per bind.
                etValue.addTextChangedListener(tw)
                etValue.tag = tw
                binding.tvName.text = item.name
                etValue.setHint(item.remindWord)
                // A null value shows as an empty field.
                etValue.setText(item.value ?: "")
                if (item.required) {
                    ivNeed.visibility = View.VISIBLE
                } else {
                    ivNeed.visibility = View.GONE
                }
            }
            is QrcodeTypeViewHolder -> {
                val item = items[position]
                val binding = holder.itemBinding
                // A null or empty value shows only the add-photo button. Otherwise Glide loads the
                // value string into the image and the delete button is shown.
                if (item.value.isNullOrEmpty()) {
                    binding.ivQrcode.visibility = View.GONE
                    binding.ivDeleteQrcode.visibility = View.GONE
                    binding.ivAddPhoto.visibility = View.VISIBLE
                } else {
                    binding.ivQrcode.visibility = View.VISIBLE
                    binding.ivDeleteQrcode.visibility = View.VISIBLE
                    binding.ivAddPhoto.visibility = View.GONE
                    Glide.with(binding.root).load(item.value).fitCenter().into(binding.ivQrcode)
                }
                // Both listeners are replaced on every bind, so they always refer to the current
                // item and holder. The codes 5 and 8 are passed through as given.
                binding.ivDeleteQrcode.setOnClickListener(MultiActionClickListener(item, 5, this, holder))
                binding.ivAddPhoto.setOnClickListener(AdapterItemClickListener(8, this, holder))
            }
        }

    }

    class DiffCallback(
        private val oldList: List<OtcPaymentModelField>,
        private val newList: List<OtcPaymentModelField>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Rows are matched only by fieldId, so two fields that share an id count as the same
            // row.
            return oldItem.fieldId == newItem.fieldId
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Contents are compared through toString, so equality depends on what that string
            // includes. Text edits mutate items in place, so an old and new list that share the
            // same objects always compare equal.
            return oldItem.toString() == newItem.toString()
        }
    }

}
