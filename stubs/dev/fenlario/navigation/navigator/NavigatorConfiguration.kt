// Stand-in for the web-navigation library dev.fenlario (not served anywhere): what one navigator host shows first.
package dev.fenlario.navigation.navigator

data class NavigatorConfiguration(
    val name: String,
    val startLocation: String,
    val navigatorHostId: Int,
)
