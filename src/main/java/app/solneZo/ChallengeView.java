package app.solneZo;

import android.view.View;

import bike.cowboy.api.models.connected_ride.Challenge;

import challengestate.ChallengeState;

/**
 * One challenge screen. The timeout is a boxed Long, so check it for null before unboxing.
 */
public interface ChallengeView {
    Challenge.Type getChallengeType();
    Long getChallengeTimeoutInMillis();
    View getView();
    int getLevel();
    void setChallenge(Challenge challenge);
    ChallengeState getChallengeState();
    void setChallengeState(ChallengeState state);
}
