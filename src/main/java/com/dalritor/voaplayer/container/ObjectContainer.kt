/*
 * Stores objects under random UUID keys returned by put, for later retrieval through get.
 */
package com.dalritor.voaplayer.container

import java.util.UUID

class ObjectContainer {
    private val container: MutableMap<String, Any> = mutableMapOf()
    fun put(content: Any): String {
        val key = UUID.randomUUID().toString()
        container[key] = content

        return key
    }

    /**
     * By default the entry is removed, so a repeated get returns null.
     */
    fun get(key: String, removeAfter: Boolean = true): Any? {
        val result = container[key]

        if (result != null && removeAfter) {
            container.remove(key)
        }

        return result
    }
}
