// Stand-in for the Instabug SDK's entry (the bug-reporting SDK and its servers aren't had). The app's one
// call (AppApplication.setupInstabug) sits behind a check that always returns first, so it only has to
// compile: build() starts nothing.
package com.instabug.library;

import android.app.Application;

import com.instabug.library.invocation.InstabugInvocationEvent;

public final class Instabug {
    private Instabug() {}

    public static final class Builder {
        private final Application application;
        private final String token;
        private InstabugInvocationEvent[] invocationEvents = new InstabugInvocationEvent[0];

        public Builder(Application application, String token) {
            this.application = application;
            this.token = token;
        }

        public Builder setInvocationEvents(InstabugInvocationEvent... events) {
            this.invocationEvents = events;
            return this;
        }

        public void build() {
        }
    }
}
