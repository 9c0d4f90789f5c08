/*
 * Records the pattern a finger traces across GestureNode cells and reports it through a
 * GestureCallback. A touch down selects the node under the finger, each move adds any new
 * unselected node plus a skipped middle node, and lift-up either hands over the traced ids or
 * compares them with the expected pattern. Lines are drawn into an offscreen bitmap that onDraw
 * copies to the screen: on every move the committed segments are redrawn, followed by one live
 * line to the finger. segments and patternBuffer are only ever appended to within this class.
 */
package app.gesture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import io.bhex.app.gesture.view.GestureView;

import java.util.ArrayList;
import java.util.HashMap;

/***********************************************
 * @description. 手势视图
 ***********************************************/
public final class GestureLockView extends View {

    public final GestureView gestureView;
    /**
     * When false, touches are swallowed without changing the trace.
     */
    public boolean enabled = true;
    public final Paint linePaint;
    /**
     * Square bitmap sized to the screen width in pixels; all lines are drawn here, not in onDraw.
     */
    public final Bitmap buffer;
    public final Canvas bufferCanvas;
    /**
     * Raw list; every element is cast to GestureNode.
     */
    public final ArrayList nodes;
    /**
     * Maps "a,b" (with a less than b) to the node between them on a 3x3 grid numbered 1 to 9 by
     * rows, so a jump from 1 to 3 also picks up 2.
     */
    public final HashMap connections;
    public final ArrayList segments;

    /**
     * 当前坐标
     */
    public int currentTouchX;

    /**
     * 当前节点
     */
    public GestureNode currentNode;

    /**
     * Taken from the hide argument; when true, lift-up compares the trace against pattern instead
     * of reporting it.
     */
    public final boolean verifyPattern;

    public final GestureCallback listener;
    /**
     * Selected ids as decimal text in selection order, for example "1235".
     */
    public StringBuilder patternBuffer;
    public final String pattern;

