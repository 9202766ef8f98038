/*
 * Runs a three-step card entry screen (number, expiry, CVV) as an MVI view, where an in-app keypad
 * replaces the soft keyboard. Field taps and keypad edge cases push FocusChanged events into a
 * processor. That processor, the fields' text changes and back presses merge in intents() for the
 * presenter. The presenter's states are observed for step and button changes, which slide the card
 * number field and show or hide the other fields. presenter must be assigned before the view
 * attaches, because onAttachView binds it and subscribes to its states.
 */
package com.obvator.poloniex.main.cards.add

import android.graphics.Rect
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.velrivex.mvi.MviAction
import com.velrivex.mvi.MviView
import com.jakewharton.rxbinding2.widget.textChanges
import com.obvator.poloniex.binding.AddCardBinding
import com.obvator.poloniex.extensions.ToolbarMode
import com.obvator.poloniex.extensions.appendDigit
import com.obvator.poloniex.extensions.deleteLastChar
import com.obvator.poloniex.extensions.map
import com.obvator.poloniex.extensions.setupToolbar
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.keypad.KeypadEvent
import com.obvator.poloniex.utils.CardNumberTextWatcher
import com.obvator.poloniex.utils.ExpiryInputFilter
import com.obvator.poloniex.utils.ExpiryTextWatcher
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor

class AddCardController : BaseController<AddCardBinding>(), MviView<AddCardState> {

  /**
   * Accessing this before it is assigned throws UninitializedPropertyAccessException, so it must
   * be set before onAttachView runs.
   */
  lateinit var presenter: AddCardPresenter

