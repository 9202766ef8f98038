/*
 * Launches queued activity requests for a result and hands the result back. A caller adds a
 * LaunchRequest with enqueue and then starts this activity; onCreate takes one request and starts
 * its intent, and onActivityResult passes the result code and data to the request's ResultCall
 * before finishing. The request is retained across configuration changes.
 */
package com.cylabex.router.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.ConcurrentLinkedQueue;

public class HolderActivity extends FragmentActivity {

    /**
     * All instances share this queue, which is first in, first out. Each fresh onCreate takes one
     * request, so every start of this activity needs one enqueue.
     */
    private static volatile ConcurrentLinkedQueue<LaunchRequest> pending;

    static {
        pending = new ConcurrentLinkedQueue<>();
    }

    public static void enqueue(LaunchRequest request) {
        pending.offer(request);
    }

    private LaunchRequest currentRequest;

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return currentRequest;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any result that arrives is forwarded. The activity
        // finishes even when there is no request or no callback.
        if (currentRequest != null) {
            ResultCall resultCall = currentRequest.getResultCall();
            if (resultCall != null) {
                resultCall.onResult(resultCode, data);
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The retained request comes back only after a configuration change. On other
            // recreations it is null, so a later result reaches no callback and the activity just
            // finishes.
            currentRequest = (LaunchRequest) getLastCustomNonConfigurationInstance();
            return;
        }
        currentRequest = pending.poll();
        // With an empty queue there is nothing to launch, so the activity closes at once.
        if (currentRequest == null) {
            finish();
            return;
        }

        try {
            startActivityForResult(currentRequest.getIntent(), currentRequest.getRequestCode());
        } catch (ActivityNotFoundException e) {
            throw e;
        }
    }
}
