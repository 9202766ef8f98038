/*
 * When the dialog it is registered on is cancelled, navigates back through the video fragment's
 * host activity, or does nothing if the fragment has no activity.
 */
package com.obvator.poloniex.main.image;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

public final class VideoFragmentCancelListener implements DialogInterface.OnCancelListener {
    public final VideoFragment fragment;

    public VideoFragmentCancelListener(VideoFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        ComponentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
