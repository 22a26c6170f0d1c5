// Stand-in for the Instabug SDK's invocation events (see com.instabug.library.Instabug): the one the
// app names.
package com.instabug.library.invocation;

public enum InstabugInvocationEvent {
    SHAKE
}
