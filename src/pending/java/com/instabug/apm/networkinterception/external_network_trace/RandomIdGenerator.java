package com.instabug.apm.networkinterception.external_network_trace;

import com.valvirio.android.UInt;
import com.instabug.apm.di.AppStateProvider;

import java.util.Random;

public final class RandomIdGenerator implements AppStateProvider {

    // Returns a random non-zero unsigned 32-bit id as a long.
    @Override
    public Long invoke() {
        Random random = new Random();
        int id = UInt.b(random.nextInt());
        if (id == 0) {
            id = UInt.b(id + 1);
        }
        // The mask reads the int's bits as unsigned, so -1 becomes 4294967295 and 5 stays 5.
        return Long.valueOf(id & 4294967295L);
    }
}
