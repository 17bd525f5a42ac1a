package com.google.android.libraries.navigation.internal.fx

import android.accounts.Account

class d_2 private constructor(name: String, type: String) :
    Account(name, "com.google.android.apps.maps".also { c_2.a(it) }) {

    /** Returns the type of this account. */
    fun a(): b_2 = if (a_2.a(this)) b_2.GOOGLE
    else
        c_2.b(name).also { check(it != b_2.GOOGLE) }

    /**
     * Returns the id for this account.
     *
     * @throws IllegalStateException if this account is a Gaia account.
     */
    fun c(): String {
        // Only non-GOOGLE accounts may return their name as the id.
        check(!e()) { "Must set accountIdProvider when using Gaia GmmAccounts" }
        return name
    }

    /**
     * Returns the cached zwieback for this account.
     *
     * @throws IllegalStateException if this is not a signed out account.
     */
    fun d(): String? {
        check(g()) { "getZwiebackCookie() requires a signed out account." }
        // With no provider set the result is null, not an error.
        val provider = g_2.a
        if (provider != null) {
            // Throws ClassCastException if c() returns a non-String value.
            return provider.c() as String?
        }
        return null
    }

    /** Return true if this account is a gaia account. */
    fun e(): Boolean = a() == b_2.GOOGLE

    /** Return if this account is incognito mode. */
    fun f(): Boolean = a() == b_2.INCOGNITO

    /** Return if this account is signed out mode. */
    fun g(): Boolean = a() == b_2.SIGNED_OUT

    /** Return true if this account is an unknown. */
    fun h(): Boolean = a() == b_2.UNKNOWN

    companion object {
        @JvmField
        val a: c_2 = c_2

        /**
         * Shared UNKNOWN and SIGNED_OUT instances; b(account) hands these back when a name
         * matches.
         */
        @JvmField
        val b: d_2 = d_2(b_2.UNKNOWN.e, "com.google.android.apps.maps")

        @JvmField
        val c: d_2 = d_2(b_2.SIGNED_OUT.e, "com.google.android.apps.maps")

        /** Converts the given [Account] to [d_2]. */
        @JvmStatic
        fun b(account: Account?): d_2 = if (account == null) {
            // A missing account is treated as signed out.
            c
        } else if (account is d_2) {
            account
        } else if (account.name == c.name) {
            c
        } else if (account.name == b.name) {
            b
        } else {
            // Every other name, including Google accounts, throws.
            throw IllegalStateException("Must set accountIdProvider when using Gaia GmmAccounts")
        }
    }
}
