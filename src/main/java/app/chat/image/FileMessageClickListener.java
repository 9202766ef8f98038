package app.chat.image;

import android.view.View;

import com.velrivex.poloniex.domain.model.FileBean;
import com.obvator.poloniex.main.me.cs.adapter.MessageChatAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Click handler for a file message. Both branches make the same calls, so variant changes nothing
 * about behaviour.
 */
public final class FileMessageClickListener implements View.OnClickListener {
    // 0 for the left file message holder, anything else for the right one.
    public final int variant;

    public final MessageChatAdapter adapter;

    public final FileBean file;

    public FileMessageClickListener(MessageChatAdapter adapter, FileBean file, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0:
                {
                    // The file handling runs before the analytics hook, so a click is tracked only
                    // if openFile returns normally.
                    MessageChatAdapter.Companion.openFile(adapter, file);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            default:
                {
                    MessageChatAdapter.Companion.openFile(adapter, file);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
        }
    }
}
