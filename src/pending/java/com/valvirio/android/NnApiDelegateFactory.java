package com.valvirio.android;

/**
 * Creates an NNAPI delegate implementation from the given option.
 */
public interface NnApiDelegateFactory {

    /**
     * A single abstract method, so an implementation can be supplied as a lambda.
     */
    org.tensorflow.lite.nnapi.a.b createDelegate(org.tensorflow.lite.nnapi.a.a_2 option);
}
