/*
 * Wraps one inflated header row so RecyclerView can hold and recycle it.
 */
package com.obvator.poloniex.main.account

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class AccountHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
