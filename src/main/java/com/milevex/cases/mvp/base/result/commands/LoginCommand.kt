/*
 * Data-free command; ActivityNavigator opens LoginActivity in a fresh task.
 */
package com.milevex.cases.mvp.base.result.commands

class LoginCommand : ru.terrakok.cicerone.commands.Command
