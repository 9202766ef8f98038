package com.obvator.poloniex.main.activity.cm.filter
