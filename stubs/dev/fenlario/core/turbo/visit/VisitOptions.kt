// Stand-in for the web-navigation library dev.fenlario (not served anywhere): how a location is routed.
package dev.fenlario.core.turbo.visit

data class VisitOptions(
    val action: VisitAction = VisitAction.ADVANCE,
)

/** ADVANCE pushes the new page; REPLACE takes the current page's place; RESTORE acts as ADVANCE. */
enum class VisitAction {
    ADVANCE,
    REPLACE,
    RESTORE,
}
