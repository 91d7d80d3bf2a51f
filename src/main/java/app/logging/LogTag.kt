package app.logging

/**
 * Log tags in logcat's style: the simple name of the outermost class of the source.
 */
object LogTag {

    fun of(any: Any): String {
        // A Class passed in is named for itself, not as java.lang.Class.
        val name = (any as? Class<*>)?.name ?: any.javaClass.name
        // "app.main.Foo$Bar" becomes "Foo": package and nested parts are dropped.
        return name.substringAfterLast('.').substringBefore('$')
    }
}
