package com.bradedex.houserepair.bean;

/**
 * A message to the supplier. isRead is 0 while unread; messageType 1 is an order message, whose
 * orderStatus tells which step of the order it is about, and 2 any other message.
 */
public class MessageBean {

    private String id;
    private String messageContent;
    private String updateTime;
    private int isRead;
    private int messageType;
    private int orderStatus;

    public String getId() {
        return id;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
