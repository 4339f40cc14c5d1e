package co.belvirex.app.utils.helpers

/** Wraps HTML from the store (a product description) in a page of the theme's colours, sized for the phone. */
object HtmlHelper {
    fun formatCustomHtml(html: String, backgroundColor: String, textColor: String): String = """
        <html><head><meta name="viewport" content="width=device-width, initial-scale=1">
        <style>body { background-color: $backgroundColor; color: $textColor; margin: 16px; font-family: sans-serif; }
        img, video, iframe { max-width: 100%; height: auto; }</style></head>
        <body>$html</body></html>
    """.trimIndent()
}
