/*
 * Pot play view contract; it adds no members to the shared play view.
 */
package com.milevex.cases.mvp.play.pot

import com.milevex.cases.mvp.play.base.BasePlayView

interface PotPlayView : BasePlayView {

}
