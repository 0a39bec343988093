package com.dravalin.share.api.client

import com.google.gson.annotations.SerializedName

/**
 * Error body of a non-2xx reply: {"code": ..., "message": ...}.
 */
class ErrorResponse(
    @SerializedName("code") val code: String,
    @SerializedName("message") val message: String?
)
