/*
 * A SeekBar laid out, drawn and touched along its vertical axis. Measurement and size callbacks
 * pass swapped dimensions to the superclass, and drawing rotates the canvas. Touch Y is mapped to
 * progress with the top at the maximum. The change listener is kept in its own field, and the
 * callbacks are invoked from this class's touch and setProgress code.
 */
package com.zenlelix.hdvideoplayer.hdhotplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class Seekbar_Vertical_App extends SeekBar {

    /**
     * Last sizes seen by onSizeChanged, kept so setProgress can replay them to the superclass.
     */
    protected int viewWidth;
    protected int viewHeight;
    protected SeekBar.OnSeekBarChangeListener progressListener;
    protected int oldWidth;
    protected int oldHeight;

    Context context;

    public Seekbar_Vertical_App(Context context) {
        super(context);
    }

    public Seekbar_Vertical_App(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public Seekbar_Vertical_App(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Passes height and width swapped so the superclass lays out its horizontal track along the
     * view's tall axis.
     */
    @Override
    protected synchronized void onSizeChanged(int w, int h, int oldw,
                                              int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
        viewWidth = w;
        viewHeight = h;
        oldWidth = oldw;
        oldHeight = oldh;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with swapped specs, then swaps the result back and adds 30 pixels to the
        // height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth() + 30);
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 degrees and shifting by -height maps the superclass's horizontal drawing
        // onto the vertical view.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setSelected(true);
                setPressed(true);

                if (progressListener != null) {
                    progressListener.onStartTrackingTouch(this);
                }

                break;

            case MotionEvent.ACTION_MOVE:
                // Example: with max 100, height 400 and a touch at y 100, progress is 100 - 25 =
                // 75. The top edge gives max and the bottom edge gives 0.
                int progress = getMax() - (int) (getMax() * event.getY() / getHeight());

                // Draw progress
                setProgress(progress);

                // Note: setProgress already calls onSizeChanged();
                onSizeChanged(getWidth(), getHeight(), 0, 0);

                if (progressListener != null) {

                    progressListener.onProgressChanged(this, progress, true);
                }
                break;

            case MotionEvent.ACTION_UP:
                setSelected(false);
                setPressed(false);

                if (progressListener != null) {
                    progressListener.onStopTrackingTouch(this);
                }
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * Stored only here and not passed to the superclass.
     */
    @Override
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        progressListener = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        // A negative value from a touch below the view is clamped to 0, but the listener still
        // receives the unclamped value.
        if(progress>=0){

            super.setProgress(progress);
        }
        else{
            super.setProgress(0);
        }

        onSizeChanged(viewWidth, viewHeight, oldWidth, oldHeight);

        try {

            if (progressListener != null) {

                progressListener.onProgressChanged(this, progress, true);
            }
        }catch (NullPointerException e){
            Log.e("SNckjxdSAnc", String.valueOf(e));
        }

        invalidate();
    }
}
