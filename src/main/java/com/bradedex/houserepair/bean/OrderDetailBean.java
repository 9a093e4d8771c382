package com.bradedex.houserepair.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The order detail: the order itself, the document templates of the order, the documents already
 * uploaded, the acceptance records and the order log. The lists come newest first.
 */
public class OrderDetailBean {

    private OrderBean hfOrderPo;
    private List<DocumentListBean> documentList;
    private List<OrderDocumentPoListBean> orderDocumentPoList;
    private List<OrderAcceptanceListBean> orderAcceptanceList;
    private List<OrderLogListBean> orderLogList;

    public OrderBean getHfOrderPo() {
        return hfOrderPo;
    }

    public List<DocumentListBean> getDocumentList() {
        return documentList;
    }

    public List<OrderDocumentPoListBean> getOrderDocumentPoList() {
        return orderDocumentPoList;
    }

    public List<OrderAcceptanceListBean> getOrderAcceptanceList() {
        return orderAcceptanceList;
    }

    public List<OrderLogListBean> getOrderLogList() {
        return orderLogList;
    }

    /**
     * A document template. supplierPermission is a JSON array of OrderPermissionBean kept as
     * text, and documentUrl a JSON DownLoadBean kept as text. poListBean is not sent by the
     * server: the screen links the uploaded record of this document to it, and null means nothing
     * is uploaded yet. Serializable so it can be deep-copied.
     */
    public static class DocumentListBean implements Serializable {
        private int documentId;
        private String documentName;
        private String supplierPermission;
        private String documentUrl;
        private OrderDocumentPoListBean poListBean;

        public int getDocumentId() {
            return documentId;
        }

        public String getDocumentName() {
            return documentName;
        }

        public void setDocumentName(String documentName) {
            this.documentName = documentName;
        }

        public String getSupplierPermission() {
            return supplierPermission;
        }

        public String getDocumentUrl() {
            return documentUrl;
        }

        public OrderDocumentPoListBean getPoListBean() {
            return poListBean;
        }

        public void setPoListBean(OrderDocumentPoListBean poListBean) {
            this.poListBean = poListBean;
        }
    }

    /**
     * An uploaded document record. documentUrl is a JSON array of image URLs kept as text;
     * operatorUserType 1 marks a record uploaded by a supplier. Serializable because it is a field
     * of DocumentListBean.
     */
    public static class OrderDocumentPoListBean implements Serializable {
        private int documentId;
        private String documentName;
        private int orderStatus;
        private int operatorUserType;
        private String documentUrl;

        public int getDocumentId() {
            return documentId;
        }

        public String getDocumentName() {
            return documentName;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getOperatorUserType() {
            return operatorUserType;
        }

        public String getDocumentUrl() {
            return documentUrl;
        }

        public void setDocumentUrl(String documentUrl) {
            this.documentUrl = documentUrl;
        }
    }

    /**
     * An acceptance record. acceptanceInfo is a JSON array of image URLs kept as text.
     */
    public static class OrderAcceptanceListBean {
        private String acceptanceInfo;
        private String updateTime;

        public String getAcceptanceInfo() {
            return acceptanceInfo;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }

    /**
     * One entry of the order log. updateTime is "yyyy-MM-dd HH:mm:ss"; orderStatus is the order
     * status the entry belongs to.
     */
    public static class OrderLogListBean {
        private int orderStatus;
        private String logName;
        private String logContent;
        private String updateTime;

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getLogName() {
            return logName;
        }

        public String getLogContent() {
            return logContent;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
