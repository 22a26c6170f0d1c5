/*
 * Lazily built log message naming the started stream job's id, read from the job only when invoke
 * is called.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class LogStreamJobStarted extends Lambda<String> implements Function0<String> {

    public final StreamJob streamJob;

    public LogStreamJobStarted(StreamJob streamJob) {
        super(0);
        this.streamJob = streamJob;
    }

    @Override
    public String invoke() {
        return "Started stream job " + this.streamJob.jobId;
    }

}
