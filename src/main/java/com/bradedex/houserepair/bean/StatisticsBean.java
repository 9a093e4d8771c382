package com.bradedex.houserepair.bean;

/**
 * Order counts and amounts for this month, last month and in total. Each part may be null.
 */
public class StatisticsBean {

    private ItemBean this_month;
    private ItemBean last_month;
    private ItemBean total;

    public ItemBean getThis_month() {
        return this_month;
    }

    public ItemBean getLast_month() {
        return last_month;
    }

    public ItemBean getTotal() {
        return total;
    }

    /**
     * A number of orders and their amount in yuan. The amount comes under two keys, amount and
     * amountDouble; the months are read through amountDouble and the total through amount.
     */
    public static class ItemBean {
        private int num;
        private double amount;
        private double amountDouble;

        public int getNum() {
            return num;
        }

        public double getAmount() {
            return amount;
        }

        public double getAmountDouble() {
            return amountDouble;
        }
    }
}
