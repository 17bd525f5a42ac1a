/*
 * Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), a library that
 * no package registry here serves. It does what the library does on the device without its
 * server: a long dynamic link carries its deep link in the "link" query parameter, which it
 * returns; a short link, which only the server can resolve, and any other link give no data
 * (null).
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks instance;

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks() {
            };
        }
        return instance;
    }

    /** The dynamic link the intent opens, as a finished task; its result is null when there is none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        return getDynamicLink(data);
    }

    /** The same, for a link itself. */
    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
        if (dynamicLink == null || dynamicLink.isOpaque()) {
            return Tasks.forResult(null);
        }
        String link = dynamicLink.getQueryParameter("link");
        if (link == null || link.isEmpty()) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link)));
    }
}
