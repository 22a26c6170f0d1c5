/*
 * RxJava SimpleQueue that can also map an integer key to an integer code.
 */
package com.valvirio.android;

import io.reactivex.internal.fuseable.SimpleQueue;

public interface IntCodeMapper extends SimpleQueue {
    int resolveCode(int key);
}
