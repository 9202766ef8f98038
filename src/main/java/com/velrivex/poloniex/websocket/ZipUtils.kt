package com.velrivex.poloniex.websocket

import kotlin.text.Charsets
import okio.Buffer
import okio.ByteString
import okio.GzipSource
import okio.buffer

object ZipUtils {

    // Gunzips the bytes; if they are not gzip data, reads them as plain UTF-8.
    fun ByteString.decompressToString() : String{
        try {
            Buffer().write(this).let { bf ->
                return GzipSource(bf).buffer().readUtf8()
            }
        }catch (e : Exception){
            // Any exception, including truncated gzip, falls back to decoding all bytes as UTF-8.
            return toByteArray().toString(Charsets.UTF_8)
        }
    }
}
