package com.velrivex.poloniex.data.preference.datasource
