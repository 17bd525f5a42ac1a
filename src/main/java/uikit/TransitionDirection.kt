package uikit

/** The direction a fragment change moves in. */
enum class TransitionDirection { HORIZONTAL, VERTICAL }
