package app.groups

import android.view.View
import livedata.LiveDataObservers as LiveDataObserver
import app.model.GroupMode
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

                // Despite its name, isValid() supplies the entered link text that is submitted or
                // reported below.
                val link = host.textInputCoordinator.isValid();

                val actionsMode = host.isActionsMode

                val callback = LinkSubmitAction(host, 0)

                // Empty input skips the request and runs the submit action straight away; other
                // input is sent only if validate() passes.
                if (link.isEmpty()) callback.invoke() else if (host.textInputCoordinator.validate()) {

                    val mySingle = host.groupLinkViewModel.completableToLiveData(
                        GroupRepository.api().submitGroupLink(
                            link
                        )
                    )

                    // Both the submit button and the state handler are given every request state,
                    // alongside the submit callback.
                    LiveDataObserver.observe(
                        mySingle,
                        host.viewLifecycleOwner,
                        StateCallbackInvoker(
                            arrayOf(
                                host.binding.submitButton,
                                host.stateHandlerLinker
                            ),
                            callback
                        )
                    )

                } else {

                    // Invalid link: each registered listener gets the mode, the shown error and
                    // the raw input.
                    val analyticsContext =
                        (if (actionsMode) GroupMode.GROUP_ACTIONS else GroupMode.GROUP_CREATION).contextName;
                    // A null error becomes the text "null" through Kotlin's toString on nullable
                    // values.
                    val analyticsError = host.binding.linkInput.textInputLayout.error.toString()
                    val analyticsInput = host.textInputCoordinator.isValid()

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

                // Text, error and stored link are all cleared before going back, so no stale link
                // or error remains.
                host.binding.linkInput.editText.text = null
                host.binding.linkInput.textInputLayout.error = null
                host.linkViewModel.state.link = null
                host.host?.onBack()

            }

            else -> {
                host.pasteLinkFromClipboard(true)
            }

        }
    }
}
