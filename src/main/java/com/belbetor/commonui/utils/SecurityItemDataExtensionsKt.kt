package com.belbetor.commonui.utils
