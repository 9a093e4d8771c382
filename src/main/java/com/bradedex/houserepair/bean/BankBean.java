/*
 * Plain data holder for one bank entry, an id and a display name, each with a getter and a setter.
 */
package com.bradedex.houserepair.bean;

/**
 * A bank from the dictionary: its id and its name.
 */
public class BankBean {

    /**
     * Has the same form as HfSupplierBankPoBean.bankId.
     */
    private String dictionaryId;
    private String dictionaryValue;

    public String getDictionaryId() {
        return dictionaryId;
    }

    public void setDictionaryId(String dictionaryId) {
        this.dictionaryId = dictionaryId;
    }

    public String getDictionaryValue() {
        return dictionaryValue;
    }

    public void setDictionaryValue(String dictionaryValue) {
        this.dictionaryValue = dictionaryValue;
    }
}
