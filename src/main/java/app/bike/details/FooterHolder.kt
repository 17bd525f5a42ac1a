package app.bike.details

import app.ui.binding.FooterBinding
import app.ui.kit.Coordinator

/** Holds the bike details footer card: the bike picture and its lock badge. */
class FooterHolder(val binding: FooterBinding) : Coordinator
