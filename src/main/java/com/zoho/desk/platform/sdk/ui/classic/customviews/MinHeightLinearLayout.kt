/*
 * Lets the layout grow to a minimum height after normal measuring, where a minimumHeight of -1
 * takes the parent's measured height instead.
 */
package com.zoho.desk.platform.sdk.ui.classic.customviews

import android.content.Context
import android.view.View
import android.widget.LinearLayout

class MinHeightLinearLayout(context: Context) : LinearLayout(context) {


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if(minimumHeight!=0){
            // -1 means: at least as tall as the parent
            val targetHeight = if(minimumHeight==-1){
                (parent as View).measuredHeight
            } else {
                minimumHeight
            }
            // Remeasures with an exact height only when the first pass came out shorter;
            // minimumHeight 200 with 120 measured gives an EXACTLY 200 spec.
            if(measuredHeight<targetHeight){
                super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY)
                )
            }
        }
    }
}
