/*
 * Refuses to intercept a drag that has moved further horizontally than vertically since the last
 * down event, leaving it to child views. Every other event goes to ScrollView's own interception.
 */
package io.bhex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 处理 ViewPage+ScrollView 滑动冲突的ScrollView
 */
public class VerticalScrollView extends ScrollView{


    public float downX = 0f;
    public float downY = 0f;


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        float moveX = ev.getX();
        float moveY = ev.getY();
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:{
                // Stored so that later move events measure their distance from this point.
                downX = moveX;
                downY = moveY;
                break;
            }
            case MotionEvent.ACTION_UP:{
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // Example: a down at (50,200) and a move to (60,260) give 10, which is not greater
                // than 60, so ScrollView decides and can start a vertical scroll.
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    return false;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }


    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context,AttributeSet attrs){
        super(context,attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
