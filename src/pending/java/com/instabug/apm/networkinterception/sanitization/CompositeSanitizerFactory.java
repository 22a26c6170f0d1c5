/*
 * Assembles a composite sanitizer for a network log according to an integer method type. For type
 * 2, the Instabug request sanitizer is added before the user listener sanitizer; for any other
 * type, only the listener sanitizer is added.
 */
package com.instabug.apm.networkinterception.sanitization;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.sanitization.CompositeSanitizer;
import com.instabug.apm.sanitization.Sanitizer;
import com.instabug.library.factory.ParameterizedFactory;

public final class CompositeSanitizerFactory implements ParameterizedFactory<Sanitizer, Integer> {
    private final SanitizerFactory instabugRequestSanitizerFactory;
    private final ListenerSanitizerFactory userDefinedSanitizerFactory;

    public CompositeSanitizerFactory(SanitizerFactory sanitizerFactory, ListenerSanitizerFactory listenerSanitizerFactory) {
        Intrinsics.checkNotNullParameter(sanitizerFactory, "instabugRequestSanitizerFactory");
        Intrinsics.checkNotNullParameter(listenerSanitizerFactory, "userDefinedSanitizerFactory");
        this.instabugRequestSanitizerFactory = sanitizerFactory;
        this.userDefinedSanitizerFactory = listenerSanitizerFactory;
    }

    public Sanitizer createSanitizer(int methodType) {
        CompositeSanitizer sanitizer = new CompositeSanitizer();
        // Either factory may return null, and that result is passed to add unchanged.
        if (methodType == 2) {
            sanitizer.add(this.instabugRequestSanitizerFactory.create());
        }
        sanitizer.add(this.userDefinedSanitizerFactory.create());
        return sanitizer;
    }

    @Override
    public Sanitizer create(Integer methodType) {
        // Because of unboxing, a null methodType throws NullPointerException.
        return createSanitizer(methodType.intValue());
    }
}
