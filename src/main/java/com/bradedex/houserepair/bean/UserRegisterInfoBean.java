/*
 * Holds the supplier's whole profile as one tree of plain holders: the root has one field per part
 * (supplier record, licences and address, bank account, business categories, service-area
 * projects, contact), and each part is its own nested class. Image sets and phone lists stay in
 * String fields as JSON text, so callers parse them and serialize them back themselves. The only
 * getter that changes its value is getDepositAmount, which formats a double. Setters replace whole
 * parts or single fields in place, so a caller can edit a loaded profile and store it again.
 */
package com.bradedex.houserepair.bean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The supplier's whole profile, cached under "userBaseInfo". hfSupplierBankPo is null until a bank
 * account is saved; the two lists may be null or empty until their onboarding steps are done.
 */
public class UserRegisterInfoBean {

    /**
     * The field names serve as the JSON keys, as the note on supplierContactPo shows, so renaming
     * a field changes which key is read and written.
     */
    private HfSupplierPoBean hfSupplierPo;
    private HfSupplierBasePoBean hfSupplierBasePo;
    /**
     * Callers must check for null before reading any account field.
     */
    private HfSupplierBankPoBean hfSupplierBankPo;
    /**
     * Each entry is a first-level category that carries its own second-level children and
     * selection flag.
     */
    private List<LineOfBusinessBean> hfSupplierBusinessPoList;
    /**
     * A flat list of projects; nothing here groups them by province.
     */
    private List<ProjectBean> hfSupplierServiceAreaPoList;
    /**
     * The key has no "hf" prefix, unlike its siblings.
     */
    private SupplierContactPoBean supplierContactPo;

    public HfSupplierPoBean getHfSupplierPo() {
        return hfSupplierPo;
    }

    /**
     * Stores the given object itself, so later changes to the argument show through this profile
     * too.
     */
    public void setHfSupplierPo(HfSupplierPoBean hfSupplierPo) {
        this.hfSupplierPo = hfSupplierPo;
    }

    public HfSupplierBasePoBean getHfSupplierBasePo() {
        return hfSupplierBasePo;
    }

    public void setHfSupplierBasePo(HfSupplierBasePoBean hfSupplierBasePo) {
        this.hfSupplierBasePo = hfSupplierBasePo;
    }

    public HfSupplierBankPoBean getHfSupplierBankPo() {
        return hfSupplierBankPo;
    }

    public void setHfSupplierBankPo(HfSupplierBankPoBean hfSupplierBankPo) {
        this.hfSupplierBankPo = hfSupplierBankPo;
    }

    public List<LineOfBusinessBean> getHfSupplierBusinessPoList() {
        return hfSupplierBusinessPoList;
    }

    public void setHfSupplierBusinessPoList(List<LineOfBusinessBean> hfSupplierBusinessPoList) {
        this.hfSupplierBusinessPoList = hfSupplierBusinessPoList;
    }

    public List<ProjectBean> getHfSupplierServiceAreaPoList() {
        return hfSupplierServiceAreaPoList;
    }

    public void setHfSupplierServiceAreaPoList(List<ProjectBean> hfSupplierServiceAreaPoList) {
        this.hfSupplierServiceAreaPoList = hfSupplierServiceAreaPoList;
    }

    public SupplierContactPoBean getSupplierContactPo() {
        return supplierContactPo;
    }

    /**
     * The supplier record. The depositAmount field is stored as a double, but its getter returns a
     * formatted string.
     */
    public static class HfSupplierPoBean {
        /**
         * supplierId : 1
         * supplierName : 测试
         * settledStatus : 7
         * accountStatus : 0
         * depositAmount : 2000.0
         * depositAmountStr : 2000.00
         * contactNumber : [{"value":"13800000000"}]
         */

        private int supplierId;
        /**
         * Nothing in this class checks or trims the name.
         */
        private String supplierName;
        private int settledStatus;
        private int accountStatus;
        /**
         * The raw amount; depositAmountStr is a separate field and is never derived from it, so
         * the two can disagree.
         */
        private double depositAmount;
        private String depositAmountStr;
        /**
         * A JSON array of PhoneBean kept as text.
         */
        private String contactNumber;

        /**
         * An int, unlike the String ids elsewhere in this file, so a comparison with a String id
         * needs a conversion first.
         */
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

        public int getSettledStatus() {
            return settledStatus;
        }

        public void setSettledStatus(int settledStatus) {
            this.settledStatus = settledStatus;
        }

        public int getAccountStatus() {
            return accountStatus;
        }

