/*
 * Holds the global challenge state, which starts at NOT_STARTED and is written by endChallenge,
 * plus a Boolean view of it.
 */
package challengestate;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ChallengeStateFlows {
   public static final MutableStateFlow<ChallengeState> stateFlow = StateFlowKt.MutableStateFlow(ChallengeState.NOT_STARTED);
   public static final Flow<Boolean> stateUpdates;

   static {
      // distinctUntilChanged drops repeats, so mapped values true, true, false reach collectors as
      // true, false.
      stateUpdates = FlowKt.distinctUntilChanged(new StateFlowCollectFlow(stateFlow));
   }
}
