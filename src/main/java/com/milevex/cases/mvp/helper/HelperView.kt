/*
 * Marker view for the helper screen, adding nothing to BaseView.
 */
package com.milevex.cases.mvp.helper

import com.milevex.cases.mvp.base.BaseView

interface HelperView : BaseView
