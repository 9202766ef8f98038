package com.velrivex.poloniex.data.notices.datasource

/**
 * Service dependency that DataNoticesRepository is constructed with.
 */
interface NoticesService {
}
