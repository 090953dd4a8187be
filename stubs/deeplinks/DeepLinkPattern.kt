// Stand-in for navigation's NavDeepLink, whose argument names aren't public: a uri pattern with
// {name} placeholders, an action and a mime type.
package deeplinks

class DeepLinkPattern(val uriPattern: String?, val action: String?, val mimeType: String?) {
    /** The names of the pattern's {name} placeholders, in order. */
    fun argumentNames(): List<String> =
        uriPattern?.let { Regex("\\{([^}]+)\\}").findAll(it).map { match -> match.groupValues[1] }.toList() }.orEmpty()
}
