/*
 * Parcelable base that fixes describeContents to 0, so implementers need not override it.
 */
package com.dravalin.share.parcellable

import android.os.Parcelable

interface KParcelable : Parcelable {
    override fun describeContents(): Int = 0
}
