/*
 * Binds the domain NoticesRepository to a NoticesService passed through the constructor.
 */
package com.velrivex.poloniex.data.notices

import com.velrivex.poloniex.data.notices.datasource.NoticesService
import com.velrivex.poloniex.domain.notices.datasource.NoticesRepository

class DataNoticesRepository(
    private val noticesService: NoticesService
) : NoticesRepository {
}
