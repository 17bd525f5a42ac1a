/*
 * Handles clicks on the group chat link screen, with the action number fixed at construction
 * choosing the behaviour. Submitting checks the link locally and then with the server, showing
 * progress and errors through the primary button and the host's state handler. Locally invalid
 * links are reported to every analytics listener instead. Clearing resets the input, its error and
 * the stored chat URL before going back.
 */
package app.groups

import android.view.View
import livedata.LiveDataObservers as LiveDataObserver
import app.model.AnalyticsContext as GroupMode
import app.model.TrackRegistry
import app.profile3.GroupRepository
import bike.cowboy.coreui.completableToLiveData

class GroupsClickListener(
    private val host: GroupChatLinkFragment,
    private val action: Int
) :
    View.OnClickListener {

    // 0: submit the entered link, 1: clear the input, otherwise: paste from the clipboard
    override fun onClick(view: View?) {
        when (action) {

            0 -> {

                // readValue() supplies the entered link text that is submitted or reported below.
                val link = host.textInputCoordinator.readValue();

                val actionsMode = host.isActionsMode

                val callback = LinkSubmitAction(host, 0)

                // An empty link skips validation and runs the submit callback at once; only a
                // non-empty, locally valid link is sent to the server.
                if (link.isEmpty()) callback.invoke() else if (host.textInputCoordinator.validate()) {

                    val mySingle = host.groupLinkViewModel.completableToLiveData(
                        GroupRepository.api().validateChatUrl(
                            link
                        )
                    )

                    LiveDataObserver.observe(
                        mySingle,
                        host.viewLifecycleOwner,
                        StateCallbackInvoker(
                            arrayOf(
                                host.binding.primaryButton,
                                host.createStateHandler
                            ),
                            callback
                        )
                    )

                } else {

                    // The reported context is GROUP_ACTIONS when the host is in actions mode and
                    // GROUP_CREATION otherwise.
                    val analyticsContext =
                        (if (actionsMode) GroupMode.GROUP_ACTIONS else GroupMode.GROUP_CREATION).value;
                    // The event carries the error text currently shown on the input layout along
                    // with the rejected input.
                    val analyticsError = host.binding.inputField.inputLayout.error.toString()
                    val analyticsInput = host.textInputCoordinator.readValue()

                    for (analyticsListener in TrackRegistry.listeners) {
                        analyticsListener.track(
                            "event.groups.invalid_link",
                            Pair("context", analyticsContext),
                            Pair("error", analyticsError),
                            Pair("link", analyticsInput)
                        )
                    }

                }

            }

            1 -> {

                // The text, its error and the view model's chatUrl are all cleared before onBack,
                // which is skipped when groupsListener is null.
                host.binding.inputField.inputEditText.text = null
                host.binding.inputField.inputLayout.error = null
                host.linkViewModel.state.chatUrl = null
                host.groupsListener?.onBack()

            }

            else -> {
                host.pasteLinkFromClipboard(true)
            }

        }
    }
}
