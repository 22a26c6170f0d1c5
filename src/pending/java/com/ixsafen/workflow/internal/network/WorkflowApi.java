/*
 * Declares Retrofit endpoints for stepping through a workflow run: fetching its next task as a
 * Single of ApiResponse, and completing a task, which returns a Completable with no payload. Both
 * completion methods post to the same path and differ only in the request body type that gets
 * serialized.
 */
package com.ixsafen.workflow.internal.network;

import retrofit2.http.Body;
import com.valvirio.android.CompleteTaskRequest;
import com.valvirio.android.CustomCompleteTaskRequest;
import retrofit2.http.Header;
import com.valvirio.android.NextTaskResponse;
import com.valvirio.android.ApiResponse;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import com.valvirio.android.VersionInfo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface WorkflowApi {
    /**
     * The locale is sent as the Accept-Language header and the run id is substituted into the
     * path.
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
