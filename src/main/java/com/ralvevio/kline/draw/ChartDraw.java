package com.ralvevio.kline.draw;

import java.util.ArrayList;

/**
 * One indicator area of the chart: the parameters its lines follow and the title drawn above it
 * (an empty title is built from the parameters).
 */
public final class ChartDraw {
    public final String name;
    public ArrayList parameters;
    public String title = "";

    public ChartDraw(String name, ArrayList parameters) {
        this.name = name;
        this.parameters = parameters;
    }
}
