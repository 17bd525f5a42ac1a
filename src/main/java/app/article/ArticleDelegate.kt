/*
 * Shows one article's title as a list row. inflateBinding creates a FrameTextBinding,
 * createCoordinator wraps it in an ArticleViewHolder, and bindContent writes article.title into
 * the holder's messageText.
 */
package app.article

import android.view.LayoutInflater
import android.view.ViewGroup
import app.integrations.Article2
import androidx.viewbinding.ViewBinding
import app.ui.kit.Coordinator
import bike.cowboy.app.databinding.FrameTextBinding
import app.ui.kit.BindingAdapter
import bike.cowboy.app.R

class ArticleDelegate(val article: Article2): BindingAdapter<Coordinator, ViewBinding>() {
    override val layoutId = R.id.item_group

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): FrameTextBinding {
        return FrameTextBinding.inflate(inflater, parent, false)
    }

    override fun createCoordinator(binding: ViewBinding): ArticleViewHolder {
        // The cast expects the binding that inflateBinding produced; any other ViewBinding type
        // throws ClassCastException here.
        return ArticleViewHolder(binding as FrameTextBinding)
    }

    override fun bindContent(coordinator: Coordinator, binding: ViewBinding, payloads: List<Any>) {
        (coordinator as ArticleViewHolder).binding.messageText.text = article.title
    }

}
