/*
 * Builds TLS socket factories whose trust comes from certificates packaged as raw resources.
 * getSocketFactory loads a PKCS12 trust store from R.raw.serv and returns null on failure.
 * getSSLSocketFactory_Certificate trusts a single X.509 certificate from a given resource id,
 * passes its trust managers through getWrappedTrustManagers, and throws failures to the caller.
 * Neither factory supplies a client key.
 */
package com.telderel.artizstudio.common.network.services.retrofit.factory;

import android.content.Context;

import com.telderel.artizstudio.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class MySSLSocketFactory {

    private static final String KEY_STORE_TYPE_BKS = "bks";
    private static final String KEY_STORE_TYPE_P12 = "PKCS12";
    private static final String KEY_STORE_PASSWORD = "";

    /**
     * Trust comes only from the store loaded out of R.raw.serv. Any exception after the resource
     * is opened is printed and the method returns null, so callers must check the result.
     */
    public static SSLSocketFactory getSocketFactory(Context context) {
        SSLContext sslContext = null;
        KeyStore keyStore;
        KeyStore trustStore;
        // Opened before the try so the finally block can close it on both success and failure.
        InputStream keyInput = context.getResources().openRawResource(R.raw.serv);
        try {
            sslContext = SSLContext.getInstance("TLS");
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore = KeyStore.getInstance(KEY_STORE_TYPE_P12);
            // 客户端信任的服务器端证书
            trustStore.load(keyInput, KEY_STORE_PASSWORD.toCharArray());
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
                    .getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);

            KeyManagerFactory keyManagerFactory = KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // Loading with null creates an empty key store, so the key manager factory holds no
            // client key and no client certificate is offered.
            keyStore.load(null, null);
            keyManagerFactory.init(keyStore, KEY_STORE_PASSWORD.toCharArray());
            sslContext.init(keyManagerFactory.getKeyManagers(),
                    trustManagerFactory.getTrustManagers(), new SecureRandom());

            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                keyInput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        // Requires a non-empty array whose first entry is an X509TrustManager; otherwise it throws
        // ArrayIndexOutOfBoundsException or ClassCastException. Any further entries are dropped,
        // and each check is delegated unchanged.
        final X509TrustManager originalTrustManager = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return originalTrustManager.getAcceptedIssuers();
                    }

                    @Override
                    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkClientTrusted(certs, authType);
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                        originalTrustManager.checkServerTrusted(certs, authType);
                    }
                }
        };
    }

    /**
     * Unlike getSocketFactory, this reports failures as checked exceptions rather than a null
     * result; cer is a raw resource id holding one X.509 certificate.
     */
    public static SSLSocketFactory getSSLSocketFactory_Certificate(Context ctx, String ksType,
                                                                   int cer) throws CertificateException,
            KeyStoreException, IOException, NoSuchAlgorithmException, KeyManagementException {
        // 证书工厂
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // Create a KeyStore containing our trusted CAs
        // 获取证书
        InputStream cerInputStream = ctx.getResources().openRawResource(cer);
        Certificate ca = cf.generateCertificate(cerInputStream);
        cerInputStream.close();
        // Example: a ksType of null or "" selects KeyStore.getDefaultType(), while "PKCS12" is
        // used as given.
        String keyStoreType = (ksType == null || ksType.length() == 0) ? KeyStore.getDefaultType()
                : ksType;
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        keyStore.load(null, null);
        // The store is empty after load(null, null), so this one certificate, under alias "ca", is
        // the only trust anchor.
        keyStore.setCertificateEntry("ca", ca);
        // Create a TrustManager that trusts the CAs in our KeyStore
        TrustManagerFactory mTrustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
                .getDefaultAlgorithm());
        mTrustManagerFactory.init(keyStore);
        TrustManager mTrustManagers[] = mTrustManagerFactory.getTrustManagers();

        TrustManager mWrappedTrustManagers[] = getWrappedTrustManagers(mTrustManagers);

        // Create an SSLContext that uses our TrustManager
        SSLContext mSSLContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is sent; null randomness lets the provider
        // choose its default source.
        mSSLContext.init(null, mWrappedTrustManagers, null);

        return mSSLContext.getSocketFactory();
    }

}
