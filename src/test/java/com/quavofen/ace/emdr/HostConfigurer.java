package com.quavofen.ace.emdr;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;

import javax.inject.Inject;

import com.quavofen.stubs.server.StubServer;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Host part for every Robolectric run in this JVM (tests and the launcher), registered in
 * META-INF/services/org.robolectric.config.AndroidConfigurer, so it is in place before any app
 * code runs:
 * - the stand-in servers (stubs/) are started once for the JVM, so that TheApp's first fetches
 *   find them and their key.
 * - Robolectric's android-all jar carries a few old org.apache.http classes (SSLSocketFactory, the
 *   scheme interfaces); mixed with httpclient 4.5 inside the sandbox, DefaultHttpClient fails with
 *   IncompatibleClassChangeError on https. The sandbox leaves org.apache.http to the class path,
 *   so httpclient and httpcore come whole from their jars.
 * - On Android, URLConnection.getContent() of an image is its stream; the desktop JVM answers an
 *   AWT image source and caches that handler per content type at the first image fetched, so the
 *   stream-answering factory is set here, before the app fetches anything.
 */
public class HostConfigurer extends AndroidConfigurer {

    static {
        StubServer.start();
        try {
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
        }
    }

    @Inject
    public HostConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.doNotAcquirePackage("org.apache.http.");
    }
}
