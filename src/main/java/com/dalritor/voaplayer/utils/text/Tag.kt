/*
 * Records a tag's name, its length and whether it is a closing tag.
 */
package com.dalritor.voaplayer.utils.text

data class Tag(val name: String, val length: Int, val isClosingTag: Boolean)
