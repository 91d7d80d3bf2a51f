// Host launcher (Robolectric stands in for the phone): starts the stand-in web site, points the app's base URL at it,
// lets Robolectric create JumpstartApplication and launch MainActivity as the system would, and prints the screen.
// Run it with the README's start command; it is not part of the test suite.
package launcher

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import com.velvotor.androidai.main.MainActivity
import dev.fenlario.core.turbo.util.Background
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val server = StandInServer()
        val baseUrl = server.start()
        System.setProperty("app.baseUrl", baseUrl)
        // The system starts the manifest's providers with the process; Robolectric only on first use.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.velvotor.androidai.androidx-startup")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        show(activity)
        // -Dlauncher.open=/path follows a link of the site, as a user's tap does, and shows the screen again.
        System.getProperty("launcher.open")?.let { path ->
            activity.delegate.currentNavigator!!.route(baseUrl + path)
            show(activity)
        }
        controller.pause().stop().destroy()
        server.shutdown()
    }

    /** Lets the page load and the ads' timers run, then prints the screen and any dialog over it (the app-open ad). */
    private fun show(activity: MainActivity) {
        val deadline = System.currentTimeMillis() + 15_000
        do {
            Background.awaitIdle()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < deadline && findWebPage(activity.window.decorView) == null)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        println("=== screen of ${activity.javaClass.name}")
        dump(activity.window.decorView, "")
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            println("=== dialog over it")
            dump(it.window!!.decorView, "")
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== picture: target/screen.png")
    }

    private fun findWebPage(view: View): String? = when (view) {
        is WebView -> shadowOf(view).lastLoadDataWithBaseURL?.data
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebPage(view.getChildAt(it)) }
        else -> null
    }

    private fun dump(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = when (view) {
            is TextView -> " \"${view.text}\""
            is WebView -> shadowOf(view).lastLoadDataWithBaseURL?.let { " url=${it.baseUrl}\n$indent  page: " + it.data.replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim() } ?: ""
            else -> ""
        }
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewRootForTest) dumpSemantics(view.semanticsOwner.unmergedRootSemanticsNode, "$indent  ")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }

    private fun dumpSemantics(node: SemanticsNode, indent: String) {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        if (!texts.isNullOrEmpty()) println("$indent[compose] $texts")
        node.children.forEach { dumpSemantics(it, indent) }
    }
}
