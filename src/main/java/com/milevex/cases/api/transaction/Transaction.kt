/*
 * Gson-mapped balance transaction with an optional id, localized comment and timestamp, and a
 * signed amount in cents.
 */
package com.milevex.cases.api.transaction

import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.UUID

data class Transaction(
        @SerializedName("id")
        val id: UUID?,

        @SerializedName("localized_comment")
        val comment: String?,

        @SerializedName("amount")
        val amountCents: Int,       // in cents

        @SerializedName("created_at")
        val createdAt: Date?
) {
    /**
     * Float division turns cents into whole units, so -250 gives -2.5.
     */
    val amount get() = amountCents / 100f
}
