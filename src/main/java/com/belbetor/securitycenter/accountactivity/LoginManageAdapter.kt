/*
 * Shows each active session as a row with a device icon, a name, a current-device badge, the
 * creation time, the IP or location, and a sign-out button. The list is read from the public
 * sessions property on every count and bind. Sign-out clicks go back to the owner through the
 * listener lambda, carrying that row's session.
 */
package com.belbetor.securitycenter.accountactivity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.ActiveSession
import com.belbetor.common.utils.TimeUtils
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.ItemAccountActivitySessionBinding

/**
 * Adapter for the account activity session list.
 */
class LoginManageAdapter(
    val listener: (ActiveSession) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Read directly by getItemCount and onBindViewHolder; replacing it does not itself notify the
     * RecyclerView.
     */
    var sessions: List<ActiveSession> = emptyList()

    override fun getItemCount(): Int = sessions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAccountActivitySessionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SessionHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns SessionHolder, so this branch always runs.
        when (holder) {
            is SessionHolder -> holder.bind(sessions[position])
        }
    }

    inner class SessionHolder(
        val binding: ItemAccountActivitySessionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ActiveSession) {
            with(binding) {
                val context = root.context

                // Icon section: Device-type specific icons
                val isDesktop = item.sessionType?.contains("browser") == true
                val iconRes = if (isDesktop) {
                    R.drawable.ic_account_activity_pc
                } else {
                    R.drawable.ic_account_activity_app
                }
                ivIcon.setImageResource(iconRes)

                // Device name: Web or APP based on session type
                tvName.text = if (isDesktop) "Web" else "APP"

                // Current device badge
                tvCurrentDevice.visibility = if (item.currentDevice == true) View.VISIBLE else View.GONE

                // Time: formatted creation date, or a placeholder when missing
                val timeText = item.dateCreated?.toLong()?.takeIf { it > 0L }?.let { timestamp ->
                    TimeUtils.formatDateTime(timestamp)
                } ?: context.getString(R.string.default_empty_data)
                tvTime.text = context.getString(R.string.account_activity_time, timeText)

                // IP/place information
                val locationText = item.ipAddress ?: item.locationDescription ?: context.getString(R.string.default_empty_data)
                tvIp.text = context.getString(R.string.account_activity_ip, locationText)

                tvStatus.text = context.getString(R.string.account_activity_status)

                // Sign-out button notifies the listener
                ViewUtils.onClick(btnSignOut) {
                    listener(item)
                }
            }
        }

    }
}
