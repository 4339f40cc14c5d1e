package co.belvirex.utilities.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The object's fields as a map (through its JSON form), for request bodies built from data classes. */
fun Any.asHashMap(): HashMap<String, Any> {
    val gson = Gson()
    return gson.fromJson(gson.toJson(this), object : TypeToken<HashMap<String, Any>>() {}.type)
}
