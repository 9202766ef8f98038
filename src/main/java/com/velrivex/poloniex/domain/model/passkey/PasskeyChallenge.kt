/*
 * Holds the passkey challenge data and turns it into JSON option strings, either for registering a
 * new passkey (toCreateJson) or for signing in (toLoginJson). Both methods build the JSON from
 * string templates over the same fields. Each field's text is placed into the output as it is.
 * Neither method changes the object.
 */
package com.velrivex.poloniex.domain.model.passkey

/**
 * 通行密钥挑战实体
 */
data class PasskeyChallenge(
    val challenge: String,
    val user: UserObj,
    val allowCredentials: List<AllowCredential>? = emptyList(),
    val rp: RpObj,
    val loginName: String,
    val passKeyIds: List<String> = emptyList(),
    val timeout: Long?,
    val userVerification: String? = null,
    val authenticatorSelection: AuthenticatorSelection? = null,
    val pubKeyCredParams: List<PubkeyCredParams> = emptyList(),
    val excludeCredentials: List<ExcludeCredentials>? = emptyList(),
) {
    /**
     * 创建创建流程的 JSON
     */
    fun toCreateJson(type:String): String {
        // Builds the registration options. The type argument becomes authenticatorAttachment, and
        // each pubKeyCredParams entry becomes one {type, alg} object, joined by commas. A null
        // timeout falls back to 1800000, and a null excludeCredentials list gives an empty array.
        // The attestation, credProps and resident-key settings are fixed values.
        return """
            {
              "challenge": "$challenge",
              "rp": {
                "name": "${rp.name}",
                "id": "${rp.id}"
              },
              "user": {
                "id": "${user.id}",
                "name": "${user.name}",
                "displayName": "${user.displayName}"
              },
              "pubKeyCredParams": [
              ${pubKeyCredParams.joinToString(",") {
            """
                {
                  "type": "${it.type}",
                  "alg": ${it.alg}
                }
                """.trimIndent()
        }}
              ],
              "timeout": ${timeout ?: 1800000},
              "attestation": "direct",
              "extensions": {
                 "credProps": true     
               },
              "excludeCredentials": [
              ${excludeCredentials?.joinToString(",") {
            """
                {
                  "type": "${it.type}",
                  "id": "${it.id}"
                }
                """.trimIndent()
        } ?: ""}
              ],
              "authenticatorSelection": {
                "authenticatorAttachment": "${type}",
                "requireResidentKey": true,
                "residentKey": "preferred",
                "userVerification": "preferred"
              }
            }
        """.trimIndent()
    }

    /**
     * 转换为登录流程的 JSON 字符串
     */
    fun toLoginJson(): String {
        // Each allowed credential becomes one {type, id, transports} object, with every transport
        // lowercased and quoted, so USB becomes "usb". A null list gives an empty string, which
        // leaves an empty array in the JSON below.
        val allowCredentialsJson = allowCredentials?.joinToString(",") {
            """
                {
                  "type": "${it.type}",
                  "id": "${it.id}",
                  "transports": [${it.transports.joinToString(",") { t -> " \"${t.lowercase()}\" ".trimIndent() }}]
                }
                """.trimIndent()
        } ?: ""

        // The sign-in options take rpId from rp.id only. userVerification is inserted in its
        // string form, and a null timeout falls back to 1800000.
        return """
            {
              "user": {
                "id": "${user.id}",
                "name": "${user.name}",
                "displayName": "${user.displayName}"
              },
              "challenge": "$challenge",
              "allowCredentials": [
              ${allowCredentialsJson}
              ],
              "timeout": ${timeout ?: 1800000},
              "userVerification": "$userVerification",
              "rpId": "${rp.id}"
            }
        """.trimIndent()
    }
}
