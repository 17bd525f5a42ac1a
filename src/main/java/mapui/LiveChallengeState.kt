package mapui

/** A live challenge on the map screen: being ridden, or showing its result. */
enum class LiveChallengeState { PLAYING, RESULT }
