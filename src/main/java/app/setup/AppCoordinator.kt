package app.setup

/**
 * Sets up the navigation library and its bridge components; see [AppCoordinatorImpl].
 */
interface AppCoordinator {
    fun initialize()
    /**
     * Called again after sign-in, once the session cookie is set.
     */
    fun loadPathConfiguration()
}
