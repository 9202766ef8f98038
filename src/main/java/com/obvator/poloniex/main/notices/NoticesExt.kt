package com.obvator.poloniex.main.notices
