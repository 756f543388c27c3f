/*
 * Lays the text out as if it were horizontal, then swaps the axes when measuring and when drawing.
 */
package com.alvivo.lib.contents.pci_scan

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.TextView

/**
 * TextView drawn turned 90 degrees counter-clockwise, reading bottom to top, for the vertical
 * graph-type labels beside the graphs.
 */
class CustomVerticalTextView : TextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(context, attributeSet, i)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measures with the specs swapped so the text is laid out along the given height, then
        // reports the size swapped back. For example, text 200 wide and 40 tall becomes 40 wide
        // and 200 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = currentTextColor
        paint.drawableState = drawableState
        canvas.save()
        // Moving the origin to the bottom edge before the -90 degree turn keeps the rotated text
        // inside the view.
        canvas.translate(0f, height.toFloat())
        canvas.rotate(-90f)
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        // Draws only the text layout, which is null before the first measure.
        layout?.draw(canvas)
        canvas.restore()
    }
}
