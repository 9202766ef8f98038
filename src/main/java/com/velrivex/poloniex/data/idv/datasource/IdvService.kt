package com.velrivex.poloniex.data.idv.datasource

interface IdvService {

}
