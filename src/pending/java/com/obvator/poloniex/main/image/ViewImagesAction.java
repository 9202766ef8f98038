/*
 * Callback for the image viewer with two actions, chosen by the integer given at construction.
 * Action 0 hides the keyboard and navigates back; any other value saves the image on the currently
 * shown page. Below API 33 the save first needs write permission to external storage, so it is
 * requested if missing; otherwise the save runs at once. invoke always returns Unit.
 */
package com.obvator.poloniex.main.image;

import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import com.velrivex.design.utils.ViewUtils;
import com.obvator.poloniex.databinding.ViewImagesControllerBinding;
import com.obvator.poloniex.main.image.adapter.ViewImageAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewImagesAction implements Function0 {
    // Selects which action this callback performs
    public final int actionId;
    public final ViewImagesFragment fragment;

    public ViewImagesAction(ViewImagesFragment viewImagesFragment, int i) {
        this.actionId = i;
        this.fragment = viewImagesFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.actionId;
        ViewImagesFragment viewImagesFragment = this.fragment;
        switch (i) {
            case 0:
                // With no host activity, neither the keyboard hide nor the back press happens.
                ComponentActivity activity = viewImagesFragment.getActivity();
                if (activity != null) {
                    ViewUtils.INSTANCE.hideKeyboard(activity);
                    activity.onBackPressed();
                }
                break;
            default:
                // The pager's current item index picks the URL from the adapter's list, so that
                // list must hold one entry per page in page order.
                String currentImage = (String) ((ViewImageAdapter) viewImagesFragment.adapter$delegate.getValue()).imageUrls
                        .get(((ViewImagesControllerBinding) viewImagesFragment.getBinding()).viewPager.getCurrentItem());
                // Writing to shared storage needs the permission only up to API 32
                if (Build.VERSION.SDK_INT <= 32 && ContextCompat.checkSelfPermission(viewImagesFragment.requireContext(),
                        "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    // The save is not attempted on this path; 426 identifies this permission
                    // request when the result comes back.
                    viewImagesFragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 426);
                } else {
                    viewImagesFragment.saveImage();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
