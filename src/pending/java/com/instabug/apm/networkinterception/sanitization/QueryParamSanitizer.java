/*
 * Rewrites the query string of network log URLs whose host is one of the given Instabug domains,
 * and leaves other URLs alone. The URL is parsed with Android Uri and the host is matched ignoring
 * case. The query is then rebuilt, keeping only the parameters whose lowercased names appear in
 * the lowercased keyword set. Any exception during parsing or rebuilding is reported as a
 * non-fatal, and the log is returned as it is.
 */
package com.instabug.apm.networkinterception.sanitization;

import android.net.Uri;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import com.instabug.apm.model.APMNetworkLog;
import com.instabug.apm.sanitization.Sanitizer;
import com.instabug.library.diagnostics.IBGDiagnostics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public final class QueryParamSanitizer implements Sanitizer {
    private final Set<String> instabugDomains;
    private final Set<String> sanitizationQueries;

    public QueryParamSanitizer(Set instabugDomains, Set sanitizationQueries) {
        Intrinsics.checkNotNullParameter(instabugDomains, "instabugDomains");
        Intrinsics.checkNotNullParameter(sanitizationQueries, "sanitizationQueries");
        this.instabugDomains = instabugDomains;
        this.sanitizationQueries = sanitizationQueries;
    }

    public APMNetworkLog sanitizeLog(APMNetworkLog item) {
        Intrinsics.checkNotNullParameter(item, "item");
        try {
            String url = item.getUrl();
            // A null URL skips parsing, and the item is returned unchanged.
            Uri uri = url != null ? Uri.parse(url) : null;
            if (uri != null && isInstabugHost(uri)) {
                item.setUrl(filterQueryParams(uri).toString());
            }
            return item;
        } catch (Exception e) {
            IBGDiagnostics.reportNonFatal(e, "failed to parse string to uri: " + item.getUrl());
            return item;
        }
    }

    private final boolean isInstabugHost(Uri uri) {
        Set<String> set = this.instabugDomains;
        // An empty domain set matches nothing.
        if ((set instanceof Collection) && set.isEmpty()) {
            return false;
        }
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            // A URI with no host gives null here, which compares unequal to any non-null domain.
            if (StringsKt.equals(uri.getHost(), it.next(), true)) {
                return true;
            }
        }
        return false;
    }

    private final Uri filterQueryParams(Uri uri) {
        // buildUpon keeps the scheme, authority, path and fragment; only the query is cleared and
        // rebuilt.
        Uri.Builder newUri = uri.buildUpon().clearQuery();
        Set<String> set = this.sanitizationQueries;
        ArrayList lowercaseQueries = new ArrayList(CollectionsKt.collectionSizeOrDefault(set, 10));
        Iterator<String> it = set.iterator();
        while (it.hasNext()) {
            String lowerCase = it.next().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            lowercaseQueries.add(lowerCase);
        }
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        Intrinsics.checkNotNullExpressionValue(queryParameterNames, "queryParameterNames");
        for (Iterator iterator = SequencesKt.filter(CollectionsKt.asSequence(queryParameterNames), new QueryNameFilter(lowercaseQueries)).iterator(); iterator.hasNext();) {
            String name = (String) iterator.next();
            // getQueryParameter returns the first value for a name. So with keywords {uuid}, the
            // query UUID=a&x=1&UUID=b becomes UUID=a.
            newUri.appendQueryParameter(name, uri.getQueryParameter(name));
        }
        Uri builtUri = newUri.build();
        Intrinsics.checkNotNullExpressionValue(builtUri, "newUri.build()");
        return builtUri;
    }

    @Override
    public Object sanitize(Object o) {
        return sanitizeLog((APMNetworkLog) o);
    }
}
