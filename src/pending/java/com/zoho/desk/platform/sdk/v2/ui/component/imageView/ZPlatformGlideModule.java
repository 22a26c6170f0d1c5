/*
 * A Glide library module that registers network loading for GlideUrl models. registerComponents
 * first tries, through reflection, a static registerComponents(Registry) method on
 * GlideComponentRegistrar. If the lookup or the call throws, it appends an OkHttp-backed loader
 * built from clientBuilder. That client has two-minute read and connect timeouts and an
 * interceptor that forwards each request unchanged. The nested Tls12SocketFactory wraps another
 * SSLSocketFactory and limits every SSL socket it creates to TLS 1.2.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.imageView;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.valvirio.android.GlideComponentRegistrar;
import com.bumptech.glide.module.LibraryGlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ZPlatformGlideModule extends LibraryGlideModule {

    /**
     * Kept as a builder and built only in the fallback path, so no client is created when the
     * registrar call succeeds.
     */
    public final OkHttpClient.Builder clientBuilder;

    public ZPlatformGlideModule() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Both timeouts are two minutes, well above OkHttp's ten-second defaults.
        builder.readTimeout(2, TimeUnit.MINUTES);
        builder.connectTimeout(2, TimeUnit.MINUTES);
        // Added with addInterceptor, so it runs once per call as an application interceptor,
        // before redirects and retries.
        builder.addInterceptor(new Interceptor() {
            @Override
            public final Response intercept(Interceptor.Chain it) throws IOException {
                return passThrough(it);
            }
        });

        this.clientBuilder = builder;
    }

    /**
     * Copies the request into a new builder and proceeds with it unchanged, returning the response
     * as-is; an IOException from the chain propagates.
     */
    public static final Response passThrough(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        return chain.proceed(requestBuilder.build());
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(registry, "registry");
        // Use the registrar's static hook if it can be invoked, otherwise register the OkHttp loader directly.
        try {
            Class<GlideComponentRegistrar> registrarClass = GlideComponentRegistrar.class;
            String methodName = "registerComponents";
            Class[] parameterTypes = new Class[1];
            parameterTypes[0] = Registry.class;
            // Found only if the method is declared on that class itself with exactly one Registry
            // parameter; otherwise NoSuchMethodException leads to the fallback.
            Method method = registrarClass.getDeclaredMethod(methodName, parameterTypes);

            Object[] arguments = new Object[1];
            arguments[0] = registry;
            // Called with a null receiver, so only a static method works; errors thrown inside it
            // arrive wrapped in InvocationTargetException and also lead to the fallback.
            method.invoke(null, arguments);

        } catch (Exception e) {
            Class<GlideUrl> urlClass = GlideUrl.class;
            Class<InputStream> streamClass = InputStream.class;
            OkHttpClient client = clientBuilder.build();
            // append registers this factory after any factories already present for GlideUrl to
            // InputStream, rather than replacing them.
            registry.append(urlClass, streamClass, new OkHttpUrlLoader.Factory(client));

        }
    }

    /** Wraps a socket factory so that created SSL sockets only enable TLS 1.2. */
    public static final class Tls12SocketFactory extends SSLSocketFactory {

        /**
         * Every createSocket call and cipher-suite query is forwarded to this factory.
         */
        public final SSLSocketFactory delegate;
        /**
         * The only protocol enableTls12 enables, assigned in the static initializer.
         */
        public static final String[] TLS_PROTOCOLS;

        @Override
        public String[] getDefaultCipherSuites() {
            // Cipher suites pass through unchanged; only the enabled protocols are restricted.
            String[] suites = this.delegate.getDefaultCipherSuites();
            Intrinsics.checkNotNullExpressionValue(suites, "delegate.defaultCipherSuites");
            return suites;
        }

        @Override
        public String[] getSupportedCipherSuites() {
            String[] suites = this.delegate.getSupportedCipherSuites();
            Intrinsics.checkNotNullExpressionValue(suites, "delegate.supportedCipherSuites");
            return suites;
        }

        /**
         * Each createSocket overload delegates with the same arguments and passes the result
         * through enableTls12.
         */
        @Override
        public Socket createSocket(String host, int port) throws IOException {
            Intrinsics.checkNotNullParameter(host, "host");
            Socket socket = this.delegate.createSocket(host, port);
            Intrinsics.checkNotNullExpressionValue(socket, "delegate.createSocket(host, port)");
            return this.enableTls12(socket);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            Intrinsics.checkNotNullParameter(host, "host");
            Intrinsics.checkNotNullParameter(localHost, "localHost");
            Socket socket = this.delegate.createSocket(host, port, localHost, localPort);
            Intrinsics.checkNotNullExpressionValue(socket, "delegate.createSocket(ho\u2026rt, localHost, localPort)");
            return this.enableTls12(socket);
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            Intrinsics.checkNotNullParameter(host, "host");
            Socket socket = this.delegate.createSocket(host, port);
            Intrinsics.checkNotNullExpressionValue(socket, "delegate.createSocket(host, port)");
            return this.enableTls12(socket);
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            Intrinsics.checkNotNullParameter(address, "address");
            Intrinsics.checkNotNullParameter(localAddress, "localAddress");
            Socket socket = this.delegate.createSocket(address, port, localAddress, localPort);
            Intrinsics.checkNotNullExpressionValue(socket, "delegate.createSocket(ad\u2026 localAddress, localPort)");
            return this.enableTls12(socket);
        }

        /**
         * This overload layers SSL over an existing socket s; autoClose decides whether closing
         * the result also closes s.
         */
        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            Intrinsics.checkNotNullParameter(s, "s");
            Intrinsics.checkNotNullParameter(host, "host");
            Socket socket = this.delegate.createSocket(s, host, port, autoClose);
            Intrinsics.checkNotNullExpressionValue(socket, "delegate.createSocket(s, host, port, autoClose)");
            return this.enableTls12(socket);
        }

        /**
         * A plain Socket is returned untouched. For an SSLSocket, setEnabledProtocols throws
         * IllegalArgumentException if TLSv1.2 is not supported.
         */
        public final Socket enableTls12(Socket socket) {
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
            }

            return socket;
        }

        /**
         * Rejects a null delegate.
         */
        public Tls12SocketFactory(SSLSocketFactory delegate) {
            super();
            Intrinsics.checkNotNullParameter(delegate, "delegate");
            this.delegate = delegate;
        }

        static {
            TLS_PROTOCOLS = new String[]{"TLSv1.2"};
        }
    }
}
