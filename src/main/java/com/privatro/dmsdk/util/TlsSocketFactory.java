/*
 * Wraps another SSLSocketFactory so that the sockets it creates have TLS v1.1 and v1.2 as their
 * enabled protocols. Each createSocket overload passes its arguments unchanged to the wrapped
 * factory and then runs the result through enableTlsProtocols. Cipher-suite queries go straight to
 * the wrapped factory. Plain sockets, and SSL sockets that support neither version, are returned
 * unchanged.
 */
package com.privatro.dmsdk.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/*
Wraps an SSLSocketFactory and enables TLS v1.1 / 1.2 on the sockets it creates
 */
@SuppressWarnings("unused")
public final class TlsSocketFactory extends SSLSocketFactory {

    private SSLSocketFactory delegate;

    /**
     * Basic constructor
     * @param base wrapped socket factory
     * @throws KeyManagementException declared, not thrown
     * @throws NoSuchAlgorithmException declared, not thrown
     */
    public TlsSocketFactory(SSLSocketFactory base) throws KeyManagementException, NoSuchAlgorithmException {
        this.delegate = base;
    }

    /**
     * Enable TLS v1.1 / 1.2 if the argument is an SSLSocket that supports either of them
     * @param s Socket
     * @return Socket
     */
    private static Socket enableTlsProtocols(Socket s) {
        // A null or plain Socket is returned as it is.
        if (s != null && s instanceof SSLSocket) {
            SSLSocket ss = (SSLSocket) s;
            if (supportsTls(ss)) {
                // setEnabledProtocols replaces the whole enabled list, so any other version the
                // socket had turned on, such as TLSv1, is switched off.
                ss.setEnabledProtocols(new String[] { "TLSv1.1", "TLSv1.2" });
            }
        }
        return s;
    }

    /**
     * Check whether the socket supports TLS v1.1 or TLS v1.2
     * @param ss SSLSocket
     * @return boolean
     */
    private static boolean supportsTls(SSLSocket ss) {
        // Returns at the first match, so a socket that supports only one of the two versions still
        // counts.
        for (String p : ss.getSupportedProtocols()) {
            if (p.equals("TLSv1.1") || p.equals("TLSv1.2")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // This overload layers TLS over the existing socket s; autoClose decides whether closing
        // the new socket also closes s.
        return enableTlsProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

}
