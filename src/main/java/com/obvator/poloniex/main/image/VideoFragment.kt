/*
 * Plays a video full screen, reading its URL from the fragment arguments. setUpViews wires the
 * toolbar, media controls and player listeners, and loadLazily starts streaming. A loading dialog,
 * created on first use, covers the wait until the player reports prepared or failed, and
 * cancelling it finishes the activity. Once the video is prepared, the view is resized to fit its
 * container while keeping the video's aspect ratio. Playback pauses in onPause and stops in
 * onDestroyView.
 */
package com.obvator.poloniex.main.image

import android.net.Uri
import android.widget.MediaController
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.PoloLoadingDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentVideoBinding
import com.obvator.poloniex.main.image.viewmodel.VideoViewModel
import com.belbetor.common.BaseLazyLoadFragment

class VideoFragment : BaseLazyLoadFragment<FragmentVideoBinding, VideoViewModel>(
    FragmentVideoBinding::inflate
) {

    /**
     * Left uninitialized when the arguments carry no url; loadLazily checks for that and then
     * shows and plays nothing.
     */
    private lateinit var videoUrl: String
    private var mediaController: MediaController? = null
    /**
     * Built on first access, which needs an attached context; the isShowing check in onDestroyView
     * creates it if playback never began.
     */
    val loadingDialog by lazy {
        PoloLoadingDialog(requireContext(), dimBackground = true)
    }

    override fun setUpViews() {
        arguments?.getString("url")?.let {
            videoUrl = it
        }
        binding.toolbar.setupToolbar(
            toolbarMode = ToolbarMode.CLOSE,
            onNavigationClicked = {
                activity?.let {
                    ViewUtils.hideKeyboard(it)
                    it.onBackPressed()
                }
            }
        )
        // Anchored to the video view so the play and seek controls appear over it.
        mediaController = MediaController(requireContext()).apply {
            setAnchorView(binding.videoView)
        }

        binding.videoView.setMediaController(mediaController)
        binding.videoView.setOnPreparedListener {
            // Dismissal is wrapped so that a failure there cannot skip the resize below.
            try {
                loadingDialog.dismiss()
            } catch (e: Throwable) {
            }
            // 视频准备完成后，获取视频的宽度和高度，并更新视频控件的尺寸
            val videoWidth = it.videoWidth
            val videoHeight = it.videoHeight
            updateVideoAspectRatio(videoWidth, videoHeight)
        }

        // As in VideoErrorListener, returning true marks the error handled so the completion
        // callback is not called.
        binding.videoView.setOnErrorListener { mediaPlayer, what, extra ->
            loadingDialog.dismiss()
            PoloToast.show(
                requireContext(),
                getString(R.string.video_play_error),
                iconId = R.drawable.design_ic_toast_error
            )
            true
        }
    }

    override fun observeData() {
    }

    /**
     * Pads the root by the system bar heights so the toolbar and player stay clear of the status
     * and navigation bars.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Add system bar
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)

    }

    private fun updateVideoAspectRatio(videoWidth: Int, videoHeight: Int) {
        // A zero size comes from a player with no video track size yet or a container not yet laid
        // out; either would give a zero or infinite ratio, so the view keeps its current size.
        if (videoWidth == 0 || videoHeight == 0) {
            return
        }

        val videoContainerWidth = binding.videoContainer.width
        val videoContainerHeight = binding.videoContainer.height

        if (videoContainerWidth == 0 || videoContainerHeight == 0) {
            return
        }

        val aspectRatio = videoWidth.toFloat() / videoHeight
        val screenAspectRatio = videoContainerWidth.toFloat() / videoContainerHeight

        val videoViewLayoutParams = binding.videoView.layoutParams
        // Fit inside the container: a 1920x1080 video (ratio 1.78) in a 1080x1920 container
        // (0.5625) is relatively wider, so width becomes 1080 and height 1080 / 1.78 = 607. A
        // relatively taller video fills the height and takes its width from it.
        if (aspectRatio > screenAspectRatio) {
            videoViewLayoutParams.width = videoContainerWidth
            videoViewLayoutParams.height = (videoContainerWidth / aspectRatio).toInt()
        } else {
            videoViewLayoutParams.height = videoContainerHeight
            videoViewLayoutParams.width = (videoContainerHeight * aspectRatio).toInt()
        }
        binding.videoView.layoutParams = videoViewLayoutParams
    }

    override fun loadLazily() {
        if (this::videoUrl.isInitialized) {
            loadingDialog.show()
            // Back or an outside touch cancels the dialog, and cancelling finishes the whole
            // activity instead of only hiding the dialog.
            loadingDialog.setCancelable(true)
            loadingDialog.setCanceledOnTouchOutside(true)
            loadingDialog.setOnCancelListener {
                requireActivity().finish()
            }
            binding.videoView.setVideoURI(Uri.parse(videoUrl))
            binding.videoView.requestFocus();
            binding.videoView.start()
        }
    }

    override fun onDestroyView() {
        // Cleanup runs after super and inside a try that swallows any Throwable, so a failing step
        // silently skips the steps after it.
        super.onDestroyView()
        try {
            if (loadingDialog.isShowing)
                loadingDialog.dismiss()
            binding.videoView.stopPlayback()
            mediaController = null
        } catch (e: Throwable) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Pauses only while playing; nothing in this class resumes playback afterwards.
            if (binding.videoView.isPlaying) binding.videoView.pause()
        } catch (e: Throwable) {
        }
    }

    companion object
}
