/*
 * Defines a serializable record with a required tag string and eleven optional string attributes
 * that stay null unless the input supplies them.
 */
package com.dalritor.voaplayer.data.json

import kotlinx.serialization.Serializable

/**
 * Decoding accepts input that omits any defaulted field, but fails when tag is missing because tag
 * has no default.
 */
@Serializable
data class Pos(
    val tag: String,
    val number: String? = null,
    val person: String? = null,
    val gender: String? = null,
    val case: String? = null,
    val tense: String? = null,
    val aspect: String? = null,
    val mood: String? = null,
    val voice: String? = null,
    val reciprocity: String? = null,
    val proper: String? = null,
    val form: String? = null,
)
