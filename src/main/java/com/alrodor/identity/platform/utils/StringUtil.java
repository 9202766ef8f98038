/*
 * Joins the non-null elements of a list into one comma-separated string, giving "" for a null or
 * empty list.
 */
package com.alrodor.identity.platform.utils;

import java.util.List;

/**
 * The type String util.
 */
public class StringUtil {

    /**
     * Join string.
     *
     * @param list the list
     * @return the string
     */
    public static String join(List list) {
        if (list == null || list.isEmpty()) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();

            for (Object e : list) {
                if (e != null) {
                    sb.append(e.toString()).append(",");
                }
            }
            // Only the trailing comma appended after the last element is cut, so [a, null, b]
            // gives "a,b"; an all-null list finds no comma and returns "".
            int end = sb.lastIndexOf(",");
            if (-1 != end) {
                sb.delete(end, sb.length());
            }
            return sb.toString();
        }
    }
}
