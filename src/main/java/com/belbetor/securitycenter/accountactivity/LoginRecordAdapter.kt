/*
 * RecyclerView adapter that renders each LoginHistoryItem as one row of
 * ItemAccountActivityRecordBinding. Every row shows the same success icon and text, whatever the
 * item holds. Time, source and IP each fall back to default_empty_data when the value is missing
 * or unusable.
 */
package com.belbetor.securitycenter.accountactivity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.poloniex.domain.model.LoginHistoryItem
import com.belbetor.common.utils.TimeUtils
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.ItemAccountActivityRecordBinding

class LoginRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the RecyclerView first calls getItemCount, or access throws
     * UninitializedPropertyAccessException; assigning it does not notify the adapter.
     */
    lateinit var items: List<LoginHistoryItem>

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAccountActivityRecordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return RecordHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecordHolder is the only holder onCreateViewHolder returns, so this check passes for
        // every row.
        if (holder is RecordHolder) {
            val item = items[position]
            val binding = holder.binding
            val context = binding.root.context

            binding.ivStatusIcon.setImageResource(R.drawable.ic_login_record_success)
            binding.tvStatus.setText(R.string.generic_success)
            // A timestamp of 0 or below is treated as missing, so 0 shows default_empty_data
            // rather than a formatted date.
            val formattedDateTime =
                item.dateTime
                    ?.toLong()
                    ?.takeIf { it > 0L }
                    ?.let(TimeUtils::formatDateTime)
                    ?: context.getString(R.string.default_empty_data)
            binding.tvTime.text =
                context.getString(R.string.account_activity_time, formattedDateTime)

            // Only client types 1, 2 and 3 get a name; any other value shows default_empty_data.
            val source = when (item.clientType) {
                1 -> "iOS"
                2 -> "Android"
                3 -> "Web"
                else -> context.getString(R.string.default_empty_data)
            }
            binding.tvSource.text = context.getString(R.string.account_activity_source, source)

            binding.tvIp.text =
                context.getString(
                    R.string.account_activity_ip,
                    item.ip ?: context.getString(R.string.default_empty_data),
                )
        }
    }

    inner class RecordHolder(
        val binding: ItemAccountActivityRecordBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    companion object
}
