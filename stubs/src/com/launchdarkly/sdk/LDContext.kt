// Stand-in for LaunchDarkly's evaluation context (com.launchdarkly.sdk.LDContext, of LaunchDarkly's Android SDK, which
// no registry serves), with the members the app calls: a context of the kind "user" with its key and the attributes
// set on its builder; toString() is its JSON form, as LaunchDarkly's is, which the client sends to be evaluated.
package com.launchdarkly.sdk

import org.json.JSONObject

class LDContext internal constructor(val key: String, private val attributes: Map<String, String>) {

    override fun toString(): String = JSONObject(attributes + mapOf("kind" to "user", "key" to key)).toString()

    companion object {
        @JvmStatic
        fun builder(key: String) = ContextBuilder(key)
    }
}

class ContextBuilder internal constructor(private val key: String) {
    private val attributes = mutableMapOf<String, String>()

    fun set(attributeName: String, value: String) = apply { attributes[attributeName] = value }

    fun build() = LDContext(key, attributes.toMap())
}
