/*
 * Holds one pattern cell: its hit rectangle, center point, id, selection state and the ImageView
 * that shows it. setState stores the state and swaps the view's background image to match. equals
 * and hashCode both use only the four bounds and the image view, so two nodes with the same bounds
 * and view are equal whatever their id, state or center.
 */
package app.gesture;

import android.widget.ImageView;

import com.ie.exchange.R;

/***********************************************
 * @description. 手势底部的圆点
 ***********************************************/
public final class GestureNode {
    /**
     * 节点是否被使用
     */
    public int state;//0是默认，1是已选，2是不一致

    /**
     * 中心点x,y
     */
    public int centerX;
    public int centerY;

    /**
     * 最小x
     */
    public int leftX;
    /**
     * 最大x
     */
    public int rightX;

    /**
     * 最小y
     */
    public int topY;
    /**
     * 最大y
     */
    public int bottomY;

    /**
     * 节点编号(必须从左到右，左上角从1开始序号，如1、2、3...)
     */
    public int id;

    /**
     * 与圆相关的图片
     */
    public ImageView imageView;

    /**
     * 设置成功还是失败，0是默认，1是选择，2是不一致
     * 效果目前就是3个不同的图片去替换
     *
     * @param state
     */
    public void setState(int state) {
        // A state other than 0, 1 or 2 is stored but leaves the image unchanged; for 0 to 2,
        // imageView must be set, or the call throws NullPointerException.
        this.state = state;
        switch (this.state) {
            case 0:
                this.imageView.setBackgroundResource(R.mipmap.gesture_node_normal);
                break;
            case 1:
                this.imageView.setBackgroundResource(R.mipmap.gesture_node_pressed);
                break;
            case 2:
                this.imageView.setBackgroundResource(R.mipmap.gesture_node_wrong);
                break;
        }
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (GestureNode.class != obj.getClass())
            return false;
        GestureNode other = (GestureNode) obj;
        if (bottomY != other.bottomY) {
            return false;
        }
        if (imageView == null) {
            if (other.imageView != null) {
                return false;
            }
        } else if (!imageView.equals(other.imageView)) {
            return false;
        }
        if (leftX != other.leftX) {
            return false;
        }
        if (rightX != other.rightX) {
            return false;
        }
        if (topY != other.topY) {
            return false;
        }
        return true;
    }

    /**
     * Built from the same fields as equals, so equal nodes always have equal hashes.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + bottomY;
        result = prime * result + ((imageView == null) ? 0 : imageView.hashCode());
        result = prime * result + leftX;
        result = prime * result + rightX;
        result = prime * result + topY;
        return result;
    }

    @Override
    public String toString() {
        // Reports only the bounds.
        return "Point [leftX=" + leftX + ", rightX=" + rightX + ", topY=" + topY + ", bottomY=" + bottomY + "]";
    }

}
