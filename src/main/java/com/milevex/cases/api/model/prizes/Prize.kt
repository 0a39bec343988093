package com.milevex.cases.api.model.prizes

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * That is prize model
 *
 * @property id The id number of item
 * @property price The price number of item
 * @property name The name of item
 * @property iconUrl The icon url of item
 * @property createdAt The create date time of item
 * @property openedAt The open date time of item
 * @property expiresAt The expire date time of item
 * @property caseStatus The case status enum related to server
 * @property orderStatus The order status enum related to server
 */
data class Prize(
        @SerializedName("id")
        val id: Int,
        @SerializedName("price")
        val price: Float,
        @SerializedName("name")
        val name: String,
        @SerializedName("icon_url")
        val iconUrl: String,
        @SerializedName("created_at")
        val createdAt: Date,
        @SerializedName("order_status")
        var orderStatus: OrderStatus,
        @SerializedName("status")
        var caseStatus: CaseStatus,
        @SerializedName("expires_at")
        val expiresAt: Date,
        @SerializedName("opened_at")
        val openedAt: Date
)
