package com.velrivex.poloniex.domain.utils.download

import android.os.Environment

object DownloadUtils{
    init {
        val SDCardRoot = Environment.getExternalStorageDirectory().absolutePath
    }

    val downloads = ArrayList<DownloadInfo>()

    @JvmField
    var cancelled:Boolean=false

    /**
     * DownloadSubscribe writes its files into this folder under external storage.
     */
    val downloadDir = Environment.getExternalStorageDirectory().absolutePath + "/Download/Polo/Apk/"



}
