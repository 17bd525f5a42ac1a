/*
 * Builds the lf.a_2 named "Auth.PROXY_API" once, at class initialization, from a
 * ProxyClientFactory and a key of its own.
 */
package app.auth;

public final class ProxyAuthApis {
    public static final lf.a_2 proxyApi;

    static {
        lf.a_2.d_2 proxyKey = new lf.a_2.d_2();
        ProxyClientFactory proxyClientFactory = new ProxyClientFactory();
        proxyApi = new lf.a_2("Auth.PROXY_API", proxyClientFactory, proxyKey);
        new Ef.c_2();
    }
}
