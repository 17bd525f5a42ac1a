package app.autounlock

/**
 * When [SnapPositionListener] reports the snapped position: on every scroll step, or once the
 * scroll has come to rest.
 */
enum class SnapNotifyBehavior {
    NOTIFY_ON_SCROLL,
    NOTIFY_ON_SCROLL_STATE_IDLE,
}
