/*
 * Uses the Screen name as the navigation key, which FeedsNavigator turns back into a Screen with
 * valueOf.
 */
package com.milevex.cases.mvp.feeds

class FeedsRouter : ru.terrakok.cicerone.Router() {

  enum class Screen {
    YOUTUBE,
  }

  fun navigateToScreen(screen: Screen, data: Any?) {
    navigateTo(screen.toString(), data)
  }

}
