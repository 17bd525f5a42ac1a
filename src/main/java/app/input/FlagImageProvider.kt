package app.input

/** Gives the URL of a country's flag image from its country code. */
typealias FlagImageProvider = (String) -> String
