/*
 * Holds one supplier account record as a flat set of fields. These cover identity and contact
 * text, a category with first- and second-level names, status codes, time strings, and totals for
 * orders, amounts, delays and failed checks. Several totals sit beside fields of the same stem
 * ending in Start and End. Each getter returns its field unchanged and each setter stores its
 * argument without checks, so nothing here ties the fields to one another. Primitive fields read 0
 * until set, and String and Object fields read null.
 */
package com.bradedex.houserepair.bean;

public class UserStatusBean {

    /**
     * accountId : 101
     * accountStatus : 0
     * categoryId : A1001
     * checkRemark : 测试
     * contactEmail :
     * contactNumber :
     * contactPerson :
     * createTime : 2018-06-26 14:15:19
     * depositAmount : 0
     * depositAmountEnd : 0
     * depositAmountStart : 0
     * effectiveTime : 2018-06-26 14:15:19
     * effectiveTimeEnd :
     * effectiveTimeStart :
     * firstLevelName : 建筑工程
     * isMatch : 0
     * orderId : 0
     * organizationName : 测试
     * projectId :
     * provinceName : 海南省
     * secondLevelName : 建筑工程
     * settledStatus : 0
     * source : 0
     * supplierBusiness : 建筑工程
     * supplierId : 1
     * supplierName :
     * supplierServiceArea : 全国
     * totalCheckFailedNumber : 0
     * totalCheckFailedNumberEnd : 0
     * totalCheckFailedNumberStart : 0
     * totalDelayNumber : 0
     * totalDelayNumberEnd : 0
     * totalDelayNumberStart : 0
     * totalOrderAmount : 0
     * totalOrderAmountEnd : 0
     * totalOrderAmountStart : 0
     * totalOrderNumber : 0
     * totalOrderNumberEnd : 0
     * totalOrderNumberStart : 0
     * updateTime : 2018-06-26 14:15:19
     */

