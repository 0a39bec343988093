/*
 * Carries the screen to open in the helper activity, plus optional data for that screen, flattened
 * into a Parcel so it can travel in an Intent. The private Parcel constructor must read the fields
 * in exactly the order writeToParcel writes them.
 */
package com.milevex.cases.mvp.helper

import android.os.Parcel
import android.os.Parcelable
import com.milevex.cases.mvp.base.NavigationData
import com.milevex.cases.mvp.base.result.NavigationRouter

data class HelperNavData(
    val screen: NavigationRouter.Screen,
    val transitionData: NavigationData?
) : NavigationData {
    private constructor(parcel: Parcel) : this(
        NavigationRouter.Screen.values()[parcel.readInt()],
        if (parcel.readInt() != 0) parcel.readParcelable<NavigationData>(NavigationData::class.java.classLoader) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The screen is stored by ordinal, so reordering the Screen enum changes which screen an
        // existing parcel restores.
        parcel.writeInt(screen.ordinal)
        // A null transitionData is written as the ordinal followed by just the 0 flag, and it is
        // read back as null.
        if (transitionData != null) {
            parcel.writeInt(1)
            parcel.writeParcelable(transitionData, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<HelperNavData> {
        override fun createFromParcel(parcel: Parcel): HelperNavData {
            return HelperNavData(parcel)
        }

        override fun newArray(size: Int): Array<HelperNavData?> {
            return arrayOfNulls(size)
        }
    }
}
