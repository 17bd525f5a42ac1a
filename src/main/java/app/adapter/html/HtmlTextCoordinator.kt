package app.adapter.html

import bike.cowboy.app.databinding.HtmlTextBinding
import app.ui.kit.Coordinator

/** Holds the view binding of an HTML text row. */
class HtmlTextCoordinator(val binding: HtmlTextBinding) : Coordinator
