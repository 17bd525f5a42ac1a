/*
 * Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (a library that no package registry
 * here serves): the deep link a dynamic link carries.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final Uri link;

    protected PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    /** The deep link, or null when there is none. */
    public Uri getLink() {
        return link;
    }
}
