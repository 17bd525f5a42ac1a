package app.util

/** A hidden value is handed on as it is stored; it is not decoded here. */
fun decode(value: String): String = value

fun decodeString(value: String): String = value
