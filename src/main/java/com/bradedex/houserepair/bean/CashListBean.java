/*
 * Holds one cash record response: a supplier object, typed by a class nested in
 * UserRegisterInfoBean, plus a list of ListBean rows. Each row carries ids, type codes, time
 * strings and two amounts. One amount is kept as a double and read back as two-decimal text; the
 * other is kept as text already. Getters return the stored references unchanged, so anything never
 * set reads back as null.
 */
package com.bradedex.houserepair.bean;

import java.text.DecimalFormat;
import java.util.List;

public class CashListBean {

    /**
     * list : [{"createTime":"","depositAmount":0,"id":1,"payBill":"","payLimitAmount":0,"payType":0,"recordType":0,"supplierId":0,"updateTime":""}]
     */

    private UserRegisterInfoBean.HfSupplierPoBean hfSupplierPo;
    /**
     * Null until setList is called. The getter returns this same list reference, so changes a
     * caller makes to it show up here.
     */
    private List<ListBean> list;

    public UserRegisterInfoBean.HfSupplierPoBean getHfSupplierPo() {
        return hfSupplierPo;
    }

    public void setHfSupplierPo(UserRegisterInfoBean.HfSupplierPoBean hfSupplierPo) {
        this.hfSupplierPo = hfSupplierPo;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }



    /**
     * One record row. It is static, so it can be built without an outer CashListBean instance.
     */
    public static class ListBean {
        /**
         * createTime :
         * depositAmount : 0.0
         * id : 1
         * payBill :
         * payLimitAmount : 0
         * payType : 0
         * recordType : 0
         * supplierId : 0
         * updateTime :
         */

        private String createTime;
        /**
         * Kept as a double but read back only as formatted text through getDepositAmount. The
         * stored number can't be read back as a number through this class.
         */
        private double depositAmount;
        private int id;
        private String payBill;
        private int payType;
        private int recordType;
        private int supplierId;
        private String updateTime;
        /**
         * Unlike depositAmount, this amount is stored and returned as text with no formatting.
         */
        private String changeAmount;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * The pattern gives at least one integer digit and exactly two decimals, with
         * DecimalFormat's default half-even rounding and the default locale's symbols. For
         * example, 5 gives 5.00, 0.125 gives 0.12 and -3.456 gives -3.46.
         */
        public String getDepositAmount() {
            return ""+ new DecimalFormat("#0.00").format(depositAmount);
        }

        public void setDepositAmount(double depositAmount) {
            this.depositAmount = depositAmount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPayBill() {
            return payBill;
        }

        public void setPayBill(String payBill) {
            this.payBill = payBill;
        }


        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getRecordType() {
            return recordType;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public int getSupplierId() {
            return supplierId;
        }

        public void setSupplierId(int supplierId) {
            this.supplierId = supplierId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getChangeAmount() {
            return changeAmount;
        }

        public void setChangeAmount(String changeAmount) {
            this.changeAmount = changeAmount;
        }
    }
}
