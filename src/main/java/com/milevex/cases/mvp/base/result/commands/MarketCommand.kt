/*
 * Market request; a null pkg means the app's own package.
 */
package com.milevex.cases.mvp.base.result.commands

data class MarketCommand(val pkg: String? = null) : ru.terrakok.cicerone.commands.Command
