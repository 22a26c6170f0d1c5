/*
 * Supplies language strings to a dropdown-capable list, showing each one as an icon and a display
 * name from CountFormatter. The closed view and the dropdown rows use separate layouts but fill
 * them the same way. Items are read from the constructor's list instead of ArrayAdapter's own
 * storage.
 */
package com.valvirio.android.views.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.valvirio.R
import com.valvirio.android.CountFormatter

/**
 * The superclass gets resource 0 and no items, because every item lookup below is overridden to
 * read from langs.
 */
class ChangeLanguageAdapter(private val langs: List<String>, context: Context) : ArrayAdapter<String>(context, 0) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = View.inflate(context, R.layout.row_change_language_dropdown, null)
        val countryImageView = view.findViewById<ImageView>(R.id.change_language_iv)
        val countryTextView = view.findViewById<TextView>(R.id.change_language_tv)

        countryImageView?.setImageResource(CountFormatter.getLanguageIcon(getItem(position)))
        countryTextView?.setText(CountFormatter.getLanguageName(getItem(position)))

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = View.inflate(context, R.layout.row_change_language, null)

        val countryImageView = view.findViewById<ImageView>(R.id.change_language_iv)
        val countryTextView = view.findViewById<TextView>(R.id.change_language_tv)

        countryImageView?.setImageResource(CountFormatter.getLanguageIcon(getItem(position)))
        countryTextView?.setText(CountFormatter.getLanguageName(getItem(position)))

        return view
    }

    override fun getItem(position: Int): String {
        return langs[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the string's hash code, so the same string has the same id at any
        // position.
        return langs[position].hashCode().toLong()
    }

    /**
     * Returns -1 when the item is null or is not in the list.
     */
    override fun getPosition(item: String?): Int {
        return langs.indexOf(item)
    }

    override fun getCount(): Int {
        return langs.size
    }

}
