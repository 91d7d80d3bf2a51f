package network

/**
 * The web site's addresses the app opens and asks for.
 */
interface AppUrls {
    /** The site's root page, with a trailing slash. */
    val root: String

    /** Where the app goes after signing out. */
    fun home(): String

    /** The first page the app opens. */
    fun startUrl(): String

    /** The full URL of a site path such as "/profile". */
    fun forLocation(path: String): String

    /** The server's copy of the path configuration. */
    fun pathConfigurationUrl(): String
}
