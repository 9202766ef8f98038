/*
 * Joins two strings with +, so a null argument appears as the text "null".
 */
package ixrerex.core;

public abstract class StringConcat {
    public static String concat(String first, String second) {
        return first + second;
    }
}
