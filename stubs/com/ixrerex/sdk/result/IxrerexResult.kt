// Stands in for the identity-verification SDK com.ixrerex.sdk (an outside SDK no registry serves).
package com.ixrerex.sdk.result

import com.ixrerex.sdk.credentials.IxrerexCredentialInfo
import com.ixrerex.sdk.error.IxrerexError
import java.io.Serializable

/**
 * What a verification returns to its caller: on success the credentials and their results, else
 * the error.
 */
class IxrerexResult(
    val accountId: String?,
    val workflowExecutionId: String?,
    val isSuccess: Boolean?,
    val credentialInfos: List<IxrerexCredentialInfo>?,
    private val results: Map<String, IxrerexCredentialResult>,
    val error: IxrerexError?
) : Serializable {

    fun getResult(credentialInfo: IxrerexCredentialInfo): IxrerexCredentialResult? = results[credentialInfo.id]
}
