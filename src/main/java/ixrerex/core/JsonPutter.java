/*
 * Writes one labelled sensor item into a JSONObject under its label, and chooses the stored shape
 * by list size.
 */
package ixrerex.core;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonPutter {
    public static final void putField(JSONObject json, ListSensorDataItem value) throws JSONException {
        Object obj;
        String str = value.getLabel();
        List list = value.getList();
        // A list of two or more entries becomes a JSONArray. A single entry is stored bare, and an
        // empty list stores an empty string, so there is always a value under the label.
        if (list.size() > 1) {
            obj = new JSONArray(list);
        } else {
            Object w = CollectionsKt.firstOrNull(list);
            if (w == null) {
                w = "";
            }
            obj = w;
        }
        json.put(str, obj);
    }
}
