/*
 * Shows the replies under one news comment, with an input bar for replying to that comment.
 * setUpViews copies the topic id, comment id and isFlash flag from the arguments (written by
 * newFragment) into the view model, sets up the list and asks the view model to load. observeData
 * then follows separate non-null, de-duplicated slices of the shared viewModel.state and routes
 * them to the adapter, the header name, the image picker, the load-more footer and toasts. Every
 * reply entry point goes through replyToComment; the input screen's result comes back through
 * onActivityResult, which either saves the reply or stores it as a draft that flows back into the
 * image picker.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.Toast
import app.action.SwitchingAction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentNewsCommentReplyDetailBinding
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentReplyListAdapter
import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity
import com.obvator.poloniex.main.content.contentDetail.viewmodel.NewsCommentReplyDetailViewModel
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.utils.DrawableUtils
import com.obvator.poloniex.widget.ImagePickerLayout
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog
import com.belbetor.common.BaseFragment
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The view model's state is the only channel from data to views; UI actions write back through
 * view model calls.
 */
class NewsCommentReplyDetailFragment : BaseFragment<FragmentNewsCommentReplyDetailBinding, NewsCommentReplyDetailViewModel>(
    FragmentNewsCommentReplyDetailBinding::inflate,
) {

    /**
     * Field-injected, so it is only usable after injection has run.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Built on first access and cast, so any later access returns the same adapter instance.
     */
    private val adapter by lazy { SwitchingAction(this, 14).invoke() as NewsCommentReplyListAdapter }

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Set in onDestroyView and cleared in setUpViews; the global layout listener checks it.
     */
    var isViewDestroyed = false

    var itemCallback: ContentDetailItemCallback? = null

    var contentDetailAction: ContentDetailAction? = null

    var resultCallback: ContentDetailResultCallback? = null

    private val keyboardVisibilityListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Layout passes may still arrive while the view is being torn down.
        if (isViewDestroyed) return@OnGlobalLayoutListener
    }

    /**
     * A null result from the theme lookup is returned as is.
     */
    override fun getStatusBarColor(): Int? = requireContext().getThemeColorOrNull(R.attr.design_contentBackground)

    /**
     * Pads the root by both bar heights so content sits between the status bar and the navigation
     * bar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    /**
     * Needs a signed-in user; it shows a confirmation dialog and deletes only when the user
     * confirms.
     */
    fun showDeleteDialog(detail: NewsCommentDetail?) {
        if (viewModel.signedIn) {
            if (detail != null) {
                val context = binding.root.context
                val title = binding.root.context.getString(R.string.are_you_sure_to_delete)
                val message = binding.root.context.getString(R.string.delete_news_comment_warn)
                val confirmText = binding.root.context.getString(R.string.confirm_to_delete)
                CommonTipsHorizontalDialog(context, title, message, confirmText) {
                    viewModel.deleteComment(detail.id)
                }.show()
            }
            // When signed in, a null detail ends here without any dialog; only a user who is not
            // signed in reaches the login launch.
            return
        }
        launchLogin(LoginLauncher.Native(requireContext()))
    }

    fun listAdapter(): NewsCommentReplyListAdapter = adapter

    /** Opens the comment input to reply to [detail], as a row's reply action does; null does nothing. */
    fun replyToComment(detail: NewsCommentDetail?) {
        detail?.let { ReplyDetailCallback(this, 2).invoke(it) }
    }

    /**
     * Each slice is collected in the view lifecycle scope, so collection stops with the view.
     * distinctUntilChanged drops only repeats within one collection, and each STARTED restart
     * begins a new one.
     */
    override fun observeData() {
        val listItemsFlow = viewModel.state.mapNotNull { it.commentData }.distinctUntilChanged()
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    listItemsFlow.collect { listAdapter().submitList(it) }
                }
            }
        }

        // Per-item updates go through updateListItem rather than a full resubmission of the list.
        val listItemUpdateFlow = viewModel.state.mapNotNull { it.praiseSaveSuccess }.distinctUntilChanged()
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    listItemUpdateFlow.collect { listAdapter().updateListItem(it) }
                }
            }
        }

        val userInfoFlow = viewModel.state.mapNotNull { it.rootComment }.distinctUntilChanged()
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    userInfoFlow.collect { info ->
                        binding.tvName.text = "@${info.fromNickname}"
                    }
                }
            }
        }

        val inputContentFlow = viewModel.state.mapNotNull { it.inputContent }.distinctUntilChanged()
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    inputContentFlow.collect { inputContent ->
                        binding.imagePickerLayout.setContent(inputContent.textContent)
                        binding.imagePickerLayout.setPhotoImage(inputContent.imgPath)
                    }
                }
            }
        }

        // Collected from CREATED rather than STARTED, so the footer's more-data flag keeps
        // updating while the view is stopped.
        val loadingMoreFlow = viewModel.state.mapNotNull { it.hasMoreData }.distinctUntilChanged()
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    loadingMoreFlow.collect { loading ->
                        binding.commentList.setHaveMoreData(loading)
                    }
                }
            }
        }

        // A message equal to the previous one is not shown again; after two emissions of the same
        // text, only a different value raises a new toast.
        val toastMessageFlow = viewModel.state.mapNotNull { it.errorMessage }.distinctUntilChanged()
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    toastMessageFlow.collect { message ->
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 89 is the request code used to open the comment input dialog
        if (requestCode == 89 && resultCode == Activity.RESULT_OK) {
            // A missing extra becomes an empty comment text.
            val commentContent = data?.getStringExtra("comment_content").orEmpty()
            val imageUrl = data?.getStringExtra("image_url")
            // Both a missing data intent and a missing extra count as false.
            val needUpload = data?.getBooleanExtra("need_upload", false) ?: false
            if (needUpload) {
                // Assigned before saveComment, so the value is in place before the save starts.
                viewModel.parentId = imageUrl
                viewModel.saveComment(commentContent)
            } else {
                // Without an upload, the text and image are kept as a draft; inputContentFlow then
                // shows them in the image picker.
                viewModel.setInputContent(NewsInputDialogActivity.InputContent(commentContent, imageUrl))
            }
        }
    }

    override fun onDestroyView() {
        isViewDestroyed = true
        // Removed before super.onDestroyView, which pairs with the add at the end of setUpViews.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardVisibilityListener)
        super.onDestroyView()
    }

    override fun setUpViews() {
        // getBoolean and getString return the given default when a key is absent, and null
        // arguments fall back to the same defaults: true and "".
        viewModel.useAlternateSort = arguments?.getBoolean("isFlash", true) ?: true
        viewModel.contentId = arguments?.getString("topic_id", "") ?: ""
        // The comment_id argument is stored as the view model's userId.
        viewModel.userId = arguments?.getString("comment_id", "") ?: ""

        listAdapter().noMoreDataText = ""
        binding.commentList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.commentList.adapter = listAdapter()
        // With no item animator, changes from updateListItem are redrawn directly with no change
        // animation.
        binding.commentList.itemAnimator = null
        val inputBackgroundColor = binding.root.context.getThemeColor(R.attr.design_inputNormalBackground, R.color.design_GRY200)
        binding.inputComment.background = DrawableUtils.createRoundedDrawable(
            binding.root.context.resources.getDimension(R.dimen.design_one_fourth_grid_unit),
            inputBackgroundColor
        )
        // Loading starts here, before the click listeners are set.
        viewModel.getCommentList()
        binding.inputComment.setOnClickListener {
            // The reply target is read at click time, so it is the root comment loaded by then, or
            // null, which replyToComment ignores.
            replyToComment(viewModel.state.value.rootComment)
        }
        binding.photoButton.setOnClickListener {
            replyToComment(viewModel.state.value.rootComment)
        }
        binding.commentList.setOnLoadMoreListener(NewsCommentReplyDetailLoadMoreListener(this))
        // Returning true consumes the long press, so nothing further handles it.
        binding.clRootCommentContainer.setOnLongClickListener {
            return@setOnLongClickListener true
        }
        binding.closeButton.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.imagePickerLayout.setListener(object : ImagePickerLayout.OnCameraListener {
            override fun onClickClose() {
                // Clears the whole draft, both text and image.
                viewModel.setInputContent(null)
            }

            override fun onClickCamera() {
                replyToComment(viewModel.state.value.rootComment)
            }

            override fun onClickAlbum() {
                replyToComment(viewModel.state.value.rootComment)
            }

            override fun onClickDelete() {
                // Keeps the text and blanks only the image path; if there is no draft, copy yields
                // null and the draft stays cleared.
                viewModel.setInputContent(viewModel.state.value.inputContent?.copy(imgPath = ""))
            }

            // Re-enables photo input whatever permission string is passed.
            override fun unForbidInputNewPhoto(permission: String) {
                binding.imagePickerLayout.setForbidInputNewPhoto(false)
            }
        })
        // A later view creation on the same instance starts with the flag cleared again, so the
        // listener runs its body.
        isViewDestroyed = false
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardVisibilityListener)
    }

    companion object {
        /**
         * Writes the argument keys that setUpViews reads back.
         */
        fun newFragment(topicId: String, isFlash: Boolean, commentId: String): NewsCommentReplyDetailFragment {
            val fragment = NewsCommentReplyDetailFragment()
            val bundle = Bundle()
            bundle.putString("topic_id", topicId)
            bundle.putBoolean("isFlash", isFlash)
            bundle.putString("comment_id", commentId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
