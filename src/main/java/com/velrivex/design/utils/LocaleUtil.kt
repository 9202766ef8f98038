package com.velrivex.design.utils