    public GestureLockView(GestureView gestureView, FragmentActivity context, ArrayList callbacks, boolean hide, String patt, GestureCallback callback) {
        super(context);
        this.gestureView = gestureView;
        DisplayMetrics m = getResources().getDisplayMetrics();
        int screenWidth = m.widthPixels;
        //初始化界面所需的内容
        this.linePaint = new Paint(Paint.DITHER_FLAG);
        buffer = Bitmap.createBitmap(screenWidth,screenWidth, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas();
        bufferCanvas.setBitmap(buffer);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(10);
        linePaint.setColor(gestureView.lineColor);
        linePaint.setAntiAlias(true);

        this.nodes = callbacks;
        segments = new ArrayList<>();
        connections = new HashMap<>();

        //设置连接
        connections.put("1,3",findNodeById(2));
        connections.put("1,7",findNodeById(4));
        connections.put("1,9",findNodeById(5));
        connections.put("2,8",findNodeById(5));
        connections.put("3,7",findNodeById(5));
        connections.put("3,9",findNodeById(6));
        connections.put("4,6",findNodeById(5));
        connections.put("7,9",findNodeById(8));

        this.listener = callback;
        this.verifyPattern = hide;
        patternBuffer = new StringBuilder();
        this.pattern = patt;

    }

    /**
     * 绘制线段
     */
    public void drawSegments() {
        // Clears the whole bitmap first so the previous live line disappears; with showLines off,
        // the bitmap stays empty.
        bufferCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        if (gestureView.showLines) {
            for (Object o : segments) {
                Pair line = (Pair) o;
                bufferCanvas.drawLine(((GestureNode) line.first).centerX, ((GestureNode) line.first).centerY,
                        ((GestureNode) line.second).centerX, ((GestureNode) line.second).centerY, linePaint);
            }
        }
    }

    /**
     * 找到对应ID的节点
     *
     * @param id 要找的节点的ID
     * @return
     */
    public GestureNode findNodeById(int id) {
        // Linear search that returns the first match, or null if none matches.
        for (Object o : nodes) {
            if (((GestureNode) o).id == id)
                return (GestureNode) o;
        }
        return null;
    }

    /**
     * 查找对应的节点
     *
     * @param x
     * @param y
     * @return
     */
    public GestureNode findNodeAt(int x, int y) {
        for (Object o : nodes) {
            GestureNode node = (GestureNode) o;
            //找到了节点
            if (x >= node.leftX && x < node.rightX &&
                    y >= node.topY && y < node.bottomY) {
                return node;
            }
        }
        return null;
    }


    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(buffer, 0, 0, null);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still claims the gesture while input is off.
        if (!enabled) {
            return true;
        }
        // Re-reading the color on each event lets a color change on gestureView take effect
        // mid-trace.
        linePaint.setColor(gestureView.lineColor);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //down的时候如果按到了某个节点，节点需要变色，连接线显示
                currentTouchX = (int) event.getX();
                int y = (int) event.getY();
                // May be null if the touch starts between nodes; the first node entered during a
                // move then becomes the start.
                currentNode = findNodeAt(currentTouchX, y);
                if (currentNode != null) {
                    currentNode.setState(1);
                    patternBuffer.append(currentNode.id);

                }

                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:

                drawSegments();//绘制之前的

                data(event);
                break;
            case MotionEvent.ACTION_UP:
                // pattern must be non-null here, since equals is called on it.
                if (verifyPattern) {//验证手势对错
                    String result = patternBuffer.toString();
                    if (pattern.equals(result)) {
                        listener.onPatternMatched();
                    } else {
                        listener.onPatternMismatched();
                    }
                } else {
                    listener.onPatternComplete(patternBuffer.toString());
                }

                break;
        }
        // Always true, so this view keeps receiving the move and up events of the gesture; other
        // actions, such as cancel, do nothing.
        return true;
    }

    private void data(MotionEvent event){
        /**
         * 手指滑动时：经过未选中的节点则选中并连线，两节点之间的中间节点一并选中；
         * 否则从当前节点画线到手指位置
         */
        GestureNode nextNode = findNodeAt((int) event.getX(), (int) event.getY());
        // With no current node and no node under the finger, nothing is drawn or invalidated.
        if (currentNode != null || nextNode != null) {

            if (currentNode == null) {
                //第二个条件限定成手指落在某个设置了图片的节点上
                currentNode = nextNode;
                currentNode.setState(1);
                patternBuffer.append(currentNode.id);
            }

            // Only a different node that is not yet selected extends the trace; equals compares
            // bounds and image, not id.
            if (nextNode != null && !this.currentNode.equals(nextNode) &&
                    1 != nextNode.state) { //先要找到有无这个路线

                if (gestureView.showLines)
                    bufferCanvas.drawLine(currentNode.centerX, currentNode.centerY,
                            nextNode.centerX, nextNode.centerY, linePaint);
                nextNode.setState(1);

                int currentID = this.currentNode.id;
                int nextID = nextNode.id;

                // Orders the pair so the lookup key always reads smaller,larger: going from 3 to 1
                // builds the key "1,3".
                if (currentID < nextID) {
                    currentID = nextID;
                    nextID = this.currentNode.id;
                }
                // 1,3 , 1,7
                GestureNode avaibleNode = (GestureNode) connections.get(nextID + "," + currentID);


                /**
                 * 这里需要判断有无需要经过的索引
                 */
                if (avaibleNode != null && 1 != avaibleNode.state) {
                    segments.add(new Pair(currentNode, avaibleNode));
                    patternBuffer.append(avaibleNode.id);
                    segments.add(new Pair(avaibleNode, nextNode));
                    patternBuffer.append(nextNode.id);
                    avaibleNode.setState(1);
                    currentNode = nextNode;
                    invalidate();
                    return;
                }
                segments.add(new Pair(this.currentNode, nextNode));
                patternBuffer.append(nextNode.id);
                this.currentNode = nextNode;

            } else if (gestureView.showLines) {
                bufferCanvas.drawLine(this.currentNode.centerX, this.currentNode.centerY,
                        event.getX(), event.getY(), linePaint);
            }
            invalidate();
        }
    }
}
