/*
 * Keeps the inflated FrameTextBinding so bindContent can reach its views.
 */
package app.article

import bike.cowboy.app.databinding.FrameTextBinding
import app.ui.kit.Coordinator

class ArticleViewHolder(val binding: FrameTextBinding) : Coordinator
