/*
 * Passes a, then b, then cond to b_2.f and returns that int.
 */
package ixrerex.core;

public abstract class ChoiceHelper {
    public static int choose(boolean cond, int a, int b) {
        return androidx.credentials.playservices.controllers.GetRestoreCredential.b_2.f(a, b, cond);
    }
}
