/*
 * Shows one news item, either a short flash or an article, together with its comment list, praise
 * count and comment input bar. onCreate copies the topic id and flash flag from the arguments into
 * ContentDetailViewModel and starts the matching detail load plus getSession. setUpViews wires the
 * clicks, and observeData turns fields of the view model's state flow into texts, list contents
 * and scroll moves. A comment is typed in NewsInputDialogActivity, and its result returns through
 * onActivityResult, where it is either saved at once or kept in state for the input bar.
 * viewDestroyed and dataObserved track the view's lifetime so the layout listener stays off a
 * destroyed view and the collectors start only once per view.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.model.news.ContentPraise
import com.velrivex.poloniex.domain.model.news.NewsCommentDetail
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentContentDetailBinding
import com.obvator.poloniex.main.content.ShareContentActivity
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentListAdapter
import com.obvator.poloniex.main.content.contentDetail.dialog.NewsInputDialogActivity
import com.obvator.poloniex.main.content.contentDetail.viewmodel.ContentDetailViewModel
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseFragment
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ContentDetailFragment :
    BaseFragment<FragmentContentDetailBinding, ContentDetailViewModel>(FragmentContentDetailBinding::inflate) {

    /**
     * The adapter is built once per fragment instance and kept when the view is recreated. The
     * object returned by ContentDetailAction is cast, so any other type throws ClassCastException
     * on first access.
     */
    val commentAdapter: NewsCommentListAdapter by lazy {
        ContentDetailAction(this, 0).invoke() as NewsCommentListAdapter
    }

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    private var isFirstLoad = true

    /**
     * Set true in onDestroyView and back to false at the end of setUpViews; the global layout
     * listener checks it so it never touches the binding after the view is gone.
     */
    var viewDestroyed = false

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    companion object {
        /**
         * Stores the arguments under the keys that onCreate reads for the topic id and the flash
         * flag.
         */
        fun newInstance(topicId: String, isFlash: Boolean, showComment: Boolean) =
            ContentDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("topic_id", topicId)
                    putBoolean("isFlash", isFlash)
                    putBoolean("showComment", showComment)
                }
            }
    }

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    /**
     * Top padding keeps the header below the status bar. The comment bar gets the navigation bar
     * height as bottom padding, and the global layout listener copies the bar's resulting height
     * into the list's bottom padding.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.clTopContainer.setPadding(0, statusBarHeight, 0, 0)
        binding.clCommentEditContainer.setPadding(
            binding.clCommentEditContainer.paddingLeft,
            binding.clCommentEditContainer.paddingTop,
            binding.clCommentEditContainer.paddingRight,
            navigationBarHeight
        )
    }

    /**
     * Matches comments by comparing each item's string id with praise.cid converted to a string,
     * so a cid of 12 finds the item whose id is "12"; an unknown cid is ignored. The matched item
     * is changed in place and only its row is redrawn. Every item must be a NewsCommentDetail, or
     * the cast throws.
     */
    fun updatePraise(praise: ContentPraise) {
        val index = commentAdapter.items.indexOfFirst {
            (it as NewsCommentDetail).id == praise.cid.toString()
        }
        if (index < 0) return
        (commentAdapter.items[index] as NewsCommentDetail).praiseStatus = praise.praiseStatus == 1
        (commentAdapter.items[index] as NewsCommentDetail).praiseNum = praise.praiseNum.toInt()
        commentAdapter.notifyItemChanged(index)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // 88 is the request code of the comment input page
            requestCode == 88 && resultCode == Activity.RESULT_OK -> {
                // Null data or a missing extra yields an empty comment text.
                val content = data?.getStringExtra("comment_content") ?: ""
                val imageUrl = data?.getStringExtra("image_url")

                // When need_upload is set, the image url is stored on the view model before
                // saveComment is called. Otherwise the text and image are kept in state, and the
                // inputContent collector shows the text in the input bar.
                val needUpload = data?.getBooleanExtra("need_upload", false) ?: false

                if (needUpload) {
                    viewModel.pendingImageUrl = imageUrl

                    viewModel.saveComment(content)
                } else {
                    val inputContent = NewsInputDialogActivity.InputContent(content, imageUrl)
                    viewModel.mutableState.update { it.copy(inputContent = inputContent) }
                }
            }
        }
    }

    override fun setUpViews() {
        // Only one of the two containers is visible. Flash items show a plain title and content,
        // and articles show a title and abstract.
        if (viewModel.isNewsFlash) {
            binding.clNewsFlashContainer.visibility = View.VISIBLE
            binding.clWebviewContainer.visibility = View.GONE
        } else {
            binding.clNewsFlashContainer.visibility = View.GONE
            binding.clWebviewContainer.visibility = View.VISIBLE
        }

        with(commentAdapter) {
            noMoreDataText = ""
        }
        binding.commentList.apply {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = commentAdapter
            // With no item animator, the single-row refresh in updatePraise and the full refreshes
            // redraw at once, without change animations.
            itemAnimator = null
        }

        val inputBackgroundColor = binding.root.context.getThemeColor(R.attr.design_inputNormalBackground, R.color.design_GRY200)
        binding.inputComment.background = DrawableUtils.createRoundedDrawable(
            binding.root.context.resources.getDimension(R.dimen.design_one_fourth_grid_unit),
            inputBackgroundColor
        )

        binding.ivShare.setOnClickListener {
            shareContent()
        }

        binding.ivBack.setOnClickListener {
            requireActivity().finish()
        }

        // Tapping the header jumps straight to the top, while tapping the comment count scrolls
        // there smoothly.
        binding.clTopContainer.setOnClickListener {
            binding.commentList.scrollToPosition(0)
        }

        // Any checked id other than rb_positive is passed as false, including -1 when the group is
        // cleared.
        binding.rgAttitude.setOnCheckedChangeListener { _, checkedId ->
            viewModel.handleNewsPraise(checkedId == R.id.rb_positive)
        }

        // Results of getCommentList reach the list only through the commentData collector in
        // observeData.
        binding.commentList.setOnLoadMoreListener {
            viewModel.getCommentList()
        }

        binding.inputComment.setOnClickListener {
            val intent = Intent(requireContext(), NewsInputDialogActivity::class.java)
            startActivityForResult(intent, 88)
        }

        binding.tvCommentNum.setOnClickListener {
            binding.commentList.smoothScrollToPosition(0)
        }

        binding.ivThumpUp.setOnClickListener(ContentDetailClickListener(this, 1))
        binding.ivMore.setOnClickListener(ContentDetailClickListener(this, 5))
        binding.btReLoad.setOnClickListener(ContentDetailClickListener(this, 3))

        binding.ivShare.setOnClickListener {
            shareContent()
        }

        // Added on every setUpViews and removed in onDestroyView, so each view holds one listener.
        binding.inputComment.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        viewDestroyed = false
    }

    /**
     * Flash items share their content and articles share their abstraction. If the matching detail
     * has not loaded yet, nothing is started.
     */
    fun shareContent() {
        if (viewModel.isNewsFlash) {
            val detailBean = viewModel.state.value.newsFlashDetail
            detailBean?.let {
                startActivity(ShareContentActivity.newIntent(binding.root.context, it.issueTime, it.title, it.content))
            }
            return
        }

        val detailBean = viewModel.state.value.newsDetailBean
        detailBean?.let {
            startActivity(ShareContentActivity.newIntent(binding.root.context, it.issueTime, it.title, it.abstraction))
        }
        return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments default to a flash item with an empty content id. Loading starts here,
        // once per fragment instance rather than once per view.
        viewModel.isNewsFlash = arguments?.getBoolean("isFlash", true) ?: true
        viewModel.contentId = arguments?.getString("topic_id", "") ?: ""

        if (viewModel.isNewsFlash) viewModel.getNewsFlashDetail()
        else viewModel.getNewsDetail()

        viewModel.getSession()
    }

    /**
     * Both flags are set first. The layout listener then stops using the binding, and the next
     * observeData call after the view is rebuilt starts collectors for the new view owner.
     */
    override fun onDestroyView() {
        viewDestroyed = true
        dataObserved = false
        binding.inputComment.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            if (!viewDestroyed) {
                binding.commentList.setPadding(
                    binding.commentList.paddingLeft,
                    binding.commentList.paddingTop,
                    binding.commentList.paddingRight,
                    binding.clCommentEditContainer.height
                )
            }
        }

    private var dataObserved = false
    override fun observeData() {
        // Collectors are started at most once per view, however many times this is called.
        if (dataObserved) return
        dataObserved = true

        // View-bound collectors stop when the view drops below STARTED and restart on the next
        // start. Each restart receives the current state again and refills the views.
        val effectsOwner = viewLifecycleOwner
        effectsOwner.lifecycleScope.launch {
            effectsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect { effect ->
                    if (effect is ContentPraise) updatePraise(effect)
                }
            }
        }

        val flashDetailOwner = viewLifecycleOwner
        flashDetailOwner.lifecycleScope.launch {
            flashDetailOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // distinctUntilChanged skips repeats of the same detail within one collection, so
                // changes to other state fields do not rewrite these texts.
                viewModel.state.mapNotNull { it.newsFlashDetail }
                    .distinctUntilChanged()
                    .collect { detail ->
                        binding.tvFlashTitle.text = detail.title
                        binding.tvFlashContent.text = detail.content
                    }
            }
        }

        // Bound to the fragment's lifecycle because the adapter outlives the view
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // There is no distinctUntilChanged here, so any state change while commentData is
                // non-null reassigns the list and refreshes every row.
                viewModel.state.mapNotNull { it.commentData }
                    .collect { comments ->
                        commentAdapter.items = comments
                        commentAdapter.notifyDataSetChanged()
                    }
            }
        }

        val newsDetailOwner = viewLifecycleOwner
        newsDetailOwner.lifecycleScope.launch {
            newsDetailOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.mapNotNull { it.newsDetailBean }
                    .distinctUntilChanged()
                    .collect { detailBean ->
                        binding.tvWebviewTitle.text = detailBean.title
                        binding.tvNewsAbstract.text = detailBean.abstraction
                    }
            }
        }

        val inputContentOwner = viewLifecycleOwner
        inputContentOwner.lifecycleScope.launch {
            inputContentOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.mapNotNull { it.inputContent }
                    .distinctUntilChanged()
                    .collect { inputContent ->
                        binding.inputComment.text = inputContent.textContent
                    }
            }
        }

        val postCommentOwner = viewLifecycleOwner
        postCommentOwner.lifecycleScope.launch {
            postCommentOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Within one collection, the list scrolls to the top only when postCommentSuccess
                // changes value.
                viewModel.state.mapNotNull { it.postCommentSuccess }
                    .distinctUntilChanged()
                    .collect {
                        binding.commentList.scrollToPosition(0)
                    }
            }
        }

        val articleDataOwner = viewLifecycleOwner
        articleDataOwner.lifecycleScope.launch {
            articleDataOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the first element of the pair feeds the praise count text.
                viewModel.state.mapNotNull { it.praisePair }
                    .distinctUntilChanged()
                    .collect { articleData ->
                        binding.tvThumpUpNum.text = articleData.first.praiseNum.toString()
                    }
            }
        }
    }
}
