/*
 * Classifies an account id string into a b_2 account type; a() accepts an id and does nothing.
 */
package com.google.android.libraries.navigation.internal.fx

object c_2 {
    /** Returns the account type given by the prefix of `accountId`. */
    @JvmStatic
    fun b(accountId: String): b_2 {
        // Signed-out and unknown need an exact match while incognito matches by prefix, so
        // "incognito@abc" is INCOGNITO but "unknown@abc" falls through to GOOGLE.
        return if (accountId == b_2.SIGNED_OUT.e) {
            b_2.SIGNED_OUT
        } else if (accountId.startsWith(b_2.INCOGNITO.e)
            || accountId == "incognitoAccount"
        ) {
            b_2.INCOGNITO
        } else if (accountId == b_2.UNKNOWN.e) {
            b_2.UNKNOWN
        } else {
            b_2.GOOGLE
        }
    }

    @JvmStatic
    fun a(accountId: String) { }
}
