/*
 * Calls NoteFragment.updateSubmitState after every edit to the watched text; the before-change and
 * during-change callbacks do nothing.
 */
package com.obvator.poloniex.main.me.cs

import android.text.Editable
import android.text.TextWatcher

class NoteTextWatcher(private val fragment: NoteFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        NoteFragment.updateSubmitState(fragment)
    }
}
