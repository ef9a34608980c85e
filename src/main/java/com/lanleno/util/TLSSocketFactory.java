package com.lanleno.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashSet;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * An SSLSocketFactory over a "TLS" SSLContext with the default key and trust managers, which turns
 * TLSv1.2 on for every socket it creates (older Android versions leave it off by default).
 * Which server certificates are accepted is therefore up to the platform's default trust store.
 */
public class TLSSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;

    public TLSSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // The nulls select the default key managers, the default trust managers and the default
        // random source.
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Delegated, so the suites reported match those the created sockets offer.
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        // An unconnected socket. TLSv1.2 is enabled before connect, so the handshake can use it.
        return enableTLS(delegate.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the existing socket s; with autoClose true, closing the result also
        // closes s.
        return enableTLS(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLS(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLS(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLS(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLS(delegate.createSocket(address, port, localAddress, localPort));
    }

    /** Adds TLSv1.2 to the socket's enabled protocols, keeping those already enabled. */
    private Socket enableTLS(Socket socket) {
        // A socket that is not an SSLSocket is returned unchanged.
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            // LinkedHashSet keeps the socket's own order and adds TLSv1.2 only once, even if it is
            // already enabled.
            LinkedHashSet<String> protocols = new LinkedHashSet<String>(
                    Arrays.asList(sslSocket.getEnabledProtocols()));
            protocols.add("TLSv1.2");
            try {
                // Throws IllegalArgumentException for the whole list if TLSv1.2 is unsupported.
                sslSocket.setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
            } catch (IllegalArgumentException e) {
                // TLSv1.2 is not supported here: keep the socket's own protocols.
            }
        }
        return socket;
    }
}
