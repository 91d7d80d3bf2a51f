// Stand-in for the web-navigation library dev.fenlario (not served anywhere): the path configuration.
package dev.fenlario.core.turbo.config

import android.content.Context
import android.util.Log
import dev.fenlario.core.turbo.util.Background
import java.io.IOException
import java.net.URI
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Request

/**
 * Rules read from JSON of the form
 * `{"rules": [{"patterns": ["/new$"], "properties": {"uri": "fenlario://fragment/web/modal", "context": "modal"}}]}`.
 * Every rule with a pattern found in the location's path applies, in order; a later rule's
 * properties override an earlier one's.
 */
class PathConfiguration {
    data class Location(
        val assetFilePath: String? = null,
        val remoteFileUrl: String? = null,
    )

    data class LoaderOptions(
        val httpHeaders: Map<String, String> = emptyMap(),
    )

    private class Rule(val patterns: List<Regex>, val properties: Map<String, String>)

    @Volatile
    private var rules: List<Rule> = emptyList()

    /**
     * Reads the bundled asset at once, then fetches the server's copy with the given headers in
     * the background (see [Background]); a copy that arrives and parses replaces the rules.
     */
    fun load(context: Context, location: Location, options: LoaderOptions = LoaderOptions()) {
        location.assetFilePath?.let { path ->
            try {
                rules = parse(context.assets.open(path).bufferedReader().use { it.readText() })
            } catch (e: Exception) {
                Log.w(TAG, "Path configuration asset $path not loaded", e)
            }
        }
        val remoteUrl = location.remoteFileUrl ?: return
        Background.run {
            try {
                val request = Request.Builder().url(remoteUrl)
                    .apply { options.httpHeaders.forEach { (name, value) -> header(name, value) } }
                    .build()
                Background.httpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    rules = parse(response.body?.string().orEmpty())
                }
            } catch (e: Exception) {
                Log.w(TAG, "Remote path configuration $remoteUrl not loaded", e)
            }
        }
    }

    /** The merged properties of the rules matching [location] (a URL or a path). */
    fun properties(location: String): PathConfigurationProperties {
        val path = try {
            URI(location).rawPath ?: location
        } catch (e: Exception) {
            location
        }
        val merged = mutableMapOf<String, String>()
        rules.filter { rule -> rule.patterns.any { it.containsMatchIn(path) } }
            .forEach { merged.putAll(it.properties) }
        return PathConfigurationProperties(merged)
    }

    private fun parse(json: String): List<Rule> {
        val root = Json.parseToJsonElement(json).jsonObject
        return root["rules"]?.jsonArray.orEmpty().map { element ->
            val rule = element.jsonObject
            Rule(
                patterns = rule["patterns"]?.jsonArray.orEmpty().map { Regex(it.jsonPrimitive.content) },
                properties = rule["properties"]?.jsonObject.orEmpty()
                    .filterValues { it is JsonPrimitive }
                    .mapValues { it.value.jsonPrimitive.content },
            )
        }
    }

    private companion object {
        const val TAG = "PathConfiguration"
    }
}

class PathConfigurationProperties(private val values: Map<String, String>) {
    /** The deep-link uri of the destination (`FenlarioDestinationDeepLink`). */
    val uri: String? get() = values["uri"]

    /** `default` or `modal`. */
    val context: String get() = values["context"] ?: "default"

    /** `default`, `replace` (replaces the current page) or `none` (no navigation). */
    val presentation: String get() = values["presentation"] ?: "default"
}
