package com.ixsafen.workflow.internal.network;

import com.valvirio.android.Body;
import com.valvirio.android.CompleteTaskRequest;
import com.valvirio.android.CustomCompleteTaskRequest;
import com.valvirio.android.Header;
import com.valvirio.android.NextTaskResponse;
import com.valvirio.android.ApiResponse;
import com.valvirio.android.GET;
import com.valvirio.android.Path;
import com.valvirio.android.POST;
import com.valvirio.android.VersionInfo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Both complete endpoints post to the same path and differ only in the request body type they
 * send.
 */
public interface WorkflowApi {
    /**
     * The locale goes in the Accept-Language header; the run id fills the path placeholder.
     */
    @VersionInfo(version = "v3.6")
    @GET("workflow_runs/{workflow_run_id}")
    Single<ApiResponse<NextTaskResponse>> getNextTask(
            @Header("Accept-Language") final String locale,
            @Path("workflow_run_id") final String workflowRunId);

    @VersionInfo(version = "v3.6")
    @POST("workflow_runs/{workflow_run_id}/tasks/{task_id}/complete")
    Completable completeTask(
            @Path("workflow_run_id") final String workflowRunId,
            @Path("task_id") final String taskId,
            @Body CompleteTaskRequest body);

    @VersionInfo(version = "v3.6")
    @POST("workflow_runs/{workflow_run_id}/tasks/{task_id}/complete")
    Completable completeTaskCustomBody(
            @Path("workflow_run_id") final String workflowRunId,
            @Path("task_id") final String taskId,
            @Body CustomCompleteTaskRequest body);
}
