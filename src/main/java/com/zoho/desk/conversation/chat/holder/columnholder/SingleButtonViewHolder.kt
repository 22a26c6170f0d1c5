/*
 * Shows a standalone button whose label and link come from a JSON object, and tapping it opens the
 * "source" link in a custom tab. The styling is fixed once in init, and bind only sets the text
 * and the click listener.
 */
package com.zoho.desk.conversation.chat.holder.columnholder

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.zoho.desk.conversation.R
import com.zoho.desk.conversation.chat.util.ZDUtil
import com.zoho.desk.conversation.util.ZDUIUtil
import com.zoho.gc.gc_base.ZDThemeUtil
import org.json.JSONObject

class SingleButtonViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {

    val button: MaterialButton = itemView.findViewById(R.id.button)!!

    init {

        button.rippleColor = ZDUIUtil.getTintColorList(ZDThemeUtil.getColorWithAlpha(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT,0.1f))
        button.setTextColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.COLOR_ACCENT))
        button.cornerRadius = 75
        button.strokeColor = ZDUIUtil.getTintColorList(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.FORM_FIELD_BORDER))
        button.strokeWidth = 3
        button.setBackgroundColor(ZDThemeUtil.getColor(ZDThemeUtil.ZDColorEnum.TERTIARY_BACKGROUND))
    }

    // The activity is taken from the RecyclerView holding this item.
    private val openSourceOnClick : (JSONObject,View) -> Unit = { buttonObject,_ ->
        val source = buttonObject.getString("source")
        ZDUtil.openCustomTab((itemView.parent as RecyclerView).context as Activity,source)
    }

    fun bind(buttonObject: JSONObject) {
        button.text = buttonObject.getString("text")

        // The listener keeps the JSON object from this bind, so a reused holder opens the link of
        // its latest item. The tap needs itemView to be attached to a RecyclerView, because the
        // handler casts its parent.
        button.setOnClickListener {
            openSourceOnClick(buttonObject,it)
        }
    }
}
