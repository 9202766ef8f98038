/*
 * Declares an empty repository interface for notices data, with no members.
 */
package com.velrivex.poloniex.domain.notices.datasource

interface NoticesRepository
