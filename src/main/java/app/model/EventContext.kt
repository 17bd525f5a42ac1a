package app.model

/**
 * The screen an analytics event comes from, sent as the event's "context" property.
 */
class EventContext private constructor() {
    companion object
}
