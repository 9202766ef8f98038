/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.belbetor.commonui.utils;

public class PasswordStrength {
}
