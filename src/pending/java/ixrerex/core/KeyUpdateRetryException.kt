/*
 * Exception with a fixed message asking for the call to be re-executed.
 */
package ixrerex.core

class KeyUpdateRetryException : SdkBaseException("keyupdate - re-execute call!")
