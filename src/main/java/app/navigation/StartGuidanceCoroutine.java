package app.navigation;

import Zj.K_2;

import app.core2.AppHolder;

import bike.cowboy.app.features.map.navigation.NavigationService;

import com.google.android.libraries.navigation.NavigationUpdatesOptions;
import com.google.android.libraries.navigation.Navigator;

public final class StartGuidanceCoroutine extends fk.j_2 implements mk.n_2 {
    @Override
    public final dk.e_2 create(Object obj, dk.e_2 continuation) {
        // The input object is ignored. Each call builds a fresh instance with arity 2.
        return new StartGuidanceCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartGuidanceCoroutine) create((Il.E_2) obj, (dk.e_2) obj2)).invokeSuspend(K_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ek.a_2 coroutineSingletons = ek.a_2.COROUTINE_SUSPENDED;
        bh.b_2.U(obj);
        // With no navigator, registration is skipped without error.
        Navigator navigator = NavigationManager.navigator;
        if (navigator != null) {
            // Registration comes before startGuidance so the service receives updates from the
            // first step. Updates preview one next step, and step images use the app's display
            // metrics.
            navigator.registerServiceForNavUpdates(AppHolder.getContext().getPackageName(), NavigationService.class.getName(), NavigationUpdatesOptions.builder().setNumNextStepsToPreview(1).setDisplayMetrics(AppHolder.getContext().getResources().getDisplayMetrics()).setGeneratedStepImagesType(1).build());
        }
        // The field is read again, so each call is null-checked on its own.
        Navigator navigator2 = NavigationManager.navigator;
        if (navigator2 != null) {
            navigator2.startGuidance();
        }
        return K_2.a;
    }

    public StartGuidanceCoroutine(int arity, dk.e_2 continuation) {
        super(arity, continuation);
    }
}
