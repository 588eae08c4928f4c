/*
 * Draws the text twice. This view draws itself normally, then borderText, a second TextView built
 * from the same context and attributes, draws over it with a stroke paint. The second view is
 * never added to a parent. The overrides copy the text, layout params, measure specs and layout
 * bounds over to it, so both render the same glyphs in the same place. setStroke and setUnStroke
 * change only the outline pass.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.calrero.pro.R;

/**
 * @desc: 描边的文字
 */
public class StrokeTextView extends AppCompatTextView {
    /**
     * Owned and driven entirely by this view. It never receives its own layout pass or draw pass.
     */
    private TextView borderText = null;// 用于描边

    public StrokeTextView(Context context) {
        super(context);
        borderText = new TextView(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderText = new TextView(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill is drawn first and the outline over it, so the stroke sits on top of the glyph
        // edges.
        super.onDraw(canvas);
        borderText.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Gives the shadow view the same bounds so its text lines up with this view's text.
        borderText.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text is copied only during measure, so a text change appears in the outline once the
        // next measure runs. postInvalidate queues the redraw.
        CharSequence tt = borderText.getText();
        if (tt == null || !tt.equals(this.getText())) {
            borderText.setText(this.getText());
            this.postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures with the same specs so that both views reach the same size.
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    public void setStroke() {
        TextPaint tp = borderText.getPaint();
        // A width of 0.6 px gives a thin outline. The colour is set on the TextView and the
        // gravity is copied so that alignment matches.
        tp.setStrokeWidth((float) 0.6);// 描边宽度
        tp.setStyle(Paint.Style.STROKE);
        borderText.setTextColor(getContext().getResources().getColor(
                R.color.white));// 描边颜色
        borderText.setGravity(this.getGravity());
        this.postInvalidate();
    }

    public void setUnStroke(int color) {
        TextPaint tp = borderText.getPaint();
        // A stroke width of 0 is Paint's hairline mode, so a one-pixel outline is still drawn, now
        // in the given colour.
        tp.setStrokeWidth((float) 0);// 描边宽度
        tp.setStyle(Paint.Style.STROKE);
        borderText.setTextColor(color);// 描边颜色
        borderText.setGravity(this.getGravity());
        this.postInvalidate();
    }
}
