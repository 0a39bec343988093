/*
 * Pairs a Prize with the number of seconds allowed to accept its trade, and compares and hashes
 * both values.
 */
package com.milevex.cases.api.model.prizes

class SendPrizeResult(
        val timeToAcceptTradeSec: Int,
        val item: Prize
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendPrizeResult) return false

        if (timeToAcceptTradeSec != other.timeToAcceptTradeSec) return false
        if (item != other.item) return false

        return true
    }

    /**
     * Starts from the seconds value, so 60 seconds gives 60 * 31 + item.hashCode().
     */
    override fun hashCode(): Int {
        var result = timeToAcceptTradeSec
        result = 31 * result + item.hashCode()
        return result
    }

    override fun toString(): String {
        return "SendPrizeResult(timeToAcceptTradeSec=$timeToAcceptTradeSec, item=$item)"
    }
}
