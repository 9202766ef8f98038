package ixrerex.core;

public abstract class StringConcat {
    /**
     * Both strings are passed on in the order given.
     */
    public static String concat(String str, String str2) {
        return str + str2;
    }
}
