package app.account

import account.UserRepository
import app.integrations.User
import io.reactivex.rxjava3.core.Observable
import logging.Logger2

object AccountManager {
    /** The signed-in user, again on each refresh of the profile. */
    fun accountChanges(): Observable<User> = UserRepository.observeConnectedUser()

    fun user(): Observable<User> = UserRepository.observeConnectedUser()

    fun idOf(user: User): Int = user.id

    fun onAccountSwitched(id: Int) = Logger2.info("Signed in as user $id", "Account")
}
