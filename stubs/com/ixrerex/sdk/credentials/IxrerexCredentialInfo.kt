// Stands in for the identity-verification SDK com.ixrerex.sdk (an outside SDK no registry serves).
package com.ixrerex.sdk.credentials

import java.io.Serializable

/** One credential (an ID document or a face) that a verification collected. */
class IxrerexCredentialInfo(val id: String) : Serializable
