package app.solneZo

/**
 * The challenge view whose start countdown is running, handed with each countdown value to
 * [onCountdown].
 */
internal class ChallengeViewWrapper(val challenge: ChallengeView)
