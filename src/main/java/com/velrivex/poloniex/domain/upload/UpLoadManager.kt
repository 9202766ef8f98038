/*
 * Each upload first asks NewTradeSystemRepository for the upload details, then hands the file to
 * send, which makes one blocking OkHttp call on the io scheduler; the URL from the repository's
 * answer is emitted only after the storage accepts the file.
 */
package com.velrivex.poloniex.domain.upload

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException
import javax.inject.Inject

/**
 * Uploads files to the storage the server signs for: the signed upload (OTC images) posts the
 * sign's fields with the file and emits the preview URL; the token upload (support files) puts
 * the file with the token's content type and emits the file URL.
 */
class UpLoadManager @Inject constructor(
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val okHttpClient: OkHttpClient
) {

    fun uploadFile(path: String, type: String): Observable<String> {
        val file = File(path)
        // The request names the local file's name; an empty content type goes to send, so the file
        // part carries no media type.
        return newTradeSystemRepository.getMarketChart(file.name, type)
            .flatMap { sign -> send(sign.url, "", sign.fields, file).map { sign.previewUrl } }
    }

    fun uploadImage(path: String, type: String): Observable<String> = uploadFile(path, type)

    fun uploadFile(path: String, fileName: String, mimeType: String): Observable<String> =
        newTradeSystemRepository.getSettlementRecords(fileName, mimeType)
            .flatMap { token ->
                send(token.uploadUrl, token.contentType, emptyMap(), File(path)).map { token.fileUrl }
            }

    fun upload(path: String, fileName: String, mimeType: String): Observable<String> =
        uploadFile(path, fileName, mimeType)

    /**
     * fromCallable defers the call, so nothing is sent until something subscribes, and each new
     * subscription sends the file again.
     */
    private fun send(url: String, contentType: String, fields: Map<String, String>, file: File): Observable<Unit> =
        Observable.fromCallable {
            val fileBody = file.asRequestBody(contentType.toMediaTypeOrNull())
            // An empty field map selects a raw PUT of the file body, the path the token upload
            // takes; any fields switch to a multipart form POST.
            val request = if (fields.isEmpty()) {
                Request.Builder().url(url).put(fileBody).build()
            } else {
                val form = MultipartBody.Builder().setType(MultipartBody.FORM)
                fields.forEach { (name, value) -> form.addFormDataPart(name, value) }
                form.addFormDataPart("file", file.name, fileBody)
                Request.Builder().url(url).post(form.build()).build()
            }
            // use closes the response; any non-2xx code throws IOException, which reaches
            // subscribers as onError, so no URL is emitted.
            okHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Upload failed: HTTP ${response.code}")
            }
        }.subscribeOn(Schedulers.io())
}
