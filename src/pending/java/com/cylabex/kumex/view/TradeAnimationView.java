/*
 * Flash overlay that remembers the last value seen for each code and, when a new value is higher
 * or lower, plays a one-second fade in and out over an up or down gradient background. updateValue
 * and playFlash share the map of last values and the background and animating fields. When the
 * flash ends, it resets those two fields and hides the view again.
 */
package com.cylabex.kumex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.cylabex.kumex.R;

import java.util.HashMap;
import java.util.Map;

public class TradeAnimationView extends View {
    private Map<String, Double> lastValues = new HashMap<>();
    private boolean animating = false;
    /**
     * Neutral background; while it is set, updateValue hides the view instead of flashing.
     */
    private int backgroundRes = R.drawable.selector_darkoverlay_click;

    public TradeAnimationView(Context context) {
        super(context);
    }

    public TradeAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void playFlash() {
        animating = true;
        setBackgroundResource(backgroundRes);
        setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        animation.setDuration(500);
        startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chained from the end of the fade-in: 500ms in, then 500ms out.
                Animation a2 = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
                a2.setDuration(500);
                startAnimation(a2);
                a2.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        backgroundRes = R.drawable.selector_darkoverlay_click;
                        animating = false;
                        setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void updateValue(String code, double value) {
        // The first value for a code sets no direction, so the background keeps whatever it
        // currently holds.
        if (lastValues.get(code) != null) {
            // With 10.0 stored, 10.5 picks the up gradient and 9.5 the down one.
            if (value > lastValues.get(code)) {
                backgroundRes = R.drawable.shape_up_gradient;
            } else if (value < lastValues.get(code)) {
                backgroundRes = R.drawable.shape_down_gradient;
            } else {
                backgroundRes = R.drawable.selector_darkoverlay_click;
            }
        }
        lastValues.put(code, value);

        // A value that arrives while a flash runs, or that brings no change, sets the view to
        // GONE.
        if (backgroundRes == R.drawable.selector_darkoverlay_click || animating) {
            setVisibility(GONE);
        } else {
            playFlash();
        }
    }
}
