/*
 * Finds or inflates the skip and submit buttons inside a LinearLayout. Each button uses the
 * layout's id as its view tag, so repeated binds reuse one button per layout id instead of adding
 * duplicates.
 */
package com.zoho.desk.conversation.chat.holder.view

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.zoho.desk.conversation.R
import com.zoho.desk.conversation.pojo.Layout

object ButtonFactory {
    fun getOrCreateSkipButton(
        layoutInflater: LayoutInflater,
        layoutDetail: Layout,
        parent: LinearLayout
    ): MaterialButton {

        var btn = parent.findViewWithTag<MaterialButton>(layoutDetail.id)
        if (btn == null) {
            btn = layoutInflater.inflate(
                R.layout.zd_skip_button,
                parent,
                false
            ) as MaterialButton

            btn.tag = layoutDetail.id
            // With exactly one existing child, the skip button goes after it at index 1; with zero
            // or several children, it is placed first.
            if(parent.childCount == 1) {
                parent.addView(btn, 1)
            } else {
                parent.addView(btn, 0)
            }
        }
        return btn
    }

    fun getOrCreateSubmitButton(
        layoutInflater: LayoutInflater,
        layoutDetail: Layout,
        parent: LinearLayout
    ): Button{

        var submitButton = parent.findViewWithTag<Button>(layoutDetail.id)
        if (submitButton == null) {
            submitButton = layoutInflater.inflate(
                R.layout.zd_submit_button,
                parent,
                false
            ) as Button

            submitButton.tag = layoutDetail.id
            // A newly inflated submit button is always inserted at the front of the row.
            parent.addView(submitButton, 0)
        }
        return submitButton
    }

}
