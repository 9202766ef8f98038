/*
 * Exposes fixed CMS identifiers as a single string.
 */
package com.velrivex.poloniex.domain.constant

object CmsConstant{
    /**
     * Joined in listed order with bare commas and no spaces, so the result has no trailing comma.
     */
    val cmsIds = listOf("03d8554b-a81c-4327-8bf7-cb3c83691d48",
                 "767095a9-a1d2-4484-9912-ad6740cff7b5",
                 "8673ac83-9409-46db-8251-cc0a0ef6956b",
                 "db00e302-6b74-46ff-96a2-c7e6567bbbec",
                 "eccf54d1-10f2-477b-8e4c-9603e2783bdf",
                 "bdcb78b4-cdf2-4790-b808-9b352bed04ec",
                 "d3c2a657-439d-4fd1-a6be-a1eb2b39bf34",
            ).joinToString(separator = ",")
}
