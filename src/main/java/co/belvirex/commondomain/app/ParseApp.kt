package co.belvirex.commondomain.app

import com.google.gson.Gson
import com.parse.ParseClassName
import com.parse.ParseObject

/** The platform's Parse object of class "App": one merchant app with its settings. */
@ParseClassName("App")
class ParseApp : ParseObject() {
    /** The object's fields read as an [App]. */
    fun toApp(): App = Gson().run { fromJson(toJsonTree(keySet().associateWith { get(it) }), App::class.java) }
}