    private String accountId;
    /**
     * An int status code. The setter accepts any int, and an unset field reads 0.
     */
    private int accountStatus;
    /**
     * Kept as text, unlike supplierId and orderId, which are ints. The sample above shows a value
     * mixing letters and digits, which a number type could not hold.
     */
    private String categoryId;
    private String checkRemark;
    private String contactEmail;
    private String contactNumber;
    private String contactPerson;
    private String createTime;
    /**
     * Stored as a double, while depositAmountStart and depositAmountEnd below are ints. Among the
     * deposit fields, a fractional value survives only here.
     */
    private double depositAmount;
    /**
     * These are ints. Setting them from a fractional amount needs a cast or rounding at the call
     * site, and a cast drops the fraction: (int) 12.75 stores 12.
     */
    private int depositAmountEnd;
    private int depositAmountStart;
    /**
     * Kept as text. No parsing or format check happens here, so any string is accepted and
     * returned as given.
     */
    private String effectiveTime;
    /**
     * Typed Object, unlike effectiveTime. The getter returns whatever instance was stored, so
     * callers must check or cast its runtime type before use.
     */
    private Object effectiveTimeEnd;
    private Object effectiveTimeStart;
    private String firstLevelName;
    /**
     * An int rather than a boolean, so values other than 0 and 1 can be stored and read back.
     */
    private int isMatch;
    /**
     * An int, so an id above 2147483647 cannot be stored here.
     */
    private int orderId;
    private String organizationName;
    /**
     * Kept as text, while the other ids supplierId and orderId are ints.
     */
    private String projectId;
    private String provinceName;
    private String secondLevelName;
    /**
     * Another int code accepted without checks. When unset it reads 0, the same as an explicit 0.
     */
    private int settledStatus;
    private int source;
    private String supplierBusiness;
    private int supplierId;
    private String supplierName;
    /**
     * Free text, stored and returned exactly as given, with no check against provinceName.
     */
    private String supplierServiceArea;
    /**
     * Each total in this block is an int beside Start and End ints of the same stem. Nothing here
     * checks that Start is at most End, or that the total lies between them.
     */
    private int totalCheckFailedNumber;
    private int totalCheckFailedNumberEnd;
    private int totalCheckFailedNumberStart;
    private int totalDelayNumber;
    private int totalDelayNumberEnd;
    private int totalDelayNumberStart;
    /**
     * The only total kept as a double. Its Start and End partners are ints, like the other
     * counters.
     */
    private double totalOrderAmount;
    private int totalOrderAmountEnd;
    private int totalOrderAmountStart;
    private int totalOrderNumber;
    private int totalOrderNumberEnd;
    private int totalOrderNumberStart;
    /**
     * Kept as text, like createTime and effectiveTime. This class neither parses nor compares the
     * time strings.
     */
    private String updateTime;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCheckRemark() {
        return checkRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.checkRemark = checkRemark;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the raw double with no rounding, unlike the formatted getDepositAmount in
     * CashListBean.ListBean.
     */
    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public int getDepositAmountEnd() {
        return depositAmountEnd;
    }

    public void setDepositAmountEnd(int depositAmountEnd) {
        this.depositAmountEnd = depositAmountEnd;
    }

    public int getDepositAmountStart() {
        return depositAmountStart;
    }

    public void setDepositAmountStart(int depositAmountStart) {
        this.depositAmountStart = depositAmountStart;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    /**
     * Returns the stored Object as it is, or null if it was never set.
     */
    public Object getEffectiveTimeEnd() {
        return effectiveTimeEnd;
    }

    /**
     * Accepts any object, including a String, a Date or null. The same reference comes back from
     * getEffectiveTimeEnd.
     */
    public void setEffectiveTimeEnd(Object effectiveTimeEnd) {
        this.effectiveTimeEnd = effectiveTimeEnd;
    }

    public Object getEffectiveTimeStart() {
        return effectiveTimeStart;
    }

    public void setEffectiveTimeStart(Object effectiveTimeStart) {
        this.effectiveTimeStart = effectiveTimeStart;
    }

    public String getFirstLevelName() {
        return firstLevelName;
    }

    public void setFirstLevelName(String firstLevelName) {
        this.firstLevelName = firstLevelName;
    }

    /**
     * Returns the raw int. A caller treating it as a flag must decide how to read values other
     * than 0 and 1.
     */
    public int getIsMatch() {
        return isMatch;
    }

    public void setIsMatch(int isMatch) {
        this.isMatch = isMatch;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getSecondLevelName() {
        return secondLevelName;
    }

    public void setSecondLevelName(String secondLevelName) {
        this.secondLevelName = secondLevelName;
    }

    public int getSettledStatus() {
        return settledStatus;
    }

    public void setSettledStatus(int settledStatus) {
        this.settledStatus = settledStatus;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSupplierBusiness() {
        return supplierBusiness;
    }

    public void setSupplierBusiness(String supplierBusiness) {
        this.supplierBusiness = supplierBusiness;
    }

    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierServiceArea() {
        return supplierServiceArea;
    }

    public void setSupplierServiceArea(String supplierServiceArea) {
        this.supplierServiceArea = supplierServiceArea;
    }

    public int getTotalCheckFailedNumber() {
        return totalCheckFailedNumber;
    }

    public void setTotalCheckFailedNumber(int totalCheckFailedNumber) {
        this.totalCheckFailedNumber = totalCheckFailedNumber;
    }

    public int getTotalCheckFailedNumberEnd() {
        return totalCheckFailedNumberEnd;
    }

    public void setTotalCheckFailedNumberEnd(int totalCheckFailedNumberEnd) {
        this.totalCheckFailedNumberEnd = totalCheckFailedNumberEnd;
    }

    public int getTotalCheckFailedNumberStart() {
        return totalCheckFailedNumberStart;
    }

    public void setTotalCheckFailedNumberStart(int totalCheckFailedNumberStart) {
        this.totalCheckFailedNumberStart = totalCheckFailedNumberStart;
    }

    public int getTotalDelayNumber() {
        return totalDelayNumber;
    }

    public void setTotalDelayNumber(int totalDelayNumber) {
        this.totalDelayNumber = totalDelayNumber;
    }

    public int getTotalDelayNumberEnd() {
        return totalDelayNumberEnd;
    }

    public void setTotalDelayNumberEnd(int totalDelayNumberEnd) {
        this.totalDelayNumberEnd = totalDelayNumberEnd;
    }

    public int getTotalDelayNumberStart() {
        return totalDelayNumberStart;
    }

    public void setTotalDelayNumberStart(int totalDelayNumberStart) {
        this.totalDelayNumberStart = totalDelayNumberStart;
    }

    /**
     * Returns the double as stored. No DecimalFormat is applied here, so any two-decimal display
     * is up to the caller.
     */
    public double getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public void setTotalOrderAmount(double totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public int getTotalOrderAmountEnd() {
        return totalOrderAmountEnd;
    }

    /**
     * Takes an int, so a caller holding a double amount must convert it first. For example, (int)
     * 99.9 stores 99.
     */
    public void setTotalOrderAmountEnd(int totalOrderAmountEnd) {
        this.totalOrderAmountEnd = totalOrderAmountEnd;
    }

    public int getTotalOrderAmountStart() {
        return totalOrderAmountStart;
    }

    public void setTotalOrderAmountStart(int totalOrderAmountStart) {
        this.totalOrderAmountStart = totalOrderAmountStart;
    }

    /**
     * A count kept as an int. Nothing here keeps it in step with totalOrderAmount.
     */
    public int getTotalOrderNumber() {
        return totalOrderNumber;
    }

    public void setTotalOrderNumber(int totalOrderNumber) {
        this.totalOrderNumber = totalOrderNumber;
    }

    public int getTotalOrderNumberEnd() {
        return totalOrderNumberEnd;
    }

    public void setTotalOrderNumberEnd(int totalOrderNumberEnd) {
        this.totalOrderNumberEnd = totalOrderNumberEnd;
    }

    public int getTotalOrderNumberStart() {
        return totalOrderNumberStart;
    }

    public void setTotalOrderNumberStart(int totalOrderNumberStart) {
        this.totalOrderNumberStart = totalOrderNumberStart;
    }

    /**
     * Returns the stored text unchanged, or null when no update time was set.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
