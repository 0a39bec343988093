/*
 * Carries the id of the prize to resend to the trade URL screen and back, as a Parcelable holding
 * a single int.
 */
package com.milevex.cases.mvp.prizes

import android.os.Parcel
import android.os.Parcelable
import com.milevex.cases.mvp.base.NavigationData

data class ToTradeUrlNavData(
    val sendPrizeId: Int
) : NavigationData {
    companion object CREATOR : Parcelable.Creator<ToTradeUrlNavData> {
        override fun createFromParcel(source: Parcel): ToTradeUrlNavData {
            // Reads the single int in the order that writeToParcel writes it.
            return ToTradeUrlNavData(source.readInt())
        }

        override fun newArray(size: Int): Array<ToTradeUrlNavData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sendPrizeId)
    }
}
