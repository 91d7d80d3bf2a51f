package network

/**
 * AppUrls of the site at baseUrl; version names the app build whose path configuration the
 * server hands out.
 */
class DefaultAppUrls(baseUrl: String, private val version: String) : AppUrls {

    private val base = baseUrl.trimEnd('/')

    override val root: String = "$base/"

    override fun home(): String = root

    override fun startUrl(): String = root

    override fun forLocation(path: String): String = "$base/${path.trimStart('/')}"

    override fun pathConfigurationUrl(): String = "$base/api/v1/apps/$version/path_configuration.json"
}
