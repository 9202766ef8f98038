/*
 * Edits the digit stack of a PinKeypadView according to the pressed key's index. Digit keys go
 * through appendDigit, index 5 empties the stack and index 6 removes the last entry, each followed
 * by publishText so the shown text follows the stack. Index 4 does nothing.
 */
package com.velrivex.design.view

import android.view.View

class PinKeypadClickListener(private val keypad: PinKeypadView, private val index: Int) :
  (View) -> Unit {

  override fun invoke(view: View) {
    when (index) {
      0 -> {
        keypad.appendDigit("1")
      }
      1 -> {
        keypad.appendDigit("8")
      }
      2 -> {
        keypad.appendDigit("9")
      }
      3 -> {
        keypad.appendDigit("0")
      }
      4 -> {
        // this key has no action
      }
      5 -> {
        keypad.stack.clear()
        keypad.publishText()
      }
      6 -> {
        // The emptiness check makes backspace on an empty PIN a no-op that publishes nothing.
        if (keypad.stack.isNotEmpty()) {
          keypad.stack.pop()
          keypad.publishText()
        }
      }
      7 -> {
        keypad.appendDigit("2")
      }
      8 -> {
        keypad.appendDigit("3")
      }
      9 -> {
        keypad.appendDigit("4")
      }
      10 -> {
        keypad.appendDigit("5")
      }
      11 -> {
        keypad.appendDigit("6")
      }
      else -> {
        // Index 12 and any other unlisted index append "7".
        keypad.appendDigit("7")
      }
    }
  }
}
