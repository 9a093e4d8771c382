package com.bradedex.houserepair.bean;

/**
 * The share of orders under construction, under review and delayed. Each ratio is a fraction
 * between 0 and 1 kept as text, for example "0.25".
 */
public class OrderProgressBean {

    private RatioBean under_construction;
    private RatioBean under_review;
    private RatioBean delay_order;

    public RatioBean getUnder_construction() {
        return under_construction;
    }

    public RatioBean getUnder_review() {
        return under_review;
    }

    public RatioBean getDelay_order() {
        return delay_order;
    }

    public static class RatioBean {
        private String ratio;

        public String getRatio() {
            return ratio;
        }
    }
}
