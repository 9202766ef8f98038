// Stands in for the identity-verification SDK com.ixrerex.sdk (an outside SDK no registry serves).
package com.ixrerex.sdk.error

import java.io.Serializable

/** Why a verification did not succeed: the SDK's error code and its text. */
class IxrerexError(val code: String?, val message: String?) : Serializable
