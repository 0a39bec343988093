/*
 * Fetches the ranking from the network API and maps the raw response into the app's Top model. The
 * conversion puts the current user into the user list and records whether they were already
 * ranked. It also maps the current and previous giveaways, marking whether each winner is the
 * current user.
 */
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
        return net.getTopCases().map { it.convert() }
    }

    private fun NetTop.convert(): Top {
        // A null currUser or users makes the !! throw inside map, so the Single fails with that
        // exception.
        val currUserId = currUser!!.id
        val topUserEnabled = users!!.any { it.id == currUserId }

        val list = users.toMutableList()
        if (topUserEnabled) {
            // replace the top entry of the current user with a fresh cases count
            val el = list.single { it.id == currUserId }
            // Removing and re-adding moves the current user's entry to the end; it ends up last
            // whether replaced or appended.
            list.remove(el)
            list.add(el.copy(casesCount = currUser.casesCount))
        } else {
            list.add(currUser)
        }

        val currentGiveaway: Giveaway? =
                currGiveaway?.let { toInfo(it, currUserId) }
        val previousGiveaway: Giveaway? =
                prevGiveaway?.let { toInfo(it, currUserId) }

        return Top(
                currentGiveaway,
                previousGiveaway,
                list.map { toEntry(it, currUserId, topUserEnabled) }
        )
    }

    private fun toEntry(user: NetTopUser, currUserId: Int, topUserEnabled: Boolean)
            = TopUser(
                id = user.id,
                isCurrUser = currUserId == user.id,
                isInTop = if (currUserId == user.id) topUserEnabled else true,
                avatar = user.avatar,
                firstName = user.firstName,
                lastName = user.lastName,
                rankCount = user.rankCount,
                rankRow = user.rankRow,
                casesCount = user.casesCount
            )

    private fun toInfo(giveaway: NetTopGiveaway, currUserId: Int) = Giveaway(
            winner = giveaway.winnerId?.let {
                GiveawayWinner(
                        id = it,
                        avatar = giveaway.winnerAvatar,
                        name = giveaway.winnerName,
                        isCurrentUser = currUserId == it
                )
            },
            item = GiveawayItem(
                    name = giveaway.itemName!!,
                    icon = giveaway.itemIcon!!,
                    price = giveaway.itemPrice
            ),
            usersCount = giveaway.usersCount,
            ends = giveaway.ends!!,
            periodSec = giveaway.periodHours * 60 * 60,
            status = giveaway.status!!
    )
}
