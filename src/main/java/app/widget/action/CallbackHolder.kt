package app.widget.action

/**
 * The current state of a toggleable widget control, which [ToggleBooleanMapper] inverts.
 */
class CallbackHolder(val value: Boolean)
