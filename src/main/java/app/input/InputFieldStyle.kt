package app.input

/** The kind of field InputFragment shows: one line of text, several lines, or a phone number. */
enum class InputFieldStyle {
    TEXT,
    MULTILINE,
    PHONE
}
