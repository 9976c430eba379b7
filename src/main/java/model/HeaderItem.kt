package model

/** A title row of the all-books list: key is the book number, title its Amharic name. */
data class HeaderItem(@JvmField val key: Any?, @JvmField val title: String)
