/*
 * Fills an MPAndroidChart marker from the array in the highlighted Entry's data and draws it at a
 * fixed offset. refreshContent binds texts, colors and arrow before the base class lays the view
 * out, and draw then ignores the touch position.
 */
package com.norvelin.whitelabel.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.norvelin.whitelabel.R

class CustomMarkerView(
    context: Context,
    layoutResource: Int,
    private val positionX: Float = 150f,
    private val positionY: Float = 0f
) : MarkerView(context, layoutResource) {
    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // data holds: title, description, background color, text color, trend (sign decides the arrow)
        val data = e.data as Array<*>
        findViewById<TextView>(R.id.title).text = data[0].toString()
        findViewById<TextView>(R.id.title).setTextColor(data[3] as Int)
        findViewById<TextView>(R.id.description).text = data[1].toString()
        findViewById<TextView>(R.id.description).setTextColor(data[3] as Int)
        findViewById<LinearLayout>(R.id.markerViewLayout).setBackgroundResource(R.drawable.rounded_edge)
        val drawable =
            findViewById<LinearLayout>(R.id.markerViewLayout).background as GradientDrawable
        drawable.setColor(data[2] as Int)
        // A null trend leaves the arrow from the previous highlight in place.
        if (data[4] != null) {
            findViewById<ImageView>(R.id.punctuation).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (data[4] as Int > 0) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
                )
            )
        }
        super.refreshContent(e, highlight)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        // The marker always sits at positionX, positionY from the canvas origin (150, 0 by
        // default), and translating back restores the canvas for later chart drawing.
        canvas.translate(positionX, positionY)
        draw(canvas)
        canvas.translate(-positionX, -positionY)
    }
}
