/*
 * Stand-in for Google's Navigation SDK for Android (com.google.android.libraries.navigation),
 * which no package registry serves. It holds only the members the app calls. Navigation itself is
 * not available through it: terms are never accepted and no navigator is ever handed out.
 */
package com.google.android.libraries.navigation;

import android.app.Activity;
import android.app.Application;

public final class NavigationApi {
    private static final ForegroundServiceManager FOREGROUND_SERVICE_MANAGER = new ForegroundServiceManager();

    private NavigationApi() {
    }

    public static boolean areTermsAccepted(Application application) {
        return false;
    }

    /** Reports the terms as declined; the stand-in has no terms dialog. */
    public static void showTermsAndConditionsDialog(Activity activity, String companyName, String title,
            TermsAndConditionsUIParams uiParams, OnTermsResponseListener listener,
            TermsAndConditionsCheckOption checkOption) {
        if (listener != null) {
            listener.onTermsResponse(false);
        }
    }

    /** Always answers with an error: the stand-in has no navigator. */
    public static void getNavigator(Application application, NavigatorListener listener) {
        listener.onError(ErrorCode.NOT_AUTHORIZED);
    }

    public static void initForegroundServiceManagerProvider(Application application, Integer notificationId,
            NotificationContentProvider contentProvider) {
    }

    public static ForegroundServiceManager getForegroundServiceManager(Application application) {
        return FOREGROUND_SERVICE_MANAGER;
    }

    public interface NavigatorListener {
        void onNavigatorReady(Navigator navigator);

        void onError(int errorCode);
    }

    public interface OnTermsResponseListener {
        void onTermsResponse(boolean accepted);
    }

    public static final class ErrorCode {
        public static final int NOT_AUTHORIZED = 1;
        public static final int TERMS_NOT_ACCEPTED = 2;
        public static final int NETWORK_ERROR = 3;
        public static final int LOCATION_PERMISSION_MISSING = 4;

        private ErrorCode() {
        }
    }
}
