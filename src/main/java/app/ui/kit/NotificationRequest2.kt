package app.ui.kit

/**
 * A request queued in a [TaggedCallbackStack]: found and replaced by its [tag], served in
 * descending [priority].
 */
interface NotificationRequest2 {
    val tag: String

    val priority: Int
}
