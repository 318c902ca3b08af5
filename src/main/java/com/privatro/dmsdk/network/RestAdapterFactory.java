/*
 * Builds a Retrofit RestAdapter over an OkHttpClient for each service holder, choosing how TLS is
 * set up. When the session has no balance transaction id, the client uses a TLS context with the
 * platform's default trust. Otherwise the id names an asset holding an X.509 certificate, which
 * becomes the only trusted CA. On API 19 and below the socket factory is wrapped in
 * TlsSocketFactory. Any error while building TLS is printed, and the adapter is still built with
 * whatever client settings were reached.
 */
package com.privatro.dmsdk.network;

import android.os.Build;

import com.privatro.dmsdk.DefaultTimeouts;
import com.privatro.dmsdk.callback.AppLogic;
import com.privatro.dmsdk.callback2.SessionManager;
import com.privatro.dmsdk.util.TlsSocketFactory;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public final class RestAdapterFactory
{
    /**
     * The url argument only decides whether TLS is configured; requests go to endPoint, which the
     * holders build as url plus a service suffix.
     */
    public static RestAdapter createAdapter(String url, String endPoint) {
        OkHttpClient httpClient = new OkHttpClient();
        // Only the read timeout is set; connect and write timeouts keep OkHttp's defaults.
        httpClient.setReadTimeout(DefaultTimeouts.timeoutMillis, TimeUnit.MILLISECONDS);
        boolean exists = false;
        // Uses isEmpty() directly, so getBalanceTxId must return a non-null string or this line
        // throws before any client is built.
        String txId = SessionManager.getInstance().getBalanceTxId();
        if(!txId.isEmpty())
            exists = true;

        // The match ignores case and accepts "https" anywhere in the string; for other URLs no SSL
        // socket factory is set at all.
        if(url.toLowerCase().contains("https"))
            try {
                if (!exists) {
                    final SSLContext sslContext = SSLContext.getInstance("TLS");
                    // Platform default trust managers validate the server certificate
                    sslContext.init(null, null, new SecureRandom());
                    final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                    SSLSocketFactory sSLSocketFactory = sslSocketFactory;
                    // Applies to API 19 (KitKat) and below; newer versions use the context's
                    // factory directly.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
                        sSLSocketFactory = new TlsSocketFactory(sslContext.getSocketFactory());

                    httpClient.setSslSocketFactory(sSLSocketFactory);


                } else {
                    // The transaction id is used as the asset file name of the CA certificate, so
                    // it must name an existing asset or open() throws.
                    String ca = SessionManager.getInstance().getBalanceTxId();

                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    // The asset stream is closed in the finally block even if parsing the
                    // certificate fails.
                    InputStream caInput = AppLogic.context.getAssets().open(ca);
                    Certificate cert;
                    try {
                        cert = cf.generateCertificate(caInput);
                        System.out.println("ca=" + ((X509Certificate) cert).getSubjectDN());
                    }finally {
                        caInput.close();
                    }


                    // Create a KeyStore containing our trusted CAs
                    String keyStoreType = KeyStore.getDefaultType();
                    KeyStore keyStore = KeyStore.getInstance(keyStoreType);
                    // Loading with null creates an empty keystore, so the asset certificate,
                    // stored under the alias "ca", is its only trusted entry.
                    keyStore.load(null, null);
                    keyStore.setCertificateEntry("ca", cert);

                    // Create a TrustManager that trusts the CAs in our KeyStore
                    String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
                    tmf.init(keyStore);

                    // Create an SSLContext that uses our TrustManager
                    SSLContext sslContext = SSLContext.getInstance( "TLS" );
                    // Trust comes solely from tmf, so servers whose chain does not lead to the
                    // asset CA fail the handshake.
                    sslContext.init( null, tmf.getTrustManagers(), null );
                    final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                    SSLSocketFactory sSLSocketFactory = sslSocketFactory;
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
                        sSLSocketFactory = new TlsSocketFactory(sslContext.getSocketFactory());

                    // Restores the platform's default hostname check on this pinned-CA path.
                    httpClient.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
                    httpClient.setSslSocketFactory(sSLSocketFactory);
                }
            } catch (Exception e)
            {
                // On any failure the exception is only printed, so the adapter below is built with
                // OkHttp's default TLS setup.
                e.printStackTrace();
            }


        // Sets full logging but routes it to SilentLog, so request and response logs are produced
        // and then discarded.
        final RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .setClient(new OkClient(httpClient))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new SilentLog())
                .setLogLevel(RestAdapter.LogLevel.FULL).build();
        return restAdapter;
    }
}
