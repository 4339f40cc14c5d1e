// Stand-in for the Sailthru Mobile SDK's message stream (not served by any registry): the messages the SDK was
// given (`messages`, empty unless a test adds some), as its suspending getMessages() returns them.
package com.sailthru.mobile.sdk

import com.sailthru.mobile.sdk.model.Message

class MessageStream {
    companion object {
        val messages = ArrayList<Message>()
    }
}

suspend fun MessageStream.getMessages(): ArrayList<Message> = ArrayList(MessageStream.messages)
