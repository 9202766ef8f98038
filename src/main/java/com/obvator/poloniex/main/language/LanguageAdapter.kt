/*
 * Turns the list of LanguageSelected items into rows: each shows the language text, in white when
 * useWhiteText is set, and a check mark when its item is selected.
 */
package com.obvator.poloniex.main.language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemLanguagueBinding

class LanguageAdapter(
    val context: Context,
    val items: ArrayList<LanguageSelected>,
    val useWhiteText: Boolean
) :
    BaseAdapter() {

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A fresh row is inflated on every call, so the check is only made visible here and
        // otherwise keeps the layout's own visibility.
        val binding = ItemLanguagueBinding.inflate(LayoutInflater.from(context))
        binding.languagueTitle.text = items[position].language
        if(useWhiteText) binding.languagueTitle.setTextColor(context.resources.getColor(R.color.white))
        if(items[position].selected) binding.selectionCheck.visibility = View.VISIBLE
        return binding.root
    }
}
