/*
 * Holder that exposes the reaction row binding so the delegate can write to its views.
 */
package app.reactions

import bike.cowboy.app.databinding.ReactionItemBinding
import app.ui.kit.Coordinator

class ReactionItemViewHolder(val binding: ReactionItemBinding) : Coordinator
