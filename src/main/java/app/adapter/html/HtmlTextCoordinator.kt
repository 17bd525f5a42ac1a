package app.adapter.html

import app.ui.binding.HtmlTextBinding
import app.ui.kit.Coordinator

/** Holds the view binding of an HTML text row. */
class HtmlTextCoordinator(val binding: HtmlTextBinding) : Coordinator
