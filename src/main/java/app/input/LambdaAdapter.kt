package app.input

// Ignores the editor action id and runs the target.
internal class LambdaAdapter(
  private val target: () -> Unit
) : (Int) -> Unit {

  /**
   * actionId is unused; every registered action id runs the same target.
   */
  override fun invoke(actionId: Int) {
    target()
  }
}
