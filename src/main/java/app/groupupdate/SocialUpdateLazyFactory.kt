/*
 * Builds the collaborators of SocialUpdateFragment, one per delegateState index, so that each lazy
 * property of the fragment can use this class and pick its object by number. Several builders read
 * other lazies of the fragment, such as avatarPicker as a DialogManager and topViewHolder as a
 * StateHandler. Those lazies must therefore be resolvable when a dependent one is first read.
 * Reading binding or calling requireActivity before the fragment has a view or is attached throws.
 * Values are returned as Any?, and the caller casts them.
 */
package app.groupupdate

import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandler.ApiErrorHandler
import app.errorhandling.ErrorHandler
import app.errors.ErrorViewHandler
import app.groups.GroupShareController
import app.groupupdate.GroupUpdateInteractor
import app.groupupdate.GroupUpdateViews as IdentifierCounter
import app.groups.picture.ResultCallback
import app.integration.ActionLambda
import app.profile.edit.PictureSectionBinder
import app.profile.edit.SectionCellLambda as PictureSectionClick
import app.ui.widgets.StatefulView
import app.profile.edit.PictureSectionHolder
import app.profile.edit.ProfileEditSectionsHolder
import app.beldeno.SnickersPresenter
import app.state.StateHandler
import ui.visibility.ViewVisibilityDelegate
import bike.cowboy.app.features.community.groups.update.SocialUpdateFragment
import kotlin.jvm.internal.Lambda

class SocialUpdateLazyFactory(
    private val updateFragment: SocialUpdateFragment,
    private val delegateState: Int
) : Lambda<Any?>(0), Function0<Any?> {

    // Creates the fragment's lazily built collaborators, one per delegate index.
    override fun invoke(): Any? {

        return when (delegateState) {
            0 -> {
                // Index 0: a dialog manager bound to the fragment.
                DialogManager(updateFragment)
            }

            1 -> {
                val viewModel = updateFragment.groupViewModel
                // Index 1: a share controller driven by the group view model.
                GroupShareController(updateFragment, viewModel)
            }

            2 -> {
                val binding = updateFragment.binding
                val activity = updateFragment.requireActivity()
                // The hosting activity must implement GroupUpdateInteractor, or this cast throws
                // ClassCastException.
                val defaultFooterViews = activity as GroupUpdateInteractor
                IdentifierCounter(binding, defaultFooterViews)
            }

            3 -> {
                val activity = updateFragment.requireActivity()
                // Index 3 creates nothing: it returns the hosting activity itself, which must
                // implement ResultCallback or the cast throws.
                activity as ResultCallback
            }

            4 -> {
                val footer = updateFragment.binding.footerInclude
                // Index 4: the footer picture section. The upload and delete cells get the same
                // click lambda class with selectors 0 and 1, and these are attached once, when the
                // holder is built.
                PictureSectionHolder(footer).apply {
                    (uploadCell.value as StatefulView).setOnClickListener(PictureSectionClick(this, 0))
                    (deleteCell.value as StatefulView).setOnClickListener(PictureSectionClick(this, 1))
                }
            }

            5 -> {
                val binding = updateFragment.binding
                val profileViewModel = updateFragment.profileViewModel
                // Index 5 reads topViewHolder and requires it to hold a StateHandler, so that lazy
                // must not depend on this one in turn.
                val stateHandler = updateFragment.topViewHolder.value as StateHandler
                ProfileEditSectionsHolder(binding, updateFragment, profileViewModel, stateHandler)
            }

            6 -> {
                val snickersContainer = updateFragment.binding.snickersContainer
                SnickersPresenter(updateFragment, snickersContainer)
            }

            7 -> {
                val binding = updateFragment.binding
                val loadingView = binding.loadingAnimation
                val contentView = binding.actionRow
                val errorView = binding.statusPanel.root
                // Index 7: in-page state handling that swaps the loading, content and error views,
                // with null passed in the third slot.
                val viewDelegates =
                    ViewVisibilityDelegate(loadingView, contentView, null, errorView)

                // API errors go through the shared DialogManager, while ErrorViewHandler shows
                // them in the status panel.
                val checkError = updateFragment.avatarPicker.value as DialogManager
                val errorHandler =
                    ErrorHandler(
                        ApiErrorHandler(
                            updateFragment,
                            checkError
                        ),
                        ErrorViewHandler(updateFragment.binding.statusPanel.root)
                    )

                StateHandler(
                    viewDelegates,
                    errorHandler
                )
            }

            8 -> {
                val messageView = updateFragment.requireActivity()

                val checkError = updateFragment.avatarPicker.value as DialogManager
                // Index 8: state shown in dialogs over the activity instead of in-page views; its
                // error handler has only the API error path and no panel view.
                val errorViewHandlers =
                    StatefulDialogController(messageView, checkError)

                val checkOk = updateFragment.avatarPicker.value as DialogManager
                val errorHandler =
                    ErrorHandler(
                        ApiErrorHandler(
                            updateFragment,
                            checkOk
                        )
                    )

                StateHandler(
                    errorViewHandlers,
                    errorHandler
                )
            }

            else -> {
                val toolbar = updateFragment.binding.toolbarInclude

                // Any other index: a toolbar binder whose action runs ActionLambda variant 2 with
                // the fragment.
                PictureSectionBinder(toolbar) { ActionLambda(updateFragment, 2)(it) }
            }
        }
    }
}
