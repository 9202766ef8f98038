/*
 * Static helpers: one builds a high-importance notification channel under a fixed ID with the
 * given user-visible name, and the other queries external image media using a Bundle of query
 * arguments. Both rely on API 26 or later.
 */
package retrofit2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

public abstract class b_2 {

    public static NotificationChannel a(String str) {
        return new NotificationChannel("DOWNLOAD_CHANNEL_ID", str, NotificationManager.IMPORTANCE_HIGH);
    }

    public static Cursor b(ContentResolver contentResolver, String[] strArr, Bundle bundle) {
        return contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, bundle, null);
    }
}
