/*
 * Outcomes of the HTX binding flow: three navigations, each carrying the state, token and
 * redirectUri of the authorization, and an error message to show.
 */
package com.obvator.poloniex.main.htxauth

sealed class HTXAuthBindEvent {

    /**
     * 跳转到创建绑定界面
     */
    data class NavigateToCreateAccountBind(
        val state: String,
        val token: String,
        val redirectUri: String,
        val email: String? = null,
        val phone: String? = null,
        val skip2faEnabled: Boolean,
    ) : HTXAuthBindEvent()

    /**
     * Carries the HTX account to log in with; unlike the other navigation events it has no
     * optional email or phone fields.
     */
    data class NavigateToNewLogin(
        val state: String,
        val token: String,
        val redirectUri: String,
        val htxAccount: String,
    ) : HTXAuthBindEvent()

    /**
     * 跳转到绑定其他账户
     */
    data class NavigateToBindOtherAccount(
        val state: String,
        val token: String,
        val redirectUri: String,
        val apiEmail: String? = null,
        val apiPhone: String? = null,
        val htxAccount: String,
    ) : HTXAuthBindEvent()

    /**
     * 提示错误
     */
    data class ShowError(
        val message: String,
    ) : HTXAuthBindEvent()
}
