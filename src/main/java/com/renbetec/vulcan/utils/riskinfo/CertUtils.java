/*
 * Class with no members; it defines no state or behaviour.
 */
package com.renbetec.vulcan.utils.riskinfo;

public class CertUtils {
}
