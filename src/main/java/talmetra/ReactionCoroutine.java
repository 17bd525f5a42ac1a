/*
 * Suspend lambda that converts a ReactionResponse into a Reaction with BleScanner.toReactionItem
 * and maps the reaction's symbol to a ReactionType. For a matched type it sends one share-my-ride
 * reaction event to each analytics listener, carrying the type's value under "reaction". Symbols
 * other than the five listed strings produce no event. The lambda never suspends and returns Unit.
 */
package talmetra;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import app.model.AnalyticsListener;
import app.model.ReactionType;
import app.model.TrackRegistry;

import kotlin.ResultKt;

import app.trip.Reaction;

import app.util.BleScanner;

import bike.cowboy.api.reponses.ReactionResponse;

import java.util.ArrayList;

public final class ReactionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create and cast to ReactionResponse in invokeSuspend.
     */
    public Object response;
    public final TripSharingViewModel viewModel;

    public ReactionCoroutine(TripSharingViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A fresh instance per call keeps each response separate while sharing the view model.
        ReactionCoroutine coroutine = new ReactionCoroutine(this.viewModel, completion);
        coroutine.response = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReactionCoroutine) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Reaction reaction = BleScanner.toReactionItem((ReactionResponse) this.response);
        String symbol = reaction.getSymbol();
        ReactionType type;
        // A switch on a String matches by hashCode and then equals, so a match must be exact, and
        // a null symbol would throw NullPointerException here.
        switch (symbol) {
            case "\u23f0":
                type = ReactionType.HURRY;
                break;
            case "\u2764\ufe0f":
                type = ReactionType.LOVE;
                break;
            case "\ud83d\udc4b":
                type = ReactionType.HELLO;
                break;
            case "\ud83d\udd25":
                type = ReactionType.FIRE;
                break;
            case "\ud83e\udd71":
                type = ReactionType.LAZY;
                break;
            // An unknown symbol leaves type null, which skips tracking below.
            default:
                type = null;
                break;
        }

        if (type != null) {
            for (AnalyticsListener it : (ArrayList<AnalyticsListener>) TrackRegistry.listeners) {
                // Listeners receive type.value, not the enum constant's name.
                it.trackEvent("event.share_my_ride.reaction", new Pair<>("reaction", type.value));
            }
        }

        return Unit.INSTANCE;
    }
}
