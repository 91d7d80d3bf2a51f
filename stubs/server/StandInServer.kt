// Stand-in for the web site and its API (the real site cannot be had here): a small HTTP server on 127.0.0.1 built on OkHttp's MockWebServer Dispatcher.
package server

import java.io.File
import java.net.InetAddress
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * The site the app opens: HTML pages, the path configuration, and the API of remote.UserDataSource
 * (`/api/v1/auth`, `/api/v1/notification_tokens`, `/api/v1/apps/{id}/navigation_tabs.json`). Every
 * answer is computed from the request: sessions are made by signing in with a known user and
 * ended by signing out; push tokens are kept per session.
 */
class StandInServer(
    private val pathConfigurationFile: File = File("src/main/assets/json/configuration.json")
) {
    private val server = MockWebServer()
    private val random = SecureRandom()

    /** Known users: email to password. */
    private val users = mapOf(KNOWN_EMAIL to KNOWN_PASSWORD)

    /** Live sessions: session id to the signed-in email. */
    private val sessions = ConcurrentHashMap<String, String>()

    /** Push tokens registered by each live session. */
    private val sessionTokens = ConcurrentHashMap<String, MutableList<String>>()

    /** Starts on a free port of 127.0.0.1 and returns the base URL, without a trailing slash. */
    fun start(): String {
        server.dispatcher = SiteDispatcher()
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return "http://127.0.0.1:${server.port}"
    }

    fun shutdown() {
        server.shutdown()
    }

    /** The push tokens of every live session. */
    fun tokens(): List<String> = sessionTokens.values.flatMap { synchronized(it) { it.toList() } }

    /** How many sessions are signed in. */
    fun sessionCount(): Int = sessions.size

    private inner class SiteDispatcher : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl ?: return html(400, "Bad request", "<p>No URL.</p>")
            val path = url.encodedPath
            val sessionId = sessionIdOf(request)
            val method = request.method ?: "GET"
            return when {
                path.startsWith("/api/") -> api(method, path, request, sessionId)
                method != "GET" -> html(405, "Method not allowed", "<p>$method is not allowed on ${escape(path)}.</p>")
                else -> page(path, url.queryParameter("component"), url.queryParameter("event"), sessionId)
            }
        }
    }

    // Pages

    private fun page(path: String, component: String?, event: String?, sessionId: String?): MockResponse {
        val email = sessionId?.let { sessions[it] }
        val status = STATUS_PATH.matchEntire(path)?.groupValues?.get(1)?.toInt()
        return when {
            path == "/" -> html(200, "Home", buildString {
                append(if (email != null) "<p id=\"signed-in\">Signed in as ${escape(email)}</p>" else "<p id=\"signed-out\">You are not signed in.</p>")
                append("<ul>")
                append("<li><a href=\"/about\">About</a></li>")
                append("<li><a href=\"/profile\">Profile</a></li>")
                append("<li><a href=\"/status/404\">A missing page</a></li>")
                append("<li><a href=\"/status/500\">A failing page</a></li>")
                if (email == null) append("<li><a href=\"$SIGN_IN_PATH\">Sign in</a></li>")
                append("</ul>")
                if (email != null) append(bridgeButton("sign-out", "signOut", "Sign out"))
            })
            path == "/about" -> html(200, "About", "<p>A page of the stand-in site. <a href=\"/\">Home</a></p>")
            path == "/profile" -> if (email != null) {
                html(200, "Profile", "<p>Email: ${escape(email)}</p>" + bridgeButton("sign-out", "signOut", "Sign out"))
            } else {
                html(401, "Not signed in", "<p>Sign in to see your profile.</p>")
            }
            path == SIGN_IN_PATH -> html(200, "Sign in", "<p>Sign in with the app's sign-in screen.</p>")
            path == "/users/password/new" -> html(200, "Forgot your password?", "<p>We will send you a link by email.</p>")
            path == "/bridge" && component != null && event != null ->
                html(200, "Bridge", bridgeButton(component, event, "${escape(component)}: ${escape(event)}"))
            status != null && status in 200..599 -> html(status, "Status $status", "<p>This page answered $status.</p>")
            else -> html(404, "Not found", "<p>No page at ${escape(path)}.</p>")
        }
    }

    /** A button that sends a bridge message to the native component, as the site's pages do. */
    private fun bridgeButton(component: String, event: String, label: String): String {
        val message = buildJsonObject {
            put("id", "1")
            put("component", component)
            put("event", event)
            put("data", JsonObject(emptyMap()))
        }.toString()
        return "<button id=\"bridge-${escape(component)}\" onclick='FenlarioNative.postMessage(${escape(Json.encodeToString(JsonPrimitive.serializer(), JsonPrimitive(message)))})'>$label</button>"
    }

    private fun html(status: Int, title: String, body: String): MockResponse = MockResponse()
        .setResponseCode(status)
        .setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<!DOCTYPE html><html><head><title>${escape(title)}</title></head><body><h1>${escape(title)}</h1>$body</body></html>")

    // API

    private fun api(method: String, path: String, request: RecordedRequest, sessionId: String?): MockResponse {
        val appPath = APP_PATH.matchEntire(path)
        return when {
            path == "/api/v1/auth" && method == "POST" -> signIn(request)
            path == "/api/v1/auth" && method == "DELETE" -> signOut(sessionId)
            path == "/api/v1/notification_tokens" && method == "POST" -> addToken(request, sessionId)
            appPath != null && method == "GET" && appPath.groupValues[2] == "path_configuration.json" -> pathConfiguration()
            appPath != null && method == "GET" && appPath.groupValues[2] == "navigation_tabs.json" -> navigationTabs(sessionId)
            else -> error(404, "No API endpoint for $method $path")
        }
    }

    private fun signIn(request: RecordedRequest): MockResponse {
        val body = readJson(request) ?: return error(400, "The request body must be a JSON object.")
        val email = body.string("email").trim()
        val password = body.string("password")
        val knownPassword = users[email]

        if (knownPassword != null && knownPassword == password) {
            val sessionId = newSessionId()
            sessions[sessionId] = email
            return MockResponse()
                .setResponseCode(200)
                .setHeader("Content-Type", "application/json")
                .addHeader("Set-Cookie", "$SESSION_COOKIE=$sessionId; Path=/; HttpOnly")
                .setBody(buildJsonObject { put("email", email) }.toString())
        }

        val emailErrors = when {
            email.isEmpty() -> listOf("can't be blank")
            !email.contains('@') -> listOf("is invalid")
            knownPassword == null -> listOf("is not registered")
            else -> emptyList()
        }
        val passwordErrors = when {
            password.isEmpty() -> listOf("can't be blank")
            knownPassword != null -> listOf("is incorrect")
            else -> emptyList()
        }
        return error(
            422,
            "Invalid email or password.",
            mapOf("email" to emailErrors, "password" to passwordErrors).filterValues { it.isNotEmpty() }
        )
    }

    private fun signOut(sessionId: String?): MockResponse {
        if (sessionId == null || sessions.remove(sessionId) == null) return error(401, "You are not signed in.")
        sessionTokens.remove(sessionId)
        return MockResponse()
            .setResponseCode(200)
            .setHeader("Content-Type", "application/json")
            .addHeader("Set-Cookie", "$SESSION_COOKIE=; Path=/; Max-Age=0; Expires=Thu, 01 Jan 1970 00:00:00 GMT")
            .setBody("{}")
    }

    private fun addToken(request: RecordedRequest, sessionId: String?): MockResponse {
        if (sessionId == null || !sessions.containsKey(sessionId)) return error(401, "You are not signed in.")
        val body = readJson(request) ?: return error(400, "The request body must be a JSON object.")
        val token = body.string("token").trim()
        if (token.isEmpty()) return error(422, "The token was not saved.", mapOf("token" to listOf("can't be blank")))
        val tokens = sessionTokens.getOrPut(sessionId) { mutableListOf() }
        synchronized(tokens) { if (token !in tokens) tokens.add(token) }
        return json(201, buildJsonObject { put("token", token); put("platform", body.string("platform")) }.toString())
    }

    private fun pathConfiguration(): MockResponse {
        if (!pathConfigurationFile.isFile) return error(404, "No path configuration at ${pathConfigurationFile.path}.")
        return json(200, pathConfigurationFile.readText())
    }

    private fun navigationTabs(sessionId: String?): MockResponse {
        val signedIn = sessionId != null && sessions.containsKey(sessionId)
        val tabs = buildJsonArray {
            add(tab("Home", "/", "home"))
            add(tab("About", "/about", "info"))
            if (signedIn) add(tab("Profile", "/profile", "person"))
        }
        return json(200, tabs.toString())
    }

    private fun tab(title: String, path: String, icon: String) = buildJsonObject {
        put("title", title)
        put("path", path)
        put("icon", icon)
    }

    // Helpers

    private fun error(status: Int, message: String, errors: Map<String, List<String>> = emptyMap()): MockResponse =
        json(status, buildJsonObject {
            put("error", message)
            put("errors", JsonObject(errors.mapValues { (_, list) -> JsonArray(list.map { JsonPrimitive(it) }) }))
        }.toString())

    private fun json(status: Int, body: String): MockResponse = MockResponse()
        .setResponseCode(status)
        .setHeader("Content-Type", "application/json")
        .setBody(body)

    private fun readJson(request: RecordedRequest): JsonObject? =
        try {
            Json.parseToJsonElement(request.body.readUtf8()).jsonObject
        } catch (e: Exception) {
            null
        }

    private fun JsonObject.string(name: String): String =
        (this[name] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: ""

    private fun sessionIdOf(request: RecordedRequest): String? =
        request.getHeader("Cookie")
            ?.split(';')
            ?.map { it.trim() }
            ?.firstOrNull { it.startsWith("$SESSION_COOKIE=") }
            ?.substringAfter('=')
            ?.takeIf { it.isNotEmpty() && sessions.containsKey(it) }

    private fun newSessionId(): String {
        val bytes = ByteArray(16)
        random.nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private fun escape(text: String): String = text
        .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\"", "&quot;").replace("'", "&#39;")

    companion object {
        const val KNOWN_EMAIL = "user@example.com"
        const val KNOWN_PASSWORD = "secret"
        const val SESSION_COOKIE = "_site_session"
        const val SIGN_IN_PATH = "/users/sign_in"
        private val STATUS_PATH = Regex("/status/(\\d{3})")
        private val APP_PATH = Regex("/api/v1/apps/([^/]+)/([^/]+)")
    }
}
