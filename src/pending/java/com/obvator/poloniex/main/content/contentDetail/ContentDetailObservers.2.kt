package com.obvator.poloniex.main.content.contentDetail

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.content.ContentEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun ContentDetailFragment.collectEffects(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<ContentEffect>
) {
    // Collection restarts each time the owner reaches the given state and is cancelled when it
    // drops below it. This call suspends until the owner is destroyed, so it needs its own
    // coroutine.
    owner.repeatOnLifecycle(state) {
        // A newer value cancels an unfinished handler, but the handler here never suspends, so
        // each one runs to completion.
        flow.collectLatest {
            handleContentEffect(it)
        }
    }
}

suspend fun ContentDetailFragment.collectCommentFlag(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            commentAdapter.commentFlag = it
        }
    }
}

suspend fun ContentDetailFragment.collectLoadingState(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            setLoadingState(it)
        }
    }
}

// 로딩상태
private fun ContentDetailFragment.setLoadingState(loading: Boolean) {
    // The loading view and the content areas always take opposite visibility. GONE rather than
    // INVISIBLE means hidden views take no layout space.
    if (loading) {
        binding.loadingView.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.GONE
        binding.bottomContainer.visibility = View.GONE
    } else {
        binding.loadingView.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
        binding.bottomContainer.visibility = View.VISIBLE
    }
}

private fun ContentDetailFragment.handleContentEffect(effect: ContentEffect) {

    when (effect) {
        is ContentEffect.CommentDeleteSuccessEffect -> {
            PoloToast.show(
                binding.rootView.context,
                binding.rootView.context.getString(R.string.deleted_successfully),
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_positive
            )
        }
        is ContentEffect.CommentSaveSuccessEffect -> {
            PoloToast.show(
                binding.rootView.context,
                binding.rootView.context.getString(R.string.comment_success),
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_positive
            )
        }
        is ContentEffect.ToastErrorEffect -> {
            // An empty message falls back to the no-network text, so the error toast is never
            // blank.
            PoloToast.show(
                binding.rootView.context,
                effect.message.ifEmpty { binding.rootView.context.getString(R.string.no_network) },
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative
            )
        }
    }
}
