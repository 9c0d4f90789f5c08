/*
 * Carries one serializable indicator configuration as public fields: an ID, a parameter string, a
 * list of custom parameters and an introduction text.
 */
package com.ralvevio.kline.model;

import com.ralvevio.kline.indicator.IndicatorParameter;

import java.io.Serializable;
import java.util.List;

public class ChartIndicatorSetting implements Serializable {
    /**
     * 指标ID
     */
    public String indexName;

    /**
     * 指标参数
     */
    public String indexSetValue;

    /**
     * 自定义指标参数
     */
    public List<IndicatorParameter> indexSetList;

    /**
     * 指标简介
     */
    public String indexIntroduction;
}
