package app.hilt.web

import dev.fenlario.navigation.destinations.FenlarioDestinationDeepLink

/**
 * The profile's web screen: a [WebFragment] injected through [HiltWebFragmentBase] (the
 * `SecondaryWebFragment` of the app's component).
 */
@FenlarioDestinationDeepLink(uri = "fenlario://fragment/web/profile")
class ProfileFragment : HiltWebFragmentBase()
