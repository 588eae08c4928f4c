/*
 * Custom view that turns FFT bytes into 48 band levels and draws them mirrored around the vertical
 * middle. setWaveData fills the shared levels array and invalidates the view. onDraw reads that
 * array twice, once for each half, through draw with a direction sign and a colour. setStyle only
 * swaps the two styles, so the data and the styles change independently.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The radio screen's spectrum: it draws the FFT data of the playing station (setWaveData, the
 * Visualizer's FFT bytes) as bands, the upper half in one ShowStyle and the lower half mirrored in
 * another.
 */
public class AudioView extends View {

    public enum ShowStyle {
        /** Outlined bars. */
        STYLE_HOLLOW_LUMP,
        /** A line through the band tops. */
        STYLE_WAVE
    }

    private static final int BANDS = 48;

    private final float[] levels = new float[BANDS];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ShowStyle upShowStyle = ShowStyle.STYLE_HOLLOW_LUMP;
    private ShowStyle downShowStyle = ShowStyle.STYLE_WAVE;

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setStyle(ShowStyle upShowStyle, ShowStyle downShowStyle) {
        this.upShowStyle = upShowStyle;
        this.downShowStyle = downShowStyle;
        invalidate();
    }

    /**
     * FFT bytes as the Visualizer gives them: real and imaginary parts of each bin after the
     * first pair. Each band shows the loudest bin it covers, scaled to 0..1.
     */
    public void setWaveData(byte[] fft) {
        if (fft == null || fft.length < 4) return;
        // Every byte pair after the first two is one bin, so a length of 1024 gives 511 bins.
        int bins = fft.length / 2 - 1;
        // 511 bins / 48 gives 10 bins per band, covering bins 1 to 480, and the rest are not
        // shown. With fewer than 48 bins the value is 1, and bands past the data stay at 0 because
        // of the break below.
        int perBand = Math.max(1, bins / BANDS);
        for (int band = 0; band < BANDS; band++) {
            float max = 0;
            for (int k = 0; k < perBand; k++) {
                int bin = 1 + band * perBand + k;
                if (bin > bins) break;
                float re = fft[2 * bin];
                float im = fft[2 * bin + 1];
                // The magnitude of one bin; for example re 64 and im 48 give 80.
                max = Math.max(max, (float) Math.hypot(re, im));
            }
            // Signed bytes give magnitudes up to about 181, so the level is clamped: 80 / 128 is
            // 0.625, while 181 / 128 becomes 1.
            levels[band] = Math.min(1f, max / 128f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each half uses the full middle as its maximum height, so a level of 1 reaches the top or
        // the bottom edge.
        float middle = getHeight() / 2f;
        draw(canvas, upShowStyle, middle, -1, Color.rgb(0x42, 0xa5, 0xf5));
        draw(canvas, downShowStyle, middle, 1, Color.rgb(0xff, 0xc1, 0x07));
    }

    /**
     * direction -1 draws up from the middle line, 1 down.
     */
    private void draw(Canvas canvas, ShowStyle style, float middle, int direction, int color) {
        float bandWidth = getWidth() / (float) BANDS;
        paint.setColor(color);
        if (style == ShowStyle.STYLE_HOLLOW_LUMP) {
            for (int i = 0; i < BANDS; i++) {
                // With middle 100 and level 0.5, direction -1 puts the top at 50 and direction 1
                // puts it at 150.
                float top = middle + direction * levels[i] * middle;
                // A 15% inset on each side leaves a gap between bars; at width 960 each band is 20
                // wide and band 0 spans 3 to 17.
                float left = i * bandWidth + bandWidth * 0.15f;
                float right = (i + 1) * bandWidth - bandWidth * 0.15f;
                // min and max put the edges in order, so the same call draws rectangles both above
                // and below the line.
                canvas.drawRect(left, Math.min(middle, top), right, Math.max(middle, top), paint);
            }
        } else {
            path.reset();
            for (int i = 0; i < BANDS; i++) {
                // Points sit at the band centres and are joined in order from the left.
                float x = (i + 0.5f) * bandWidth;
                float y = middle + direction * levels[i] * middle;
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            canvas.drawPath(path, paint);
        }
    }
}
