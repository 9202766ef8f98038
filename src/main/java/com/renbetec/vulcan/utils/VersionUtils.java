/*
 * Utility class with no members, state or behaviour of its own.
 */
package com.renbetec.vulcan.utils;

public class VersionUtils {
}
