/*
 * Builds a 3x3 grid of gesture nodes as ImageViews in a square whose side is the screen width, and
 * gives the same node list to a GestureLockView overlay that holds the drawn segments, the pattern
 * buffer and the line canvas. The constructor stores each node's bounds and centre, and onLayout
 * repeats the same arithmetic, so the two must change together. setParentView sizes both views to
 * the square and adds the overlay first, so the nodes are drawn above the lines. clearDelayed
 * redraws the result in the highlight colour before posting a task to the overlay.
 */
package io.bhex.app.gesture.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.PostedTask;
import androidx.fragment.app.FragmentActivity;

import com.ie.exchange.R;

import app.gesture.GestureCallback;
import app.gesture.GestureLockView;
import app.gesture.GestureNode;

import java.util.ArrayList;

public class GestureView extends ViewGroup {
    public final GestureLockView overlay;
    public final int screenWidth = getResources().getDisplayMetrics().widthPixels;
    /**
     * A cell is a quarter of the screen width; the grid spans three cells and every coordinate is
     * shifted by half a cell, leaving half a cell of margin on each side.
     */
    public final int cellSize = screenWidth / 4;
    public final FragmentActivity activity;
    public final int lineColor;
    public final ArrayList nodes = new ArrayList();
    public final int highlightColor;
    public boolean showLines = true;

    public GestureView(FragmentActivity activity, boolean z, String password, GestureCallback gestureCallback) {
        super(activity);
        this.activity = activity;
        this.lineColor = activity.getResources().getColor(R.color.color_gesture_line);
        this.highlightColor = activity.getResources().getColor(R.color.orange);
        int i = 0;
        while (i < 9) {
            ImageView imageview = new ImageView(this.activity);
            imageview.setBackgroundResource(R.mipmap.gesture_node_normal);
            this.addView(imageview);
            this.invalidate();
            int row = i / 3;
            int colum = i % 3;
            // Each node is inset a fifth of a cell from its cell edges: on a 1080 px screen
            // cellSize is 270, so column 0 gives left 0 + 54 + 135 = 189 and right 270 - 54 + 135
            // = 351, a node 162 px wide.
            int leftX = colum * this.cellSize + this.cellSize / 5 + this.cellSize / 2;
            int topY = row * this.cellSize + this.cellSize / 5 + this.cellSize / 2;
            int rightX = (1 + colum) * this.cellSize - this.cellSize / 5 + this.cellSize / 2;
            int bottomY = (1 + row) * this.cellSize - this.cellSize / 5 + this.cellSize / 2;
            // The pre-increment both advances the loop and yields the 1-based id, so ids run 1 to
            // 9 row by row while row and column above use the old index.
            int number = ++i;
            GestureNode node = new GestureNode();
            node.leftX = leftX;
            node.rightX = rightX;
            node.topY = topY;
            node.bottomY = bottomY;
            node.imageView = imageview;
            node.centerX = (leftX + rightX) / 2;
            node.centerY = (topY + bottomY) / 2;
            node.id = number;
            nodes.add(node);
        }
        this.overlay = new GestureLockView(this, activity, nodes, z, password, gestureCallback);
    }

    public void setParentView(ViewGroup viewGroup) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(this.screenWidth, this.screenWidth);
        this.setLayoutParams(layoutParams);
        this.overlay.setLayoutParams(layoutParams);
        viewGroup.addView(this.overlay);
        viewGroup.addView(this);
    }

    public String getInputCode() {
        return this.overlay.patternBuffer.toString();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        View child;
        int row;
        int col;
        // Child i goes to row i / 3 and column i % 3, matching the constructor, which holds only
        // while the nine node ImageViews are the only children, in insertion order.
        for (int i = 0; i < getChildCount(); i++) {
            row = i / 3;
            col = i % 3;
            child = getChildAt(i);
            child.layout(col * this.cellSize + this.cellSize / 5 + this.cellSize / 2,
                    row * this.cellSize + this.cellSize / 5 + this.cellSize / 2,
                    (1 + col) * this.cellSize - this.cellSize / 5 + this.cellSize / 2,
                    (1 + row) * this.cellSize - this.cellSize / 5 + this.cellSize / 2);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < this.getChildCount(); i++) {
            this.getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    // Redraws the drawn path in the highlight colour, then posts a follow-up to the overlay after the delay.
    public final void clearDelayed(long millis) {
        GestureLockView overlay = this.overlay;
        // With a delay of zero or less nothing is redrawn and only the task is posted.
        if (millis > 0L) {
            overlay.enabled = false;
            Canvas canvas = overlay.bufferCanvas;
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Paint paint = overlay.linePaint;
            GestureView owner = overlay.gestureView;
            paint.setColor(owner.highlightColor);
            ArrayList lines = overlay.segments;
            // With no segments, only the current node, if there is one, is put into state 2.
            if (lines.isEmpty()) {
                GestureNode currentNode = overlay.currentNode;
                if (currentNode != null) {
                    currentNode.setState(2);
                }
                overlay.invalidate();
            } else if (owner.showLines) {
                for (Pair pair : (ArrayList<Pair>) lines) {
                    ((GestureNode) pair.first).setState(2);
                    ((GestureNode) pair.second).setState(2);
                    GestureNode first = (GestureNode) pair.first;
                    GestureNode second = (GestureNode) pair.second;
                    canvas.drawLine(first.centerX, first.centerY, second.centerX, second.centerY, paint);
                }
                overlay.invalidate();
            }
        }
        // new Handler() uses the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread.
        new Handler().postDelayed(new PostedTask(20, overlay), millis);
    }
}
