/*
 * Clips the normal ImageView drawing to a circle. onDraw rebuilds the path on every draw from the
 * current size and padding, clips the canvas to that path and lets the parent class draw inside
 * it.
 */
package app.com.cctv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image cropped to the largest circle centred in its content area.
 */
public class CircleImageView extends ImageView {

    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is half the shorter side: a 100 by 60 content area gives 30, so the circle
        // fits the height and the sides are cut off.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        // Zero or negative content size, as when the padding exceeds the view, skips drawing
        // entirely.
        if (radius <= 0) {
            return;
        }
        mClipPath.reset();
        mClipPath.addCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f,
                radius, Path.Direction.CW);
        // Saving before the clip and restoring afterwards keeps the clip confined to this draw, so
        // later drawing on the same canvas is not clipped.
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
