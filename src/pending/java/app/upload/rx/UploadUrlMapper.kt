/*
 * Turns an upload descriptor into an Observable whose subscription is handled by a b_2 built from
 * uploadType, a target URL, a content type, form fields and uploadManager. A switchValue of 0
 * expects an UpLoadSignBean, and any other value expects an UploadTokenBean; each path records a
 * URL in ref.
 */
package app.upload.rx

import com.velrivex.poloniex.domain.model.UpLoadSignBean
import com.velrivex.poloniex.domain.model.UploadTokenBean
import com.velrivex.poloniex.domain.upload.UpLoadManager
import io.reactivex.Observable
import kotlin.jvm.internal.Ref

class UploadUrlMapper(
    val ref: Ref.ObjectRef<String>,
    val uploadManager: UpLoadManager,
    val uploadType: String,
    val switchValue: Int
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (switchValue) {
            0 -> {
                val uploadInfo = it as UpLoadSignBean
                // Written before the Observable exists, so anyone sharing ref sees previewUrl even
                // if the result is never subscribed.
                ref.element = uploadInfo.previewUrl
                val fields = uploadInfo.fields
                val url = uploadInfo.url
                return Observable.create(
                    com.google.firebase.remoteconfig.internal.b_2(uploadType, url, "", fields, uploadManager)
                )
            }
            else -> {
                val uploadInfo = it as UploadTokenBean
                ref.element = uploadInfo.fileUrl
                // Token uploads carry no form fields, while the sign path instead passes an empty
                // content type.
                val fields = emptyMap<Any?, Any?>()
                val uploadUrl = uploadInfo.uploadUrl
                val contentType = uploadInfo.contentType
                return Observable.create(
                    com.google.firebase.remoteconfig.internal.b_2(
                        uploadType,
                        uploadUrl,
                        contentType,
                        fields,
                        uploadManager
                    )
                )
            }
        }
    }
}
