// Stands in for the identity-verification SDK com.ixrerex.sdk (an outside SDK no registry serves).
package com.ixrerex.sdk.result

/** The outcome of an ID document credential. */
class IxrerexIDResult : IxrerexCredentialResult()
