package com.milevex.cases.mvp.feeds

class FeedsRouter : b.a.a.f() {

  enum class Screen {
    YOUTUBE,
  }

  /**
   * The enum name is used as the screen key. FeedsNavigator turns it back with Screen.valueOf.
   */
  fun navigateToScreen(screen: Screen, data: Any?) {
    a(screen.toString(), data)
  }

}
