/*
 * Handles clicks on the OTC fiat list screen. A fixed action code chooses between navigating back
 * and emptying the screen's text field, and the click is then reported to analytics.
 */
package com.obvator.poloniex.main.otc.home.c2c;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.obvator.poloniex.databinding.FragmentOtcFaitListBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 0：返回上一页；其他：清空输入框文字
 */
public final class OtcFiatListClickListener implements View.OnClickListener{
    public final OtcFiatListFragment fragment;
    public final int action;

    public OtcFiatListClickListener(OtcFiatListFragment fragment , int action){

        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch(action){
            case 0:
                // If the fragment has no activity the back step is skipped, but the click is still
                // tracked below.
                ComponentActivity activity = fragment.getActivity();
                if(activity != null){
                    activity.onBackPressed();
                }
                break;
            default:
                ((FragmentOtcFaitListBinding) (fragment.getBinding())).textField.setText("");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
