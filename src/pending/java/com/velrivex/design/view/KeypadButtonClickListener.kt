/*
 * Handles a press on a KeypadView key, first notifying keypad.callback with the key text and an
 * InputType, then updating the keypad. Digit keys use appendDigit, index 4 hands the view to
 * keypad.handleClick, and indexes 5 and 6 edit the string held in valueProcessor, which treats "0"
 * as the empty value.
 */
package com.velrivex.design.view

import android.view.View

class KeypadButtonClickListener(private val keypad: KeypadView, private val index: Int) :
  (View) -> Unit {
  override fun invoke(view: View) {
    when (index) {
      0 -> {
        keypad.callback?.invoke("1",InputType.Normal)
        // When callback is null the notification is skipped, but the digit is still appended.
        keypad.appendDigit("1")
      }
      1 -> {
        keypad.callback?.invoke("8",InputType.Normal)
        keypad.appendDigit("8")
      }
      2 -> {
        keypad.callback?.invoke("9",InputType.Normal)
        keypad.appendDigit("9")
      }
      3 -> {
        keypad.callback?.invoke("0",InputType.Normal)
        keypad.appendDigit("0")
      }
      4 -> {
        keypad.handleClick(view)
      }
      5 -> {
        // The Delete notification fires even when the value is already "0" and nothing changes.
        keypad.callback?.invoke("",InputType.Delete)
        // A missing value counts as "0"; for example "45" becomes "4", "7" becomes "0", and "0"
        // emits nothing.
        var value = keypad.valueProcessor.value ?: "0"
        if ("0" != value) {
          value = if (value.length > 1) value.dropLast(1) else "0"
          keypad.valueProcessor.onNext(value)
        }
      }
      6 -> {
        keypad.callback?.invoke("",InputType.DeleteAll)
        // "0" is emitted even if the value already is "0", so subscribers see a repeat.
        keypad.valueProcessor.onNext("0")
      }
      7 -> {
        keypad.callback?.invoke("2",InputType.Normal)
        keypad.appendDigit("2")
      }
      8 -> {
        keypad.callback?.invoke("3",InputType.Normal)
        keypad.appendDigit("3")
      }
      9 -> {
        keypad.callback?.invoke("4",InputType.Normal)
        keypad.appendDigit("4")
      }
      10 -> {
        keypad.callback?.invoke("5",InputType.Normal)
        keypad.appendDigit("5")
      }
      11 -> {
        keypad.callback?.invoke("6",InputType.Normal)
        keypad.appendDigit("6")
      }
      else -> {
        // Index 12 and any unlisted index enter "7".
        keypad.callback?.invoke("7",InputType.Normal)
        keypad.appendDigit("7")
      }
    }
  }
}
