package app.components

import android.view.Menu
import android.view.MenuItem
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.navigation.fragments.FenlarioWebFragment

/**
 * Puts a native item with [title] on the toolbar of the delegate's web screen, replacing the one
 * with the same [itemId]; null when the screen has no toolbar.
 */
internal fun BridgeDelegate.addToolbarItem(itemId: Int, title: String, onClick: () -> Boolean): MenuItem? {
    // Null when the fragment is not a FenlarioWebFragment or has no toolbar.
    val menu = (destination.fragment as? FenlarioWebFragment)?.toolbarForNavigation()?.menu ?: return null
    // Removing first keeps one item per id; a missing id is ignored by Menu.
    menu.removeItem(itemId)
    // The highest order puts the item at the end, after the screen's own items.
    return menu.add(Menu.NONE, itemId, 999, title).apply {
        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        setOnMenuItemClickListener { onClick() }
    }
}
