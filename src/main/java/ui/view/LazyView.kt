package ui.view

/** A value made on first read and tied to a fragment's view, as delegates.ViewDelegates gives it. */
typealias LazyView = Lazy<Any?>
