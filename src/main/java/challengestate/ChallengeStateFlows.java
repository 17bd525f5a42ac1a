package challengestate;

import app.tasks2.ErrorDialogFactory;
import flow.Flow2;
import flow.MutableValueFlow;
import flow.ValueFlows;

public abstract class ChallengeStateFlows {
   /**
    * Starts at NOT_STARTED. stateUpdates is built from this same flow.
    */
   public static final MutableValueFlow stateFlow = ValueFlows.create(ChallengeState.NOT_STARTED);
   public static final Flow2 stateUpdates;

   static {
      stateUpdates = ErrorDialogFactory.wrap(new StateFlowCollectFlow(stateFlow));
   }
}
