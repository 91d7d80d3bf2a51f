// Stand-in for the web-navigation library dev.fenlario (not served anywhere): how a component is made for a name.
package dev.fenlario.core.bridge

class BridgeComponentFactory(
    val name: String,
    val factory: (String, BridgeDelegate) -> BridgeComponent,
)
