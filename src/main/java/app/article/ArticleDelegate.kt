package app.article

import android.view.LayoutInflater
import android.view.ViewGroup
import app.integrations.Article2
import app.ui.binding.FrameTextBinding
import app.ui.kit.BindingAdapter
import bike.cowboy.R

class ArticleDelegate(val article: Article2): BindingAdapter<ArticleViewHolder, FrameTextBinding>() {
    override val layoutId = R.id.item_group

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup): FrameTextBinding {
        // The parent supplies layout params, while passing false leaves attaching the view to the
        // list.
        return FrameTextBinding.inflate(inflater, parent, false)
    }

    override fun createCoordinator(binding: FrameTextBinding): ArticleViewHolder {
        return ArticleViewHolder(binding)
    }

    override fun bindContent(coordinator: ArticleViewHolder, binding: FrameTextBinding, payloads: List<Any>) {
        // Payloads are ignored, so every bind, partial or full, sets the title again.
        coordinator.binding.messageText.text = article.title
    }

}
