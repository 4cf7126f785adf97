package com.lzf.easyfloat;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

/**
 * Replacement for the floating-window library: floats a layout over the activity's window at a
 * gravity, hands every touch to the callbacks and lets the player drag it.
 */
public class EasyFloat {
    private final Activity activity;
    private int layoutId;
    private int gravity;
    private OnFloatCallbacks callbacks;

    private EasyFloat(Activity activity) {
        this.activity = activity;
    }

    public static EasyFloat with(Activity activity) {
        return new EasyFloat(activity);
    }

    public EasyFloat setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyFloat setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public EasyFloat registerCallbacks(OnFloatCallbacks callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View view = activity.getLayoutInflater().inflate(layoutId, decor, false);
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        view.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;
            private boolean dragged;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                callbacks.touchEvent(v, event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getRawX() - v.getTranslationX();
                        startY = event.getRawY() - v.getTranslationY();
                        dragged = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        v.setTranslationX(event.getRawX() - startX);
                        v.setTranslationY(event.getRawY() - startY);
                        dragged = true;
                        callbacks.drag(v, event);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (dragged) {
                            callbacks.dragEnd(v);
                        }
                        break;
                }
                // The view's own handling still runs, so a button shows its pressed state.
                return false;
            }
        });
        callbacks.createdResult(true, null, view);
        callbacks.show(view);
    }
}
