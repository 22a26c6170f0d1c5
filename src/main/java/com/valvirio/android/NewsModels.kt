package com.valvirio.android

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.service.NewsService

/** An article of the news feed (`api/v1/articles`). */
data class NewsItem(
    val id: Int? = null,
    val title: String? = null,
    val link: String? = null,
    val source: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("published_at") val publishedAt: String? = null,
)

/** [NewsItem] under the name the news adapter holds it by. */
typealias News = NewsItem

/** A page of articles. */
data class NewsPage(val items: List<NewsItem> = emptyList())

/** A category of articles; the selected ones filter the feed. */
data class NewsCategory(
    val id: Int? = null,
    val name: String? = null,
    @SerializedName("is_selected") var isSelected: Boolean? = null,
)

/** The categories (`api/v1/article_categories`), as read and as sent back with the user's choice. */
data class NewsFilter(val categories: List<NewsCategory> = emptyList())

/** The categories the feed follows once the user's choice is applied. */
data class NewsFilterResult(val categories: List<NewsCategory> = emptyList())

/** The news feed and its categories, at the absolute URLs the view model names (replies not wrapped). */
class NewsRepository(context: Context, private val service: NewsService) : BaseRepository(context) {
    suspend fun getNews(url: String, page: Int) = executePlainAPI { service.getNews(url, page) }

    suspend fun getNewsFilter(url: String) = executePlainAPI { service.getNewsFilter(url) }

    suspend fun applyNewsFilter(url: String, filter: NewsFilter) = executePlainAPI { service.applyNewsFilter(url, filter) }
}

/** The news categories as a list of check rows; a tap selects or unselects the category itself. */
class NewsFilterAdapter : RecyclerView.Adapter<NewsFilterAdapter.Holder>() {
    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    private val items = mutableListOf<NewsCategory>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(categories: List<NewsCategory>) {
        items.clear()
        items.addAll(categories)
        notifyDataSetChanged()
    }

    /** Unselects every category of [categories] and shows them. */
    fun resetSelection(categories: List<NewsCategory>) {
        categories.forEach { it.isSelected = false }
        setItems(categories)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(com.valvirio.R.layout.row_news_filter, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = items[position]
        holder.view.text = category.name
        holder.view.isChecked = category.isSelected == true
        holder.view.setOnClickListener {
            category.isSelected = category.isSelected != true
            notifyItemChanged(holder.bindingAdapterPosition)
        }
    }
}

/** How long ago something happened, in its largest units: "5 minutes ago", "2 hours, 3 minutes ago". */
object TimeAgoFormatter {
    private val UNITS = listOf("day" to 86_400_000L, "hour" to 3_600_000L, "minute" to 60_000L)

    /** [elapsed] milliseconds in at most [parts] units; under a minute is "just now". */
    fun format(elapsed: Long, parts: Int): String {
        var rest = elapsed
        val shown = UNITS.mapNotNull { (name, millis) ->
            val count = rest / millis
            rest %= millis
            if (count > 0) "$count $name${if (count > 1) "s" else ""}" else null
        }.take(parts)
        return if (shown.isEmpty()) "just now" else shown.joinToString(", ") + " ago"
    }
}

/** The news screens' Koin start, as [AppInitializer2] does it. */
typealias NewsConfig = AppInitializer2
