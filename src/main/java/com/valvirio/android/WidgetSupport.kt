package com.valvirio.android

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.jakewharton.rxbinding4.widget.textChanges
import com.valvirio.android.data.remote.service.ValvirioService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import retrofit2.Retrofit

// The pieces of the home-screen widget and its list editor, under the names they use.

/** Sends the widget's own broadcasts (its refresh) to the app's receivers. */
object WidgetBroadcaster {
    fun broadcast(intent: Intent) = EnvironmentConfig.context.sendBroadcast(intent)
}

/** The exchange's API with synchronous calls, for the widget's list service (which runs off the main thread). */
fun createValvirioService(): ValvirioService =
    GlobalContext.get().get<Retrofit>(named("v3")).create(ValvirioService::class.java)

/** RxBinding's text changes of a text view. */
object TextViewEvents {
    fun textChanges(view: TextView): Observable<CharSequence> = view.textChanges()
}

/** Keeps [this] until [viewModel] is cleared. */
fun Disposable.addTo(viewModel: WidgetViewModel): Disposable = also { viewModel.disposables.add(it) }

/** Leaves the screen. */
fun Activity.closeScreen() = finish()

/** The binding of the widget list editor's rows (item_widget_list_editor). */
typealias WidgetListEditorBinding = ItemWidgetListEditorBinding
