package com.valvirio.android.news.ui

import com.valvirio.android.NewsCategory
import com.valvirio.android.mvvm.common.view_model.NewsViewModel

/** The categories of the last answer, with the user's choice, under the name the filter screen reads them by. */
internal fun NewsViewModel.getFilterList(): List<NewsCategory> = filterList
