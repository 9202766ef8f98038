/*
 * Hides the soft keyboard and drops focus when the user presses the Done action in a text field.
 * Every branch of the index switch, including the fallback, runs the same steps, so the index
 * picks a branch but never changes the result. On IME_ACTION_DONE the listener calls
 * ViewUtils.hideKeyboard on the field, clears its focus and reports the action as handled; any
 * other action is left to the TextView.
 */
package com.velrivex.design.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.velrivex.design.utils.ViewUtils

class HideKeyboardOnDoneListener(private val index: Int) : TextView.OnEditorActionListener{
  /**
   * Returning true tells the TextView the action was consumed so its default editor-action
   * handling is skipped; returning false lets that default handling run.
   */
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean{
    return when (index) {
      0 -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          // The view is force-unwrapped, so a Done action delivered with a null view throws a
          // NullPointerException before the keyboard is hidden.
          ViewUtils.hideKeyboard(v!!)
          // Clearing focus after hiding the keyboard leaves no field holding the cursor, so the
          // keyboard is not reopened for this field.
          v.clearFocus()
          true
        } else {
          false
        }
      }
      1 -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          ViewUtils.hideKeyboard(v!!)
          v.clearFocus()
          true
        } else {
          false
        }
      }
      2 -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          ViewUtils.hideKeyboard(v!!)
          v.clearFocus()
          true
        } else {
          false
        }
      }
      3 -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          ViewUtils.hideKeyboard(v!!)
          v.clearFocus()
          true
        } else {
          false
        }
      }
      4 -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          ViewUtils.hideKeyboard(v!!)
          v.clearFocus()
          true
        } else {
          false
        }
      }
      5 -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          ViewUtils.hideKeyboard(v!!)
          v.clearFocus()
          true
        } else {
          false
        }
      }
      6 -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          ViewUtils.hideKeyboard(v!!)
          v.clearFocus()
          true
        } else {
          false
        }
      }
      7 -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          ViewUtils.hideKeyboard(v!!)
          v.clearFocus()
          true
        } else {
          false
        }
      }
      8 -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          ViewUtils.hideKeyboard(v!!)
          v.clearFocus()
          true
        } else {
          false
        }
      }
      9 -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          ViewUtils.hideKeyboard(v!!)
          v.clearFocus()
          true
        } else {
          false
        }
      }
      else -> {
        // The fallback covers any index outside 0 to 9, including negative values, with the same
        // Done handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          ViewUtils.hideKeyboard(v!!)
          v.clearFocus()
          true
        } else {
          false
        }
      }
    }
  }

}
