/*
 * Returns the first Game in Game.all with an equal code, else null.
 */
package app.model

class GameLookup {
    companion object {
        fun findByCode(param: String): Game? {
            return Game.all.firstOrNull { it.code == param }
        }
    }
}
