package app.ui.kit

/**
 * Holds the view logic of one list row. [BindingAdapter] creates it once per view holder and hands
 * it back, with the binding, on every bind.
 */
interface Coordinator