        public void setAccountStatus(int accountStatus) {
            this.accountStatus = accountStatus;
        }

        /**
         * Always two decimals: 2000 gives "2000.00" and an unset field gives "0.00".
         */
        public String getDepositAmount() {
            // A new DecimalFormat is built on every call. The pattern keeps at least one integer
            // digit and rounds half-even, so 0.5 gives "0.50" and 0.125 gives "0.12". It uses the
            // default locale, so the decimal separator can be a comma.
            return "" + new DecimalFormat("#0.00").format(depositAmount);
        }

        /**
         * Takes a double while the getter returns a String, so reading a value and setting it back
         * needs a parse in between.
         */
        public void setDepositAmount(double depositAmount) {
            this.depositAmount = depositAmount;
        }

        public String getDepositAmountStr() {
            return depositAmountStr;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        /**
         * Takes the serialized JSON array as text, not a list of PhoneBean.
         */
        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }
    }

    /**
     * The supplier's licences and office address. businessLicence and certifications are JSON
     * arrays of image URLs kept as text; the actual* ids have the same form as ProvinceBean ids.
     */
    public static class HfSupplierBasePoBean {
        private String businessLicence;
        private String certifications;
        /**
         * Ids and names are stored apart and nothing keeps them in step, so a caller that changes
         * a region sets its id and its name together.
         */
        private String actualProvinceId;
        private String actualProvinceName;
        private String actualCityId;
        private String actualCityName;
        private String actualAreaId;
        private String actualAreaName;
        private String actualAddress;

        public String getBusinessLicence() {
            return businessLicence;
        }

        /**
         * Takes the whole JSON array as text; adding one image means parsing the array, appending
         * the URL and serializing it again.
         */
        public void setBusinessLicence(String businessLicence) {
            this.businessLicence = businessLicence;
        }

        public String getCertifications() {
            return certifications;
        }

        public void setCertifications(String certifications) {
            this.certifications = certifications;
        }

        public String getActualProvinceId() {
            return actualProvinceId;
        }

        public void setActualProvinceId(String actualProvinceId) {
            this.actualProvinceId = actualProvinceId;
        }

        public String getActualProvinceName() {
            return actualProvinceName;
        }

        public void setActualProvinceName(String actualProvinceName) {
            this.actualProvinceName = actualProvinceName;
        }

        public String getActualCityId() {
            return actualCityId;
        }

        public void setActualCityId(String actualCityId) {
            this.actualCityId = actualCityId;
        }

        public String getActualCityName() {
            return actualCityName;
        }

        public void setActualCityName(String actualCityName) {
            this.actualCityName = actualCityName;
        }

        public String getActualAreaId() {
            return actualAreaId;
        }

        public void setActualAreaId(String actualAreaId) {
            this.actualAreaId = actualAreaId;
        }

        public String getActualAreaName() {
            return actualAreaName;
        }

        public void setActualAreaName(String actualAreaName) {
            this.actualAreaName = actualAreaName;
        }

        public String getActualAddress() {
            return actualAddress;
        }

        public void setActualAddress(String actualAddress) {
            this.actualAddress = actualAddress;
        }
    }

    /**
     * The supplier's bank account. bankId has the same form as BankBean.dictionaryId; openPermit
     * is a JSON array of image URLs kept as text.
     */
    public static class HfSupplierBankPoBean {
        /**
         * Kept as a String, so leading zeros survive and long card numbers cannot overflow a
         * numeric type.
         */
        private String bankCardNumber;
        private String bankId;
        private String bankName;
        private String openPermit;

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public void setBankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }

        public String getBankId() {
            return bankId;
        }

        public void setBankId(String bankId) {
            // Nothing here looks up bankName from this id, so callers set both.
            this.bankId = bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getOpenPermit() {
            return openPermit;
        }

        public void setOpenPermit(String openPermit) {
            // Takes the serialized JSON array of image URLs, like the licence fields.
            this.openPermit = openPermit;
        }
    }

    /**
     * The supplier's contact person and e-mail; the phone numbers live in
     * HfSupplierPoBean.contactNumber.
     */
    public static class SupplierContactPoBean {
        private String contactPerson;
        private String contactEmail;

        public String getContactPerson() {
            return contactPerson;
        }

        public String getContactEmail() {
            return contactEmail;
        }

        /**
         * Plain setters; no format check is made on the person or on the e-mail.
         */
        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public void setContactEmail(String contactEmail) {
            this.contactEmail = contactEmail;
        }
    }
}
