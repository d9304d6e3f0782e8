/*
 * Draws an underline 3 pixels below each text line's baseline, in the span's color, under the part
 * of that line that falls inside the span's start to end character range.
 */
package app.ui.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public final class HighlightSpan implements LineBackgroundSpan {
    public int end;
    public int start,color;
    public Paint paint;

    public HighlightSpan(int col, int start, int end) {
        color = col;
        this.start = start;
        this.end = end;
        paint = new Paint();
        paint.setColor(col);
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Both x positions are text widths measured with the line's paint from the line's first
     * character; for a line covering 10..30 and a span of 15..20, the underline runs from
     * width(10..15) to that plus width(15..20).
     */
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
        if (this.end < start) return;
        if (this.start > end) return;
        int startX = 0;
        if (this.start > start) {
            String subSequence = text.subSequence(start, this.start).toString();
            int i = (int) p.measureText(subSequence);
            startX = i;
        }
        int maxStart = Math.max(start, this.start);
        int minEnd = Math.min(end, this.end);
        int endX = (int) p.measureText(text.subSequence(maxStart, minEnd).toString());
        c.drawLine(startX, baseline + 3f, startX + endX, baseline + 3f, paint);
    }
}
