/*
 * Builds the API client from a token provider. A demo token selects a demo implementation.
 * Otherwise one service from the fetcher is shared by seven helper objects, which are combined
 * with an error parser and the language and request id into c. The token is obtained once here
 * only to make that choice. language and requestId are not checked and are passed through as
 * given, so a null reaches c unchanged.
 */
package com.valvirio.android;

import com.ixsafen.api.client.ErrorParser;
import com.ixsafen.api.client.IxsafenAPI;
import com.ixsafen.api.client.IxsafenFetcher;
import com.ixsafen.api.client.IxsafenService;
import com.ixsafen.api.client.b;
import com.ixsafen.api.client.c;
import com.ixsafen.api.client.d;
import com.ixsafen.api.client.e;
import com.ixsafen.api.client.f;
import com.ixsafen.api.client.g;
import com.ixsafen.api.client.h;
import com.ixsafen.api.client.token.TokenProvider;

import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Intrinsics;

public final class IxsafenClientFactory {
    public static final IxsafenClientFactory INSTANCE = new IxsafenClientFactory();

    public static final IxsafenAPI createApi(TokenProvider tokenProvider, IxsafenFetcher ixsafenFetcher, String language, String requestId, Json json) {
        Intrinsics.checkNotNullParameter(tokenProvider, "tokenProvider");
        Intrinsics.checkNotNullParameter(ixsafenFetcher, "ixsafenFetcher");
        Intrinsics.checkNotNullParameter(json, "json");
        // Demo tokens get DemoIxsafenApi built from json alone, and the fetcher is then never used.
        if (tokenProvider.provideToken().isDemoToken()) {
            return new DemoIxsafenApi(json);
        }
        // The service is fetched only on the non-demo path, and the same instance goes into each
        // helper below; of these, only f also receives the token provider.
        IxsafenService service = ixsafenFetcher.b();
        ErrorParser errorParser = ((ErrorParserFactory.Companion) null).createWithDefaults(ErrorParserFactory.COMPANION, null, 1, null);
        f fClient = new f(tokenProvider, service);
        g gClient = new g(service);
        h hClient = new h(service);
        com.ixsafen.api.client.a aClient = new com.ixsafen.api.client.a(service);
        d dClient = new d(service);
        b bClient = new b(service);
        e eClient = new e(service);
        return new c(fClient, gClient, hClient, aClient, dClient, bClient, errorParser, eClient, language, requestId);
    }
}
