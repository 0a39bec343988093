package com.milevex.cases.mvp.reps.top

import com.milevex.cases.api.giveaway.Giveaway
import com.milevex.cases.api.giveaway.GiveawayItem
import com.milevex.cases.api.giveaway.GiveawayWinner
import com.milevex.cases.api.giveaway.Top
import com.milevex.cases.api.giveaway.TopUser
import com.milevex.cases.api.nettop.NetTop
import com.milevex.cases.api.nettop.NetTopGiveaway
import com.milevex.cases.api.nettop.NetTopUser
import com.milevex.cases.api.net.NetApi
import io.reactivex.Single
import javax.inject.Inject

class TopRepoImpl @Inject constructor(
        private val net: NetApi
): TopRepo {

    override fun fetchTop(): Single<Top> {
        return net.top().map { it.convert() }
    }

    private fun NetTop.convert(): Top {
        val currUserId = currentUser.userId
        val topUserEnabled = top.any { it.userId == currUserId }

        val list = top.toMutableList()
        if (topUserEnabled) {
            // replace the top entry of the current user with a fresh cases count
            val el = list.single { it.userId == currUserId }
            list.remove(el)
            list.add(el.copy(casesCount = currentUser.casesCount))
        } else {
            list.add(currentUser)
        }

        val currentGiveaway: Giveaway? =
                currentGiveaway?.let { toInfo(it, currUserId) }
        val previousGiveaway: Giveaway? =
                previousGiveaway?.let { toInfo(it, currUserId) }

        return Top(
                currentGiveaway,
                previousGiveaway,
                list.map { toEntry(it, currUserId, topUserEnabled) }
        )
    }

    private fun toEntry(it: NetTopUser, currUserId: Int, topUserEnabled: Boolean)
            = TopUser(
                userId = it.userId,
                isCurrUser = currUserId == it.userId,
                isInTop = if (currUserId == it.userId) topUserEnabled else true,
                avatar = it.avatar,
                firstName = it.firstName,
                lastName = it.lastName,
                rankCount = it.rankCount,
                rankRow = it.rankRow,
                casesCount = it.casesCount
            )

    private fun toInfo(giveaway: NetTopGiveaway, currUserId: Int) = Giveaway(
            prize = giveaway.winnerId?.let {
                GiveawayWinner(
                        userId = it,
                        avatar = giveaway.winnerAvatar,
                        name = giveaway.winnerName,
                        isCurrUser = currUserId == it
                )
            },
            item = GiveawayItem(
                    itemName = giveaway.itemName,
                    itemIcon = giveaway.itemIcon,
                    itemPrice = giveaway.itemPrice
            ),
            usersCount = giveaway.usersCount,
            ends = giveaway.ends,
            periodSec = giveaway.periodHours * 60 * 60,
            status = giveaway.status
    )
}
