/*
 * Collects a user's personal details (name, phone, address, date of birth, country) and runs an
 * identity-document scan through the Netverify SDK. Widget changes, button clicks and SDK
 * callbacks become events merged in intents() and sent to PiiPresenter. Presenter state comes back
 * through many small subscriptions, each turning one state field into one UI effect. The expected
 * order is: onBindView sets up the widgets, then onAttachView subscribes. Continue checks the
 * camera permission and emits ContinueClicked; startRequest then initialises the SDK,
 * launchRequest opens its activity, and the result returns through onActivityResult as
 * NetverifyFinished.
 */
package com.obvator.poloniex.main.pii

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.format
import com.velrivex.design.extensions.resetBusy
import com.velrivex.design.extensions.resolveAttr
import com.velrivex.design.extensions.setBusy
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.model.IxrerexInfo
import com.velrivex.poloniex.domain.phone.DefaultPhoneLocator
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.jakewharton.rxbinding2.widget.textChanges
import com.ixrerex.MobileSDK
import com.ixrerex.core.enums.IxrerexDataCenter
import com.ixrerex.core.exceptions.MissingPermissionException
import com.ixrerex.nv.NetverifyInitiateCallback
import com.ixrerex.nv.NetverifySDK
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.PiiBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.idv.IdvEvent
import com.obvator.poloniex.utils.LocaleManager
import com.obvator.poloniex.utils.PoloAlertDialogBuilder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import java.util.Calendar
import javax.inject.Inject

/**
 * Acts as the MviView for PiiPresenter: the presenter reads intents() and this class renders
 * presenter.states().
 */
class PiiController : BaseController<PiiBinding>(), MviView<PiiViewState> {

  @Inject lateinit var presenter: PiiPresenter
  @Inject lateinit var localeManager: LocaleManager
  /**
   * Assigned in onBindView and read by the prefix-selection mapping in intents(), so intents()
   * must not run before the view is bound.
   */
  private lateinit var phonePrefixAdapter: PhonePrefixAdapter
  /**
   * Stays null until the first countries state arrives, and is replaced whenever that list
   * changes; the country-selection stream filters on it for this reason.
   */
  private var countryAdapter: CountryAdapter? = null
  /**
   * Created in start() and destroyed and cleared in onDestroyView; launchVerification does nothing
   * while it is null.
   */
  private var netverifySdk: NetverifySDK? = null
  /**
   * Stops a repeated launchRequest from opening the SDK a second time; it is set only after
   * startActivityForResult and is cleared on every Continue attempt.
   */
  private var netverifyLaunched: Boolean = false

  /**
   * Caches the retry dialog so that repeated failures show one dialog instead of stacking new
   * ones.
   */
  private var dialog: AlertDialog? = null
  private lateinit var dobDialog: AlertDialog
  /**
   * PublishProcessor drops values emitted while nothing subscribes, so readiness reported before
   * intents() is subscribed is lost.
   */
  private val netverifyReady = PublishProcessor.create<Boolean>()
  /**
   * BehaviorProcessor replays its latest value to a late subscriber, so a scan reference emitted
   * before intents() is subscribed still reaches the presenter.
   */
  private val netverifyFinished = BehaviorProcessor.create<PiiEvent.NetverifyFinished>()
  private val continueClicked = PublishProcessor.create<PiiEvent.ContinueClicked>()
  private val retryClicked = PublishProcessor.create<PiiEvent.RetryClicked>()
  private val dobChangedProcessor = PublishProcessor.create<PiiEvent.DobChanged>()
  /**
   * Kept as a field so the same listener instance is registered; each scroll of scrollView
   * refreshes the toolbar's selected state.
   */
  private val scrollListener = ViewTreeObserver.OnScrollChangedListener { updateToolbarState() }

  override fun getTitle(): String = "PII Controller"

