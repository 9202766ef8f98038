/*
 * Builds the Content-Disposition, Content-Type and Content-Length header lines for one part of a
 * multipart form-data body.
 */
package ixrerex.core

internal abstract class MultipartHeaders {
    companion object {
        fun buildPartHeaders(name: String, contentType: String, contentLength: Int): Array<String> {
            return arrayOf("Content-Disposition: form-data; name=\"$name\"", "Content-Type: $contentType", "Content-Length: $contentLength")
        }
    }
}
