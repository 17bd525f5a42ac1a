/*
 * Builds a DetailView from the name and membership flag of the group in the activity args, when
 * one is present.
 */
package bike.cowboy.app.features.community.groups.details

import app.model.DetailView
import datastore.isTrue

class GroupDetailsArgsProvider(private val activity: GroupDetailsActivity): () -> DetailView {
  override fun invoke(): DetailView = DetailView(
    groupName = activity.args.group?.name,
    isMember = activity.args.group?.isMember.isTrue()
  )
}
