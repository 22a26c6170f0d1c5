package com.valvirio.android

import android.content.Context
import com.valvirio.android.data.remote.service.RecurringOrdersService
import kotlinx.coroutines.flow.Flow

/** The user's recurring buy plans at the exchange (`dca/…`). */
class RecurringOrdersRepository(context: Context, private val service: RecurringOrdersService) : BaseRepository(context) {

    suspend fun getRecurringConfigurations() = executeAPI { service.getRecurringConfigurations() }

    suspend fun getRecurringPlans() = executeAPI { service.getRecurringPlans() }

    suspend fun createPlan(request: CreatePlanRequest) = executeAPI { service.createPlan(request) }

    suspend fun updateStatusPlan(request: UpdatePlanStatusRequest) = executeAPI { service.updateStatusPlan(request.id, request) }

    suspend fun deletePlan(id: String) = executeAPI { service.deletePlan(id) }

    suspend fun disableFeatureDCAStatus(feature: String) = executeAPI { service.disableFeatureDCAStatus(DisableDcaRequest(feature)) }
}

/** A request of the recurring screens, run as a flow of its [Resource] by [execute] or by invoking it. */
abstract class RecurringUseCase<P, T> : TradeFlowUseCase<P, T>(PostExecutionThread()) {
    operator fun invoke(parameters: P): Flow<Resource<T>> = execute(parameters)
}

/** The coins, fiat currencies, cadences and fee of recurring buys (the parameter is not used). */
class GetRecurringConfigurationsUseCase(private val repository: RecurringOrdersRepository) :
    RecurringUseCase<String, DcaConfiguration>() {
    override suspend fun request(parameters: String) = repository.getRecurringConfigurations()
}

/** The user's plans (the parameter is not used). */
class GetRecurringPlansUseCase(private val repository: RecurringOrdersRepository) :
    RecurringUseCase<String, RecurringPlanList>() {
    override suspend fun request(parameters: String) = repository.getRecurringPlans()
}

/** Creates a plan; its result is the new plan. */
class CreateRecurringPlanUseCase(private val repository: RecurringOrdersRepository) :
    RecurringUseCase<CreatePlanRequest, RecurringOrdersPlan>() {
    override suspend fun request(parameters: CreatePlanRequest) = repository.createPlan(parameters)
}

/** Pauses or resumes a plan; its result is whether the plan is active now. */
class UpdateStatusPlanUseCase(private val repository: RecurringOrdersRepository) :
    RecurringUseCase<UpdatePlanStatusRequest, Boolean>() {
    override suspend fun request(parameters: UpdatePlanStatusRequest): ApiResult<Boolean> =
        repository.updateStatusPlan(parameters).let {
            ApiResult(it.data()?.isActive, it.errorMessage(), it.statusCode(), it.errorType(), it.errorDetail())
        }
}

/** Removes a plan by its id. */
class DeletePlanUseCase(private val repository: RecurringOrdersRepository) : RecurringUseCase<String, ApiMessage>() {
    override suspend fun request(parameters: String) = repository.deletePlan(parameters)
}

/** Tells the exchange that the user has seen a recurring guide ([com.valvirio.android.recurring.data.RecurringOrdersFeature]). */
class DisableFeatureDcaStatusUseCase(private val repository: RecurringOrdersRepository) :
    RecurringUseCase<String, ApiMessage>() {
    override suspend fun request(parameters: String) = repository.disableFeatureDCAStatus(parameters)
}

/** The signed-in user (`users/info`; the parameter is not used). */
class UserInfoUseCase(private val repository: WalletRepository) : RecurringUseCase<String, UserInfo>() {
    override suspend fun request(parameters: String) = repository.getUserInfo()
}
