/*
 * Draws a ring: a pale full circle, then a darker arc clockwise from the top covering
 * progress/maxValue of it, capped at a full turn; both setters redraw.
 */
package he.shui.ba.view.ring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {

    private final Paint paint = new Paint();
    private float maxValue;
    private float progress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(24);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xFFDCEBFA);
        // Insetting by 12px, half the 24px stroke, keeps the stroke inside the view.
        canvas.drawArc(12, 12, getWidth() - 12, getHeight() - 12, 0, 360, false, paint);
        paint.setColor(0xFF2E86DE);
        // E.g. progress 500 of max 2000 sweeps 90 degrees starting from -90, the top.
        canvas.drawArc(12, 12, getWidth() - 12, getHeight() - 12, -90, 360 * Math.min(progress / maxValue, 1), false, paint);
    }
}
