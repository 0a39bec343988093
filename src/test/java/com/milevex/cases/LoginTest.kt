package com.milevex.cases

import org.junit.Assert.assertTrue
import org.junit.Test

class LoginTest : AppTest() {

    @Test
    fun startSendsToLoginAndGoogleLoginReachesMain() {
        val main = loginWithGoogle()
        assertTrue(!main.isFinishing)
    }
}
