package com.milevex.cases.api.model.prizes

import com.google.gson.annotations.SerializedName

/**
 * That is enum of server's prize status
 */
enum class CaseStatus {

    /**
     * Case is closed. It means that case just bought and doesn't opened
     */
    @SerializedName("closed")
    CLOSED,

    /**
     * Case was opened and it's opening process finished
     */
    @SerializedName("opened")
    OPENED,

    /**
     * Case process finished
     */
    @SerializedName("finished")
    FINISHED,

    /**
     * Case was expired
     */
    @SerializedName("expired")
    EXPIRED,

    /** Invalid value **/
    @SerializedName("unknown")
    UNKNOWN
}
