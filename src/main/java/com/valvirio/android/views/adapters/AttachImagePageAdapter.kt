/*
 * Shows attached bitmaps in a RecyclerView, each row with a thumbnail and a remove button. Tapping
 * a thumbnail opens a fullscreen dialog with the same bitmap and a close button. Tapping remove
 * deletes that bitmap from the shared list and rebinds all rows.
 */
package com.valvirio.android.views.adapters

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.R
import com.valvirio.android.ImageBindingAdapter

/**
 * The bitmaps list is held by reference and edited in place, so removals here also change the
 * caller's list.
 */
class AttachImagePageAdapter(private val context: Context, private val bitmaps: ArrayList<Bitmap>) : RecyclerView.Adapter<AttachImagePageAdapter.RowHolder>() {


    class RowHolder(val v: View) : RecyclerView.ViewHolder(v) {
        private val imageView: ImageView = v.requireViewById(R.id.image_view)
        val closeView: ImageView = v.requireViewById(R.id.close_iv)

        fun bindData(context: Context, bitmap: Bitmap) {
            ImageBindingAdapter.loadBitmap(imageView, bitmap)
            imageView.setOnClickListener {
                // A new dialog is built on every tap and is discarded when its close button
                // dismisses it.
                val builder = Dialog(v.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                builder.setContentView(R.layout.dialog_image_view)
                val imgView = builder.findViewById<ImageView>(R.id.image_view)
                val closeView = builder.requireViewById<Button>(R.id.button_close)
                ImageBindingAdapter.loadBitmap(imgView, bitmap)
                closeView.setOnClickListener {
                    builder.dismiss()
                }
                builder.show()
            }
        }

    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.bindData(context, bitmaps[position])
        holder.closeView.setOnClickListener {
            bitmaps.removeAt(position)
            // Every row is rebound after a removal, so the item count and each row's remove
            // handler match the shortened list.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val inflater = LayoutInflater.from(this.context)
        val view = inflater.inflate(R.layout.row_attach_image, parent, false)
        return RowHolder(v = view)
    }

    override fun getItemCount(): Int {
        return bitmaps.count()
    }

}
