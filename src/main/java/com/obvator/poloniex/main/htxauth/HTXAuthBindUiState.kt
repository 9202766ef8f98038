package com.obvator.poloniex.main.htxauth

/**
 * HTX 第三方登录绑定状态
 */
data class HTXAuthBindUiState(
    val state: String,
    val token: String,
    val redirectUri: String,
    val isLoading: Boolean = false,
    val skip2faEnabled: Boolean,
    val htxAccount: String,
)
