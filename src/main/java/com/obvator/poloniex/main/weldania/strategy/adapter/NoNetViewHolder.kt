/*
 * Plain RecyclerView holder wrapping a caller-inflated view, keeping no binding or state.
 */
package com.obvator.poloniex.main.weldania.strategy.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class NoNetViewHolder(view: View) : RecyclerView.ViewHolder(view)
