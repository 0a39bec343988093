/*
 * Parcelable navigation data that carries an optional case type to play screens.
 */
package com.milevex.cases.mvp.play

import android.os.Parcel
import android.os.Parcelable
import com.milevex.cases.mvp.base.NavigationData

data class PlayNavData(val caseType: String?) : NavigationData {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PlayNavData> = object : Parcelable.Creator<PlayNavData> {
            override fun createFromParcel(source: Parcel): PlayNavData = PlayNavData(source)

            override fun newArray(size: Int): Array<PlayNavData?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the single string that writeToParcel writes; a null case type survives the round trip.
     */
    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(caseType)
    }

}