  /**
   * Being a PublishProcessor, it does not replay focus events emitted while nothing is subscribed
   * to intents().
   */
  private val focusChangedProcessor = PublishProcessor.create<AddCardEvent.FocusChanged>()
  private val backPressedProcessor = PublishProcessor.create<AddCardEvent.BackPressed>()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
    binding = AddCardBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View) {
    super.onViewCreated(view)

    binding.toolbar.setupToolbar(ToolbarMode.CLOSE, close = { router.popCurrentController() })

    // Firing only on ACTION_UP gives one event per tap; returning false still lets the EditText
    // handle the touch itself.
    binding.cardNumberEditText.setOnTouchListener { _, event ->
      if (event.action == MotionEvent.ACTION_UP) {
        focusChangedProcessor.onNext(AddCardEvent.FocusChanged(AddCardState.Step.CardNumber))
      }
      false
    }
    // Input comes from binding.keypad, so the system keyboard is kept from opening on focus.
    binding.cardNumberEditText.showSoftInputOnFocus = false
    binding.cardNumberEditText.addTextChangedListener(CardNumberTextWatcher())

    binding.expiryEditText.addTextChangedListener(ExpiryTextWatcher(binding.expiryEditText))
    binding.expiryEditText.filters = arrayOf<InputFilter>(ExpiryInputFilter())
    binding.expiryEditText.showSoftInputOnFocus = false
    binding.expiryEditText.setOnTouchListener { _, event ->
      if (event.action == MotionEvent.ACTION_UP) {
        focusChangedProcessor.onNext(AddCardEvent.FocusChanged(AddCardState.Step.Expiry))
      }
      false
    }

    binding.cvvEditText.showSoftInputOnFocus = false
    binding.cvvEditText.setOnTouchListener { _, event ->
      if (event.action == MotionEvent.ACTION_UP) {
        focusChangedProcessor.onNext(AddCardEvent.FocusChanged(AddCardState.Step.Cvv))
      }
      false
    }

    binding.keypad.setDecimalVisible(false)
  }

  override fun onAttachView(view: View) {
    super.onAttachView(view)
    presenter.bind(this)

    // distinctUntilChanged keeps repeated states with the same step from restarting animations or
    // refocusing fields.
    disposables.add(presenter.states
        .map { it.step }
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer {
          when (it) {
            AddCardState.Step.CardNumber -> resetToCardNumber()
            AddCardState.Step.Expiry -> advanceToExpiry()
            AddCardState.Step.Cvv -> binding.cvvEditText.requestFocus()
            AddCardState.Step.Close -> router.popCurrentController()
          }
        }))

    // The button tracks buttonEnabled, again only on actual changes.
    disposables.add(presenter.states
        .map { it.buttonEnabled }
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer {
          binding.button.isEnabled = it
        }))

    /**
     * Handle keypad interactions
     */
    disposables.add(binding.keypad.keyPresses().map { it.map() }
        .withLatestFrom(presenter.states.map { it.step },
            BiFunction<KeypadEvent, AddCardState.Step, Pair<KeypadEvent, AddCardState.Step>> { event, addCardState ->
              Pair(event, addCardState)
            })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer {
          // withLatestFrom pairs each key press with the newest step, so presses that arrive
          // before presenter.states has emitted are dropped.
          val (event, state) = it

          if (event is KeypadEvent.Digit) {
            when (state) {
              AddCardState.Step.CardNumber -> {
                // At 19 characters the digit is not appended; the press instead asks for the
                // Expiry step, and the same check at 5 for expiry moves on to Cvv.
                if (binding.cardNumberEditText.text.length == 19) {
                  focusChangedProcessor.onNext(AddCardEvent.FocusChanged(AddCardState.Step.Expiry))
                } else {
                  binding.cardNumberEditText.appendDigit(event.digit, 19)
                }
              }
              AddCardState.Step.Expiry -> {
                if (binding.expiryEditText.text.length == 5) {
                  focusChangedProcessor.onNext(AddCardEvent.FocusChanged(AddCardState.Step.Cvv))
                } else {
                  binding.expiryEditText.appendDigit(event.digit, 5)
                }
              }
              // CVV has no forward step, so 3 is passed as appendDigit's limit with no focus
              // change.
              AddCardState.Step.Cvv -> binding.cvvEditText.appendDigit(event.digit, 3)
            }
          } else if (event == KeypadEvent.Backspace) {
            when (state) {
              AddCardState.Step.CardNumber -> binding.cardNumberEditText.deleteLastChar()
              AddCardState.Step.Expiry -> {
                // Backspace on an empty expiry moves back to CardNumber rather than deleting; an
                // empty CVV likewise steps back to Expiry.
                if (binding.expiryEditText.text.isEmpty()) {
                  focusChangedProcessor.onNext(AddCardEvent.FocusChanged(AddCardState.Step.CardNumber))
                } else {
                  binding.expiryEditText.deleteLastChar()
                }
              }
              AddCardState.Step.Cvv -> {
                if (binding.cvvEditText.text.isEmpty()) {
                  focusChangedProcessor.onNext(AddCardEvent.FocusChanged(AddCardState.Step.Expiry))
                } else {
                  binding.cvvEditText.deleteLastChar()
                }
              }
            }
          } else if (event == KeypadEvent.Clear) {
            when (state) {
              // Clear empties only the field of the current step; the other fields keep their
              // text.
              AddCardState.Step.CardNumber -> binding.cardNumberEditText.setText("")
              AddCardState.Step.Expiry -> binding.expiryEditText.setText("")
              AddCardState.Step.Cvv -> binding.cvvEditText.setText("")
            }
          }
        }))
  }

  override fun onDetachView(view: View) {
    super.onDetachView(view)
    presenter.unbind()
  }

  /**
   * Returning true always consumes back; the presenter decides what BackPressed does, such as
   * emitting the Close step that pops this controller.
   */
  override fun onBackPressed(): Boolean {
    backPressedProcessor.onNext(AddCardEvent.BackPressed)
    return true
  }

  override val name = "Add Card"

  /**
   * textChanges emits the current text on subscription, and LATEST keeps only the newest text if
   * the presenter falls behind.
   */
  override fun intents(): Flowable<MviAction> {
    return Flowable.mergeArray(
        binding.cardNumberEditText.textChanges().toFlowable(BackpressureStrategy.LATEST)
            .map { AddCardEvent.CardNumberChanged(it.toString()) },
        binding.expiryEditText.textChanges().toFlowable(BackpressureStrategy.LATEST)
            .map { AddCardEvent.ExpiryChanged(it.toString()) },
        binding.cvvEditText.textChanges().toFlowable(BackpressureStrategy.LATEST)
            .map { AddCardEvent.CvvChanged(it.toString()) },
        focusChangedProcessor,
        backPressedProcessor
    )
  }

  /**
   * Slides the card number left so its last four characters land where the full text began. For
   * example, a full width of 300px and a last-four width of 60px give a translationX of -240.
   */
  private fun advanceToExpiry() {
    val paint = binding.cardNumberEditText.paint

    // Calculate width of text to shift
    val textBounds = Rect()
    val text = binding.cardNumberEditText.text.toString()
    // Math.max covers text shorter than four characters: "12" uses the whole string.
    val lastFour = text.substring(Math.max(0, text.length - 4), text.length)
    // The same Rect is reused, so each width is read before the next getTextBounds call overwrites
    // it.
    paint.getTextBounds(text, 0, text.length, textBounds)
    val fullTextWidth = textBounds.width()
    paint.getTextBounds(lastFour, 0, lastFour.length, textBounds)
    val lastFourTextWidth = textBounds.width()
    val shiftRequired = lastFourTextWidth - fullTextWidth

    // Shift card number
    val animation = binding.cardNumberEditText.animate()
    animation.setDuration(150)
    animation.translationX(shiftRequired.toFloat())
    // Expiry gets focus only after the 150ms slide ends.
    animation.withEndAction {
      binding.expiryEditText.visibility = View.VISIBLE
      binding.cvvEditText.visibility = View.VISIBLE

      binding.expiryEditText.requestFocus()
    }
    animation.start()

    // Visibility is also set at once, so expiry and CVV appear while the number is still sliding.
    binding.cardNumberEditText.visibility = View.VISIBLE
    binding.expiryEditText.visibility = View.VISIBLE
    binding.cvvEditText.visibility = View.VISIBLE
    binding.keypad.visibility = View.VISIBLE
  }

  /**
   * Hides expiry and CVV straight away, slides the number back to translationX 0, and refocuses it
   * once the slide ends.
   */
  private fun resetToCardNumber() {
    binding.cardNumberEditText.visibility = View.VISIBLE
    binding.expiryEditText.visibility = View.GONE
    binding.cvvEditText.visibility = View.GONE
    binding.keypad.visibility = View.VISIBLE

    val animation = binding.cardNumberEditText.animate()
    animation.setDuration(150)
    animation.translationX(0f)
    animation.withEndAction {
      binding.cardNumberEditText.requestFocus()
    }
    animation.start()
  }
}
