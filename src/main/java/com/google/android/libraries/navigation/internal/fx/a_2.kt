package com.google.android.libraries.navigation.internal.fx

import android.accounts.Account

object a_2 {
    init {
        // Android's Account constructor throws if the name or type is empty.
        Account("unknown@", "com.google.android.apps.maps")
    }

    /** Returns whether [account] is of the Google account type. */
    @JvmStatic
    fun a(account: Account?): Boolean = account?.type == "com.google"
}
