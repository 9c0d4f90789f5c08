// Stand-in for WheelView 4 (com.contrarywind): the items a wheel shows.
package com.contrarywind.adapter;

public interface WheelAdapter {

    int getItemCount();

    Object getItem(int index);
}
