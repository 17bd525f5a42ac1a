/*
 * Reports whether the comment fragment's rating argument is below four; for example, 3 gives true.
 */
package bike.cowboy.app.features.care.rating

class IsLowRating constructor(
    private val fragment: TechnicianCommentFragment
) : () -> Boolean {
    override fun invoke(): Boolean = fragment.args.rating < 4
}
