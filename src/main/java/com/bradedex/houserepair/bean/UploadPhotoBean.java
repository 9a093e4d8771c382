package com.bradedex.houserepair.bean;

/**
 * One uploaded order document as sent to the server. Every field is a String; documentUrl is a
 * JSON array of image URLs kept as text, or "" when nothing is uploaded.
 */
public class UploadPhotoBean {

    private String orderId;
    private String operatorUserType;
    private String operatorUserId;
    private String operatorUserName;
    private String orderStatus;
    private String documentName;
    private String documentId;
    private String documentUrl;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOperatorUserType(String operatorUserType) {
        this.operatorUserType = operatorUserType;
    }

    public void setOperatorUserId(String operatorUserId) {
        this.operatorUserId = operatorUserId;
    }

    public void setOperatorUserName(String operatorUserName) {
        this.operatorUserName = operatorUserName;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }
}
