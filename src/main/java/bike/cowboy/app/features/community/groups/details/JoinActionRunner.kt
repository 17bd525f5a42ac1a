package bike.cowboy.app.features.community.groups.details

import app.groups2.GroupRenderer
import app.model.GroupSource

/**
 * Loads the share link with this screen's invitation code and the group id, then hands the result
 * to GroupLoadedHandler.
 */
class JoinActionRunner(private val fragment: GroupDetailsFragment, private val group: GroupRenderer, private val source: GroupSource): () -> Unit {
  override fun invoke() {
    fragment.groupActionsCoordinator.loadShareLink(fragment.args.invitationCode, group.groupId) { groups ->
      // Both loads answer a list of renderers; the joined group is its first entry.
      (groups.firstOrNull() as GroupRenderer?)?.let(GroupLoadedHandler(source, fragment))
    }
  }
}
