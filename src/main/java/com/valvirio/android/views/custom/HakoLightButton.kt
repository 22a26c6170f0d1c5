package com.valvirio.android.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The app's light (secondary) button. */
class HakoLightButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
