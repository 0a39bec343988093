/*
 * Parcelable marker for the data passed to screens under the INPUT_NAV_DATA key.
 */
package com.milevex.cases.mvp.base

import com.dravalin.share.parcellable.KParcelable

interface NavigationData : KParcelable
