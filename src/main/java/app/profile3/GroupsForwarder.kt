/*
 * Pushes each loaded group list into GroupRepository.groupsSubject, which then replays it to new
 * subscribers.
 */
package app.profile3

object GroupsForwarder : (List<*>) -> Unit {
    override fun invoke(p1: List<*>) {
        GroupRepository.groupsSubject.onNext(p1)
    }
}
