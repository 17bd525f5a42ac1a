package app.model

/** A live challenge game, known by the code of the challenge type it is played as. */
enum class Game(val code: String) {
    HIT("hit"),
    PUSH("push"),
    BURN("burn"),
    RACE("race");

    companion object {
        val all: List<Game> = entries

        /** The lookup by code, see [GameLookup]. */
        val lookup = GameLookup

        fun findByCode(code: String): Game? = GameLookup.findByCode(code)
    }
}
