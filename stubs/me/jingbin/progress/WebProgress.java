package me.jingbin.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for WebProgress (me.jingbin.progress), which no registry here serves:
 * a plain bar that draws the page's load progress (0-100) in its colour.
 */
public class WebProgress extends View {
    public Paint paint = new Paint();
    public int progress;

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#2196F3"));
    }

    public void show() {
        progress = 0;
        setVisibility(VISIBLE);
    }

    public void setWebProgress(int newProgress) {
        progress = newProgress;
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
