/*
 * refreshAction requests a user refresh for any value; booleanIgnore discards booleans.
 */
package account

internal object RefreshNotifier {
    val refreshAction: (Any) -> Unit = {
        UserRepository.refreshSignal.onNext(Unit)
    }

    val booleanIgnore: (Boolean) -> Unit = { }
}
