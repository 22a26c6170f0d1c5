/*
 * Supplies the fixed message saying a file is not downloaded because the output filename is null
 * or blank, returned on invoke.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class OutputFilenameBlankLog extends Lambda implements Function0 {
    /**
     * Shared stateless instance.
     */
    public static final OutputFilenameBlankLog instance = new OutputFilenameBlankLog();
    public OutputFilenameBlankLog() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "Output filename null or blank. File not downloaded.";
    }
}
