/*
 * Screen listing account purposes that passes the picked one to the controller tagged
 * "confirm_identity". The constructors put the list and an optional preselection into the argument
 * bundle, which the Dagger module reads to build the injected presenter. onBindView creates the
 * toolbar, adapter and dividers. onAttach then attaches the presenter and subscribes to two
 * projections of its view states, the full list and the non-null selection, both delivered on the
 * main thread. onDetach detaches the presenter and removes the scroll listener added in onAttach.
 */
package com.obvator.poloniex.main.confirmidentity.purpose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.mvi.MviAction
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.model.PurposeOfAccount
import com.obvator.poloniex.R
import com.obvator.poloniex.binding.SelectPurposeBinding
import com.obvator.poloniex.extensions.ToolbarMode
import com.obvator.poloniex.extensions.setDividerDrawable
import com.obvator.poloniex.extensions.setToolbarMode
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.confirmidentity.ConfirmIdentityController
import com.obvator.poloniex.main.confirmidentity.SelectPurposeAdapter
import com.velrivex.design.utils.ViewUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class SelectPurposeController : BaseController<SelectPurposeBinding>,
    MviView<SelectPurposeViewState> {

    override val name: String = "Select Occupation Controller"

    /**
     * Built by SelectPurposeControllerModule from this controller's args, so the bundle keys
     * written by the constructors must match the keys read there.
     */
    @Inject lateinit var presenter: SelectPurposePresenter

    private lateinit var selectPurposeAdapter: SelectPurposeAdapter

    // Marks the toolbar as selected while the list is scrolled away from its top
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        // A scroll callback can arrive while no binding exists, so it is skipped then;
        // canScrollVertically(-1) is true whenever the list is not at its top.
        if (bindingOrNull != null) {
            binding.toolbar?.isSelected = binding.purposeRecyclerView.canScrollVertically(-1)
        }
    }

    constructor() : super()

    /**
     * No preselection key is written here, so the module provides a null selected purpose.
     */
    constructor(purposesOfAccount: ArrayList<PurposeOfAccount>) : super(Bundle().apply {
        putParcelableArrayList("purposes_of_account", purposesOfAccount)
    })

    /**
     * Stores both the preselected purpose and the full list, read back by the module under the
     * same two keys.
     */
    constructor(purposeOfAccount: PurposeOfAccount, purposesOfAccount: ArrayList<PurposeOfAccount>) : super(Bundle().apply {
        putParcelable("purpose_of_account", purposeOfAccount)
        putParcelableArrayList("purposes_of_account", purposesOfAccount)
    })

    /**
     * The screen emits no MVI actions; a selection goes straight to the confirm-identity
     * controller through the adapter callback instead.
     */
    override fun actions(): Flowable<MviAction> = Flowable.empty()

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = SelectPurposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBindView(view: View) {
        super.onBindView(view)

        binding.toolbar.setToolbarMode(
            mode = ToolbarMode.CLOSE,
            onCloseClick = {
                activity?.also {
                    ViewUtils.hideKeyboard(it)
                    it.onBackPressed()
                }
            }
        )

        // The callback looks the target up by tag each time; if no controller has that tag, or it
        // is not a ConfirmIdentityController, the selection is dropped, and the item is cast with
        // as, so it must be a PurposeOfAccount.
        selectPurposeAdapter = SelectPurposeAdapter(activity = activity, router = router) {
            router.getControllerWithTag("confirm_identity")
                ?.let { it as? ConfirmIdentityController }
                ?.onPurposeSelected(it as PurposeOfAccount)
        }

        val layoutManager = LinearLayoutManager(view.context)
        binding.purposeRecyclerView.layoutManager = layoutManager
        binding.purposeRecyclerView.adapter = selectPurposeAdapter

        val dividerItemDecoration = DividerItemDecoration(activity, layoutManager.orientation)
        dividerItemDecoration.setDividerDrawable(activity, R.drawable.divider_1px_main)
        binding.purposeRecyclerView.addItemDecoration(dividerItemDecoration)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        presenter.attachView(this)

        // Added here and removed in onDetach, so every attach registers the listener exactly once.
        binding.purposeRecyclerView.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        // distinctUntilChanged keeps an equal list from being resubmitted when another part of the
        // state changes.
        disposables.add(
            presenter.viewStates()
                .map(PurposesMapper)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    selectPurposeAdapter.submitPurposes(it)
                }
        )

        // States without a selection are filtered out, so the adapter only ever receives non-null
        // purposes and a cleared selection is never pushed to it.
        disposables.add(
            presenter.viewStates()
                .filter(SelectedPurposePredicate)
                .map(SelectedPurposeMapper)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    selectPurposeAdapter.selectPurpose(it)
                }
        )
    }

    override fun onDetach(view: View) {
        super.onDetach(view)

        // Undoes the attachView call made in onAttach.
        presenter.detachView()

        binding.purposeRecyclerView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
    }

}
