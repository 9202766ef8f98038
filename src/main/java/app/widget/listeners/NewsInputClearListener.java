/*
 * Handles two buttons of the news input field by branch. 0 runs the open-album action if one is
 * set; any other value clears the attached photo URL. After the switch, each click is reported to
 * the analytics helper.
 */
package app.widget.listeners;

import android.view.View;

import com.obvator.poloniex.widget.NewsInputEditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.functions.Function0;

public final class NewsInputClearListener implements View.OnClickListener {
    public final int branch;
    public final NewsInputEditText text;

    public NewsInputClearListener(NewsInputEditText newsInputEditText, int i) {
        this.branch = i;
        this.text = newsInputEditText;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0: {
                // Read on every click, so later changes to the action apply. A null action leaves
                // only the analytics report.
                Function0 listener = this.text.getOpenAlbumAction();
                if (listener != null) {
                    listener.invoke();
                }
                break;
            }
            default: {
                // reading the static field makes sure the view class is initialised
                int classInit = NewsInputEditText.DEFAULT_VALUE;
                // An empty string is passed here, not null.
                this.text.setPhotoUrl("");
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
