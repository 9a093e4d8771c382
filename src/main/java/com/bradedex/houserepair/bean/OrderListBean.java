/*
 * Pairs a list of OrderBean items with a reduce amount. The amount is stored as a double but read
 * back as two-decimal text, so 2.5 reads as 2.50.
 */
package com.bradedex.houserepair.bean;

import java.text.DecimalFormat;
import java.util.List;

public class OrderListBean {
    private double reduce;
    private List<OrderBean> HfOrderPoList;

    public String getReduce() {
        return ""+new DecimalFormat("#0.00").format(reduce);
    }

    public void setReduce(double reduce) {
        this.reduce = reduce;
    }

    public List<OrderBean> getHfOrderPoList() {
        return HfOrderPoList;
    }

    public void setHfOrderPoList(List<OrderBean> HfOrderPoList) {
        this.HfOrderPoList = HfOrderPoList;
    }
}
