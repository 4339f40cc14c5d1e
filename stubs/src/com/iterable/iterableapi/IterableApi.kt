// Stand-in for the Iterable Android SDK's API object (com.iterable.iterableapi.IterableApi), which no registry
// serves. The app only passes it around; nothing is called on it.
package com.iterable.iterableapi

class IterableApi
