package com.velrivex.poloniex.domain.model

/**
 *修改权限，修改API数据权限，一个API 1次可以修改多个权限
 */
data class EditPermissionBody(
    val permissions: List<PermissionRequestBean>
)
