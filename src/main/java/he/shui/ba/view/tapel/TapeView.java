/*
 * Turns horizontal drags into a value from 0 to 2000, reports each change to the listener, and
 * draws ticks shifted so the value sits under the centre bar.
 */
package he.shui.ba.view.tapel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// A tape in ml, 1px per ml, dragged sideways under a centre mark; it starts at 250 as the popup's label.
public class TapeView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private static final int MAX_VALUE = 2000;
    private final Paint paint = new Paint();
    private float value = 250;
    private float lastX;
    private OnValueChangeListener listener;

    public TapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Dragging left raises the value by the pixels moved: from 250 with lastX 100, moving
            // to x 40 gives 310, clamped to 0..2000.
            float newValue = Math.max(0, Math.min(MAX_VALUE, value + lastX - event.getX()));
            if (newValue != value) {
                value = newValue;
                invalidate();
                // Only real changes reach the listener, which must be set before any drag.
                listener.onValueChange(value);
            }
        }
        // Down events also record x, so the first move measures from the touch point.
        lastX = event.getX();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centre = getWidth() / 2f;
        for (int tick = 0; tick <= MAX_VALUE; tick += 10) {
            float x = centre + tick - value;
            // A tick every 10ml, twice as tall (half the height, not a quarter) every 100ml.
            canvas.drawLine(x, 0, x, getHeight() / (tick % 100 == 0 ? 2 : 4), paint);
        }
        canvas.drawRect(centre - 2, 0, centre + 2, getHeight(), paint);
    }
}
