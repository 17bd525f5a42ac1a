package challenges

/**
 * The attributes of a challenge in the polymorphic form that ChallengeAttributesAdapter reads and
 * writes; a race challenge's are RaceChallengeAttributes.
 */
interface ChallengeAttributes
