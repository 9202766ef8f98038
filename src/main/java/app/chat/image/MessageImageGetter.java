package app.chat.image;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Every img tag gets the same null result; its source is never read.
 */
public final class MessageImageGetter implements Html.ImageGetter {
    @Override
    public final Drawable getDrawable(String source) {
        // Inline images in chat messages are not rendered.
        return null;
    }
}
