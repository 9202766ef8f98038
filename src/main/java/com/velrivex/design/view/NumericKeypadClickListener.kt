/*
 * Turns a press on one key of a numeric keypad into a NumericKeypadView event pushed through
 * keypad.eventProcessor.onNext. The key index does not follow digit order: index 0 sends "1", 1
 * sends "9", 2 sends "0", 3 and 4 send the delete and long-press delete events, and 5 to 10 send
 * "2" through "7".
 */
package com.velrivex.design.view

import android.view.View

/**
 * As a (View) -> Unit function type, an instance can be passed wherever a click lambda is
 * expected; the clicked view itself is ignored.
 */
class NumericKeypadClickListener(private val keypad: NumericKeypadView, private val index: Int) :
  (View) -> Unit {

  override fun invoke(view: View) {
    when (index) {
      0 -> {
        keypad.eventProcessor.onNext(NumericKeypadView.NumericKeypadEvent.DigitEnteredEvent("1"))
      }
      1 -> {
        keypad.eventProcessor.onNext(NumericKeypadView.NumericKeypadEvent.DigitEnteredEvent("9"))
      }
      2 -> {
        keypad.eventProcessor.onNext(NumericKeypadView.NumericKeypadEvent.DigitEnteredEvent("0"))
      }
      3 -> {
        keypad.eventProcessor.onNext(NumericKeypadView.NumericKeypadEvent.DeletePressedEvent)
      }
      4 -> {
        // Only the event is emitted here; what a long-press delete does to the entered text is
        // decided by whoever consumes eventProcessor.
        keypad.eventProcessor.onNext(NumericKeypadView.NumericKeypadEvent.DeleteLongPressedEvent)
      }
      5 -> {
        keypad.eventProcessor.onNext(NumericKeypadView.NumericKeypadEvent.DigitEnteredEvent("2"))
      }
      6 -> {
        keypad.eventProcessor.onNext(NumericKeypadView.NumericKeypadEvent.DigitEnteredEvent("3"))
      }
      7 -> {
        keypad.eventProcessor.onNext(NumericKeypadView.NumericKeypadEvent.DigitEnteredEvent("4"))
      }
      8 -> {
        keypad.eventProcessor.onNext(NumericKeypadView.NumericKeypadEvent.DigitEnteredEvent("5"))
      }
      9 -> {
        keypad.eventProcessor.onNext(NumericKeypadView.NumericKeypadEvent.DigitEnteredEvent("6"))
      }
      10 -> {
        keypad.eventProcessor.onNext(NumericKeypadView.NumericKeypadEvent.DigitEnteredEvent("7"))
      }
      else -> {
        // Index 11 and any unexpected index fall through to this branch and enter "8".
        keypad.eventProcessor.onNext(NumericKeypadView.NumericKeypadEvent.DigitEnteredEvent("8"))
      }
    }
  }
}
