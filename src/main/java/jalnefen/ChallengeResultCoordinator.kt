/*
 * Holds the challenge result binding so ChallengeLevelDelegate can reach its views.
 */
package jalnefen

import app.ui.binding.ChallengeResultBinding
import app.ui.kit.Coordinator

class ChallengeResultCoordinator(val binding: ChallengeResultBinding) : Coordinator
