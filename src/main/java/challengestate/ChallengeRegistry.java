/*
 * Shared challenge list and index; endChallenge clears both, the index to 0.
 */
package challengestate;

import java.util.ArrayList;

public abstract class ChallengeRegistry {
   public static final ArrayList<Integer> items = new ArrayList<>();
   public static int index;
}
