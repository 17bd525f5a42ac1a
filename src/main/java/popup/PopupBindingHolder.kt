package popup

import app.ui.binding2.PopupBinding

/**
 * Holds the binding of one popup card.
 */
class PopupBindingHolder(val binding: PopupBinding)