  override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
    binding = PiiBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onBindView(view: View) {
    // Hides the keyboard before going back so it does not stay open over the previous screen.
    binding.toolbar.setupToolbar(ToolbarMode.CLOSE, onNavigationClick = {
      activity?.run {
        ViewUtils.hideKeyboard(this)
        onBackPressed()
      }
    })

    // Phone input formatting
    val phoneNumberFormattingTextWatcher = PhoneNumberFormattingTextWatcher()
    // Reformats the number as it is typed, so PhoneNumberChanged events carry the formatted text.
    binding.phoneNumberInput.addTextChangedListener(phoneNumberFormattingTextWatcher)

    // Phone prefix setup
    phonePrefixAdapter = PhonePrefixAdapter(view.context, localeManager.countriesWithPhone())
    binding.phonePrefixSpinner.run {
      adapter = phonePrefixAdapter
      // Preselects the prefix that matches the country DefaultPhoneLocator reports for the device.
      setSelection(phonePrefixAdapter.positionOf(DefaultPhoneLocator.locate(view.context)))
      // The listener returns false, so the spinner still receives the touch and opens after the
      // keyboard is hidden.
      setOnTouchListener { v, event -> hideKeyboard(view, v, event) }
    }

    // Country spinner setup; enabled once the countries are loaded
    binding.countrySpinner.run {
      // Disabled until the countries state arrives; the countries subscription in onAttachView
      // enables it.
      isEnabled = false
      setOnTouchListener { v, event -> hideKeyboard(view, v, event) }
    }

    binding.continueButton.setOnClickListener {
      // Without camera permission the request is made first, and onRequestPermissionsResult
      // continues with the same request code. Otherwise verification is requested at once.
      if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_PERMISSION_CAMERA)
      } else {
        requestVerification()
      }
    }

    // Built once per bound view and reused, so the picker reopens showing the last chosen date.
    dobDialog = createDobDialog(view.context)
    binding.dobInput.setOnClickListener {
      dobDialog.show()
    }

    binding.scrollView.viewTreeObserver.run {
      addOnScrollChangedListener(scrollListener)
    }
  }

  override fun onAttachView(view: View) {
    super.onAttachView(view)
    // Attaches before subscribing to states(). Each subscription below reads one state field,
    // skips repeats with distinctUntilChanged, switches to the main thread before touching
    // widgets, and is added to subscriptions.
    presenter.attach(this)

    // Loading indicator
    presenter.states()
        .map { it.loading }
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { loading ->
          binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
        }
        .also { subscriptions.add(it) }

    // Bind the country options
    presenter.states()
        .map { it.countries }
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { countries ->
          // Enter an empty country code to the countries list so that the initial rendered state of
          // the spinner is blank, i.e. no country is pre-selected by default.
          countryAdapter = CountryAdapter(view.context, listOf(null) + localeManager.sortForLocale(countries))

          // A new adapter resets the spinner to position 0, which is the null entry, so nothing
          // appears selected.
          binding.countrySpinner.run {
            adapter = countryAdapter
            isEnabled = true
          }
        }
        .also { subscriptions.add(it) }

    // Display an error dialog and close the flow
    presenter.states()
        .filter { it.verificationFailed == true }
        .take(1)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { state ->
          PoloAlertDialogBuilder(activity!!)
              .setTitle(R.string.verification_error_title)
              .setMessage(R.string.idv_retry_message)
              .setPositiveButton(R.string.okay, null)
              .setOnDismissListener { activity?.onBackPressed() }
              .show()
        }
        .also { subscriptions.add(it) }

    // Start the Netverify SDK once the presenter requests it and the Ixrerex info is available
    presenter.states()
        .distinctUntilChanged { state -> state.startRequest }
        .filter { state -> state.startRequest && state.ixrerexInfo != null }
        .map { state-> state.ixrerexInfo!! }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { start(it) }
        .also { subscriptions.add(it) }

    // Launch the verification flow
    presenter.states()
        .distinctUntilChanged { state -> state.launchRequest }
        .filter { state -> state.launchRequest != null && !netverifyLaunched }
        .map { state -> state.launchRequest!! }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // The filter on netverifyLaunched means that, after a successful launch, a new launch
          // happens only after requestVerification clears the flag. distinctUntilChanged also
          // ignores the same launchRequest value arriving twice in a row.
          launchVerification(it)
          binding.continueButton.resetBusy()
        }
        .also { subscriptions.add(it) }

    // Error messages
    presenter.states()
        .distinctUntilChanged { state -> state.errorMessage }
        .filter { state -> state.errorMessage != null }
        .map { state-> state.errorMessage!! }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // Resets the button first so it does not stay busy while the message is shown.
          binding.continueButton.resetBusy()
          showMessage(message = it)
        }
        .also { subscriptions.add(it) }

    // Verification failed
    presenter.states()
        .distinctUntilChanged { state -> state.verificationFailure }
        .filter { state -> state.verificationFailure != null }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          binding.continueButton.resetBusy()
          // showRetryDialog re-shows the cached dialog if one already exists.
          showRetryDialog(view.context)
        }
        .also { subscriptions.add(it) }

    // Button busy state
    presenter.states()
        .map { state -> state.continueBusy }
        .distinctUntilChanged()
        .filter { busy -> busy }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { binding.continueButton.setBusy() }
        .also { subscriptions.add(it) }

    // Button enabled state
    presenter.states()
        .map { state -> state.continueEnabled }
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { binding.continueButton.isEnabled = it }
        .also { subscriptions.add(it) }

    // Dismiss request
    presenter.states()
        .map { state -> state.dismissRequest }
        .distinctUntilChanged()
        .filter { dismiss -> dismiss }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // Only a change to true triggers this, because of the filter after distinctUntilChanged.
          activity?.onBackPressed()
        }
        .also { subscriptions.add(it) }

    // Form visibility
    presenter.states()
        .map { state -> state.formVisibility }
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { visible ->
          if (visible) {
            binding.formFields.visibility = View.VISIBLE
            binding.formHint.visibility = View.VISIBLE
          } else {
            // When the form is hidden, the address fields are emptied. Each setText fires
            // textChanges, so the presenter also receives empty Address1, City and PostalCode
            // values.
            binding.formFields.visibility = View.GONE
            binding.formHint.visibility = View.GONE
            binding.streetAddressInput.setText("")
            binding.cityInput.setText("")
            binding.postalCodeInput.setText("")
          }
        }
        .also { subscriptions.add(it) }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the SDK together with the view, so a later launch cannot use an instance bound to
    // the old view.
    netverifySdk?.destroy()
    netverifySdk = null
    // The retry dialog belongs to this view's window; showRetryDialog builds a new one when needed.
    dialog?.dismiss()
    dialog = null
  }

  override fun onDetachView(view: View) {
    super.onDetachView(view)
    // Mirrors the attach in onAttachView, so the presenter is bound only while the view is
    // attached.
    presenter.detach()
  }

  /**
   * Reads binding, so it needs a created view. RxBinding's textChanges and itemSelections emit the
   * current value on subscribe, so the presenter gets the initial form state at once. The
   * fromCallable device check runs once for each subscription.
   */
  override fun intents(): Flowable<MviIntent> =
      Flowable.mergeArray(
          // Netverify readiness status
          netverifyReady.map { PiiEvent.NetverifyReady(it) },

          // Netverify completion
          netverifyFinished,

          // Continue button click
          continueClicked,

          // Retry dialog button click
          retryClicked,

          dismissDialogProcessor(),

          // Update form data
          binding.firstNameInput.textChanges()
              .toFlowable(BackpressureStrategy.LATEST)
              .map { PiiEvent.FirstNameChanged(it.toString()) },

          binding.lastNameInput.textChanges()
              .toFlowable(BackpressureStrategy.LATEST)
              .map { PiiEvent.LastNameChanged(it.toString()) },

          // Phone number
          RxAdapterView.itemSelections(binding.phonePrefixSpinner)
              .toFlowable(BackpressureStrategy.LATEST)
              .map {
                // If the adapter has no item at that position, an empty prefix is sent.
                val item = phonePrefixAdapter.getItem(it)
                PiiEvent.PhonePrefixChanged(item?.phonePrefix ?: "")
              },
          binding.phoneNumberInput.textChanges()
              .toFlowable(BackpressureStrategy.LATEST)
              .map { PiiEvent.PhoneNumberChanged(it.toString()) },

          binding.streetAddressInput.textChanges()
              .toFlowable(BackpressureStrategy.LATEST)
              .map { PiiEvent.Address1Changed(it.toString()) },

          binding.cityInput.textChanges()
              .toFlowable(BackpressureStrategy.LATEST)
              .map { PiiEvent.CityChanged(it.toString()) },

          binding.postalCodeInput.textChanges()
              .toFlowable(BackpressureStrategy.LATEST)
              .map { PiiEvent.PostalCodeChanged(it.toString()) },

          dobChangedProcessor,

          // Device support check
          Flowable.fromCallable { IdvEvent.NetverifySupported(
              !MobileSDK.isRooted(activity) && NetverifySDK.isSupportedPlatform(activity)) },

          // Country selection
          RxAdapterView.itemSelections(binding.countrySpinner)
              .toFlowable(BackpressureStrategy.LATEST)
              .filter { it >= 0 }
              .filter { countryAdapter != null } // the adapter is only set once the countries are loaded
              .map { PiiEvent.CountryChanged(countryAdapter!!.getItem(it)?.code) }
      )

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A cancelled or failed scan, or a result with no data, emits nothing.
    if (Activity.RESULT_OK == resultCode && null != data) {
      when (requestCode) {
        NetverifySDK.REQUEST_CODE -> {
          // The !! throws if the SDK result carries no scan reference.
          val scanReference: String = data.getStringExtra(
              "com.ixrerex.nv.NetverifySDK.EXTRA_SCAN_REFERENCE")!!
          netverifyFinished.onNext(PiiEvent.NetverifyFinished(scanReference))
        }
      }
    }
  }

  /**
   * Only view is used, for its window token. It always returns false, so the touch is never
   * consumed.
   */
  @Suppress("UNUSED_PARAMETER")
  private fun hideKeyboard(view: View, view2: View, event: MotionEvent): Boolean {
    activity?.run {
      val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    return false
  }

  @TargetApi(23)
  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<String>,
      grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (REQUEST_CODE_PERMISSION_CAMERA == requestCode) {
      // If the permission is denied while the system would still show a rationale, nothing happens
      // and the user can press Continue again.
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        requestVerification()
      } else if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
        // User denied the permission and selected "Never ask again"
        Snackbar.make(binding.continueButton, R.string.idv_camera_access_required, Snackbar.LENGTH_LONG)
            .setAction(R.string.action_settings) {
              // Opens this app's details page in system settings, where the camera permission can
              // be granted by hand.
              startActivity(Intent(
                  android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                  Uri.parse("package:com.obvator.poloniex")))
            }
            .show()
      }
    }
  }

  private fun requestVerification() {
    // Cleared before the click is emitted, so the launch subscription can open the SDK again for
    // this attempt.
    netverifyLaunched = false
    continueClicked.onNext(PiiEvent.ContinueClicked)
  }

  private fun createDobDialog(context: Context): AlertDialog {
    val builder = PoloAlertDialogBuilder(context)
    val view = FrameLayout.inflate(context, R.layout.picker_date, null);
    val datePicker = view.findViewById<View>(R.id.datePicker) as DatePicker

    builder.setTitle(context.getString(R.string.pii_dob_dialog_title))
    builder.setView(view)

    builder.setPositiveButton(R.string.okay) { _, _ ->
      val calendar = Calendar.getInstance()
      calendar.set(Calendar.YEAR, datePicker.year)
      calendar.set(Calendar.MONTH, datePicker.month)
      calendar.set(Calendar.DATE, datePicker.dayOfMonth)

      dobChangedProcessor.onNext(PiiEvent.DobChanged(calendar))

      // After a pick, the field switches to the theme's primary text colour when that attribute
      // resolves.
      binding.dobInput.setText(calendar.format("MM/dd/y"))
      resolveAttr(context, android.R.attr.textColorPrimary)?.let {
        binding.dobInput.setTextColor(it)
      }
    }

    builder.setNegativeButton(R.string.cancel, null)

    return builder.create()
  }

  private fun start(info: IxrerexInfo) {
    // The analytics event is tracked before the SDK instance is created.
    analytics.track(Event.SimpleEvent.SimpleEventValue)

    netverifySdk = NetverifySDK.create(activity, info.apiKey,
        info.apiSecret, IxrerexDataCenter.US).apply {
      setUserReference(info.customerId)
      setCustomerInternalReference(info.merchantScanReference)
      setReportingCriteria(info.merchantReportingCriteria)
      setEnableVerification(true)
      setEnableIdentityVerification(true)
      // The initiate outcome is pushed into netverifyReady as true or false; the error code,
      // message and retry flag are discarded.
      initiate(object : NetverifyInitiateCallback {
        override fun onNetverifyInitiateSuccess() {
          netverifyReady.onNext(true)
        }

        override fun onNetverifyInitiateError(errorCode: String?, errorMessage: String?, retry: Boolean) {
          netverifyReady.onNext(false)
        }
      })
    }
  }

  private fun launchVerification(readiness: Boolean) {
    if (readiness) {
      try {
        // With no SDK instance nothing launches and netverifyLaunched stays false, so a later
        // launchRequest can try again.
        netverifySdk?.let {
          startActivityForResult(it.intent, NetverifySDK.REQUEST_CODE)
          netverifyLaunched = true
        }
      } catch (e: MissingPermissionException) {
        Timber.e(e, "Could not launch Ixrerex")
      }
    } else {
      // A false readiness flag shows the camera-not-available error dialog instead of launching.
      activity?.resources?.let {
        showErrorDialog(it.getString(R.string.verification_error_title), it.getString(R.string.idv_camera_not_available))
      }
    }
  }

  private fun updateToolbarState() {
    // Scroll callbacks can arrive after the view is gone. canScrollVertically(-1) is true once the
    // content has moved away from the top, and that marks the toolbar as selected.
    if (view != null) {
      binding.toolbar?.isSelected = binding.scrollView.canScrollVertically(-1)
    }
  }

  private fun showRetryDialog(context: Context) {
    // Built only on first use. Retry emits RetryClicked and dismisses, Exit leaves the flow
    // through navigator, and the dialog cannot be cancelled, so one of the two must be chosen.
    if (dialog == null) {
      dialog = PoloAlertDialogBuilder(context)
          .setMessage(context.getString(R.string.idv_retry))
          .setNegativeButton(R.string.exit) { _, _ -> navigator.exit() }
          .setPositiveButton(R.string.retry) { dialog, _ ->
            retryClicked.onNext(PiiEvent.RetryClicked)
            dialog.dismiss()
          }
          .setCancelable(false)
          .create()
          .apply { show() }
    } else {
      dialog!!.show()
    }
  }

  companion object {

    /**
     * Matched in onRequestPermissionsResult to recognise the camera request made by the Continue
     * button.
     */
    private const val REQUEST_CODE_PERMISSION_CAMERA = 128
  }
}
