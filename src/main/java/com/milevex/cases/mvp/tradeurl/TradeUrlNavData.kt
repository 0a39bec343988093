/*
 * Parcelable navigation payload carrying an optional NavigationData that the trade URL flow
 * returns when it finishes.
 */
package com.milevex.cases.mvp.tradeurl

import android.os.Parcel
import android.os.Parcelable
import com.milevex.cases.mvp.base.NavigationData

data class TradeUrlNavData(
        val returnData: NavigationData?
) : NavigationData {

    /**
     * Reads the presence flag that writeToParcel writes first, where 0 means null, so the nested
     * parcelable is read only after a 1. The two methods must keep the same order.
     */
    private constructor(source: Parcel) : this(
            if (source.readInt() != 0)
                source.readParcelable<NavigationData>(NavigationData::class.java.classLoader)
            else null
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (returnData != null) {
            dest.writeInt(1)
            dest.writeParcelable(returnData, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeUrlNavData> = object : Parcelable.Creator<TradeUrlNavData> {
            override fun createFromParcel(source: Parcel): TradeUrlNavData = TradeUrlNavData(source)

            override fun newArray(size: Int): Array<TradeUrlNavData?> = arrayOfNulls(size)
        }
    }
}
