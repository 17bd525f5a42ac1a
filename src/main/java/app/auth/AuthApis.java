/*
 * Builds the lf.a_2 instances named "Auth.CREDENTIALS_API" and "Auth.GOOGLE_SIGN_IN_API" once, at
 * class initialization. Each pairs a client factory with a fresh key of its own. Only the sign-in
 * instance is published, as signInApi.
 */
package app.auth;

import Ff.v_2;

import app.adapters.h_2;

public abstract class AuthApis {
    public static final lf.a_2 signInApi;

    static {
        lf.a_2.d_2 credentialsKey = new lf.a_2.d_2();
        lf.a_2.d_2 signInKey = new lf.a_2.d_2();
        CredentialsClientFactory credentialsClientFactory = new CredentialsClientFactory();
        GoogleSignInClientFactory googleSignInClientFactory = new GoogleSignInClientFactory();
        // Reading ProxyAuthApis.proxyApi makes ProxyAuthApis initialize first, so its instance is
        // built before these two.
        lf.a_2 proxyApi = ProxyAuthApis.proxyApi;
        new lf.a_2("Auth.CREDENTIALS_API", credentialsClientFactory, credentialsKey);
        signInApi = new lf.a_2("Auth.GOOGLE_SIGN_IN_API", googleSignInClientFactory, signInKey);
        new v_2();
        new h_2();
    }
}
