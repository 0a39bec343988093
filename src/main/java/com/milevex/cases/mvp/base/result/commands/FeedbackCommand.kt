/*
 * Data-free command; ActivityNavigator answers it by opening the feedback link.
 */
package com.milevex.cases.mvp.base.result.commands

class FeedbackCommand : ru.terrakok.cicerone.commands.Command
