// Stands in for the identity-verification SDK com.ixrerex.sdk (an outside SDK no registry serves).
package com.ixrerex.sdk.result

import java.io.Serializable

/** The outcome of one collected credential. */
open class IxrerexCredentialResult : Serializable
