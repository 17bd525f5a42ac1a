package challengestate

/**
 * Progress of a live challenge. ChallengeLayoutStateHandler picks the motion scene by ordinal, so
 * the declaration order matters.
 */
enum class ChallengeState {
    NOT_STARTED,
    COUNTDOWN,
    IN_PROGRESS,
    ENDED,
}
