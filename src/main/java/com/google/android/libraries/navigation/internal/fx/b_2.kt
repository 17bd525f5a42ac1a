package com.google.android.libraries.navigation.internal.fx

/** Defines the different types of accounts. */
enum class b_2(@JvmField val e: String) {
    /** Unknown account type. */
    UNKNOWN(e = "unknown@"),

    /** General Google account. */
    GOOGLE(e = ""),

    /** Incognito account. */
    INCOGNITO(e = "incognito@"),

    /** Signed out account. */
    SIGNED_OUT(e = "signedout@");
}
