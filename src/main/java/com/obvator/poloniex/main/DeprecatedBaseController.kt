package com.obvator.poloniex.main

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velrivex.mvi.MviIntent
import com.obvator.poloniex.R
import com.obvator.poloniex.main.interruptions.InterruptionManager
import com.obvator.poloniex.utils.PoloAlertDialogBuilder
import com.rallazo.contributer.conductor.ConductorInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject

/** Base class for Conductor controllers using view binding. */
@Deprecated("")
abstract class DeprecatedBaseController : LifecycleController {

    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var interruptionManager: InterruptionManager

    /**
     * Receives CommonEvent.DismissDialog when a dialog from [showErrorDialog] closes; subclasses
     * merge it into their intents.
     */
    @JvmField
    val dismissDialogProcessor: PublishProcessor<MviIntent> = PublishProcessor.create()

    /** Subscriptions made while attached; cleared on detach. */
    @Suppress("UNCHECKED_CAST")
    val disposables: CompositeDisposable by lazy(DisposableProvider(5) as () -> CompositeDisposable)

    /** Subscriptions tied to the view; cleared when the view is destroyed. */
    @Suppress("UNCHECKED_CAST")
    val viewDisposables: CompositeDisposable by lazy(DisposableProvider(6) as () -> CompositeDisposable)

    constructor() : super()

    constructor(args: Bundle?) : super(args)

    init {
        retainViewMode = if (isRetainViewMode()) RetainViewMode.RETAIN_DETACH else RetainViewMode.RELEASE_DETACH
    }

    abstract fun getTitle(): String

    final override val screenName: String
        get() = getTitle()

    open fun isRetainViewMode(): Boolean = true

    abstract fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View

    open fun onBindView(view: View) {}

    open fun onUnbindView() {}

    /**
     * Final, so subclasses supply the view only through the two-argument onCreateView. onBindView
     * runs after the view is registered in LiveBindings.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val binding = onCreateView(inflater, container)
        LiveBindings.viewsByController[this] = binding
        onBindView(binding)
        return binding
    }

    override fun onContextAvailable(context: Context) {
        ConductorInjection.inject(this)
    }

    override fun onAttach(view: View) {
        disposables.add(
            interruptionManager.observeInterruptions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionConsumer(9, LifecycleCallbacks(this, 1)))
        )
    }

    override fun onDetach(view: View) {
        disposables.clear()
    }

    /**
     * Unregisters the view and resets every lazy binding to the empty marker, so lookups cached
     * from the destroyed view are not kept.
     */
    override fun onDestroyView(view: View) {
        viewDisposables.clear()
        onUnbindView()
        LiveBindings.viewsByController.remove(this)
        LiveBindings.lazyBindingsByController[this]?.forEach { it.value = Lazy.EMPTY }
    }

    /**
     * Shows an alert with an OK button; without a message it shows the generic error.
     */
    fun showErrorDialog(title: String? = null, message: String? = null) {
        val context = activity ?: return
        PoloAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message ?: context.getString(R.string.generic_error_message))
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener(DialogDismissListener(this, 1))
            .show()
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
