package com.milevex.cases.mvp.base.result.commands

/**
 * Carries no data; the navigator opens the feedback_link string resource.
 */
class FeedbackCommand : b.a.a.b.c
