/*
 * Renders the help screen's header card from state updates. Every state first goes to each
 * observer in array order. Only a state that carries data goes on: that data is cast to
 * ServiceRequestRenderer and written into the header card binding held by the list view model. A
 * state without data leaves the card as it was.
 */
package app.help

import android.content.res.ColorStateList
import android.view.View
import app.care.servicerequest.ServiceRequestRenderer
import app.listeners.IndexedClickListener
import app.state.StateObserver
import bike.cowboy.coreui.State
import coil.Coil
import coil.request.ImageRequest
import io.sentry.util.ContextHelpers
import ui.view.getRootContext

class CardStateLambda(val stateObservers: Array<StateObserver>, val owner: HelpFragment) : (State<*>) -> Unit {
  override fun invoke(s: State<*>) {
    val array = stateObservers
    var i = 0
    val length = array.size
    while (i < length) {
      array[i].onState(s)
      i++
    }
    val data = s.tryGetData()
    if (data != null) {
      val card = data as ServiceRequestRenderer
      val listViewModel = owner.listViewModel
      val cardBinding = listViewModel.headerCardHolder.binding
      val cardView = cardBinding.root
      val context = cardBinding.getRootContext()
      // The background uses one of two theme colors, picked by request.isActive and resolved
      // against the card's context.
      val backgroundColor = ColorStateList.valueOf(
        ContextHelpers.themeColor(if (card.request.isActive) 2130968891 else 2130968861, context),
      )
      cardView.setCardBackgroundColor(backgroundColor)
      cardBinding.title.setText(card.title)
      cardBinding.description.setText(card.description)
      val iconRes = card.iconRes
      val icon = cardBinding.icon
      // Visibility is set on every update, so a card without an icon hides an icon shown by an
      // earlier update.
      icon.visibility = if (iconRes != null) View.VISIBLE else View.GONE
      if (iconRes != null) {
        icon.setImageResource(iconRes)
      }
      val image = cardBinding.image
      val imageLoader = Coil.imageLoader(image.context)
      val request = ImageRequest.Builder(image.context)
        .data(card.imageData)
        .target(image)
        .build()
      // enqueue returns at once, and the image appears when Coil finishes loading it.
      imageLoader.enqueue(request)
      val binding = listViewModel.binding
      binding.headerCard.root.visibility = View.VISIBLE
      // The card becomes visible and clickable only once data has arrived. Each update installs a
      // new listener that carries the current card.
      binding.headerCard.root.setOnClickListener(IndexedClickListener(14, listViewModel, card))
    }
  }
}
