/*
 * Holds one day-report row: an integer ID, the date as text, a user ID, and two matching groups of
 * seven double amounts, one for the Main account and one for DMR. DayReportActivity builds these
 * rows from the server's DaysList array with Gson, which matches JSON keys to the field names
 * exactly as spelled. Renaming a field therefore breaks parsing without an error and leaves that
 * value at 0 or null. The adapter reads each getter into its own text view.
 */
package com.cloud.lgts;

public class DayReportItem {

    //شناسه اطلاعات دریافتی از سرور
    private int ID;
    //تاریخ گزارش روزانه
    private String TDate;
    //شناسه کاربری
    private String UserID;

    //اطلاعات مربوط به حساب اصلی
    private double MainOpeningBalance; //موجودی آغازین
    /**
     * Gson fills these fields by reflection, keyed on the exact field names. A key missing from
     * the server JSON leaves its double at 0.0.
     */
    private double MainTotalPaymentCredit; //مجموع پرداخت های واریزی
    private double MainTotalPaymentDebit; //مجموع پرداخت های برداشتی
    private double MainTotalRecharge; //مجموع شارژ
    private double MainTotalDiscount; //مجموع تخفیف
    private double MainTotalSMSCost; //مجموع هزینه پیامک
    private double MainClosingBalance; //موجودی پایانی

    //اطلاعات مربوط به حساب DMR
    private double DMROpeningBalance; //موجودی آغازین
    /**
     * Mirrors the Main group field for field. Each DMR value is bound to its own view in the
     * adapter, so a new field here also needs a matching view and bind line.
     */
    private double DMRTotalPaymentCredit; //مجموع پرداخت های واریزی
    private double DMRTotalPaymentDebit; //مجموع پرداخت های برداشتی
    private double DMRTotalRecharge; //مجموع شارژ
    private double DMRTotalDiscount; //مجموع تخفیف
    private double DMRTotalSMSCost; //مجموع هزینه پیامک
    private double DMRClosingBalance; //موجودی پایانی

    /**
     * Arguments follow the field declaration order: ID, date, user, then seven Main amounts, then
     * seven DMR amounts. Gson does not call this constructor when parsing, because the class has
     * no no-argument constructor, so a check added here would not run on server data.
     */
    public DayReportItem(int ID, String TDate, String UserID,
                         double MainOpeningBalance, double MainTotalPaymentCredit, double MainTotalPaymentDebit, double MainTotalRecharge, double MainTotalDiscount, double MainTotalSMSCost, double MainClosingBalance,
                         double DMROpeningBalance, double DMRTotalPaymentCredit, double DMRTotalPaymentDebit, double DMRTotalRecharge, double DMRTotalDiscount, double DMRTotalSMSCost, double DMRClosingBalance) {
        this.ID = ID;
        this.TDate = TDate;
        this.UserID = UserID;

        this.MainOpeningBalance = MainOpeningBalance;
        this.MainTotalPaymentCredit = MainTotalPaymentCredit;
        this.MainTotalPaymentDebit = MainTotalPaymentDebit;
        this.MainTotalRecharge = MainTotalRecharge;
        this.MainTotalDiscount = MainTotalDiscount;
        this.MainTotalSMSCost = MainTotalSMSCost;
        this.MainClosingBalance = MainClosingBalance;

        this.DMROpeningBalance = DMROpeningBalance;
        this.DMRTotalPaymentCredit = DMRTotalPaymentCredit;
        this.DMRTotalPaymentDebit = DMRTotalPaymentDebit;
        this.DMRTotalRecharge = DMRTotalRecharge;
        this.DMRTotalDiscount = DMRTotalDiscount;
        this.DMRTotalSMSCost = DMRTotalSMSCost;
        this.DMRClosingBalance = DMRClosingBalance;
    }

    public double getDMRClosingBalance() {
        // The adapter shows these doubles with String.valueOf, so 1500 appears as 1500.0, and
        // values of ten million or more switch to exponent form, such as 1.0E7.
        return DMRClosingBalance;
    }

    public double getDMROpeningBalance() {
        return DMROpeningBalance;
    }

    public double getDMRTotalDiscount() {
        return DMRTotalDiscount;
    }

    public double getDMRTotalPaymentCredit() {
        return DMRTotalPaymentCredit;
    }

    public double getDMRTotalPaymentDebit() {
        return DMRTotalPaymentDebit;
    }

    public double getDMRTotalRecharge() {
        return DMRTotalRecharge;
    }

    public double getDMRTotalSMSCost() {
        return DMRTotalSMSCost;
    }

    /**
     * The adapter copies the last record's value into lastRecordId whenever a row is bound, and it
     * is sent back as lastrecordid.
     */
    public int getID() {
        // If the server omits the ID key, Gson leaves this at 0, and "0" is then what the adapter
        // stores as lastRecordId.
        return ID;
    }

    public double getMainClosingBalance() {
        return MainClosingBalance;
    }

    public double getMainOpeningBalance() {
        return MainOpeningBalance;
    }

    public double getMainTotalDiscount() {
        return MainTotalDiscount;
    }

    public double getMainTotalPaymentCredit() {
        return MainTotalPaymentCredit;
    }

    public double getMainTotalPaymentDebit() {
        return MainTotalPaymentDebit;
    }

    public double getMainTotalRecharge() {
        return MainTotalRecharge;
    }

    public double getMainTotalSMSCost() {
        return MainTotalSMSCost;
    }

    public String getTDate() {
        // Kept as the server's text and shown unchanged; no date parsing or checking happens in
        // this class.
        return TDate;
    }

    public String getUserID() {
        return UserID;
    }

    public void setDMRClosingBalance(double DMRClosingBalance) {
        // Plain assignment with no check. The closing balance is not recomputed from the opening
        // balance and totals, so a caller must keep them consistent.
        this.DMRClosingBalance = DMRClosingBalance;
    }

    public void setDMROpeningBalance(double DMROpeningBalance) {
        this.DMROpeningBalance = DMROpeningBalance;
    }

    public void setDMRTotalDiscount(double DMRTotalDiscount) {
        this.DMRTotalDiscount = DMRTotalDiscount;
    }

    public void setDMRTotalPaymentCredit(double DMRTotalPaymentCredit) {
        this.DMRTotalPaymentCredit = DMRTotalPaymentCredit;
    }

    public void setDMRTotalPaymentDebit(double DMRTotalPaymentDebit) {
        this.DMRTotalPaymentDebit = DMRTotalPaymentDebit;
    }

    public void setDMRTotalRecharge(double DMRTotalRecharge) {
        this.DMRTotalRecharge = DMRTotalRecharge;
    }

    public void setDMRTotalSMSCost(double DMRTotalSMSCost) {
        this.DMRTotalSMSCost = DMRTotalSMSCost;
    }

    public void setID(int ID) {
        // The adapter reads the last item's ID on every bind, so changing the ID of the last row
        // changes the lastRecordId sent with the next request.
        this.ID = ID;
    }

    public void setMainClosingBalance(double MainClosingBalance) {
        this.MainClosingBalance = MainClosingBalance;
    }

    public void setMainOpeningBalance(double MainOpeningBalance) {
        this.MainOpeningBalance = MainOpeningBalance;
    }

    public void setMainTotalDiscount(double MainTotalDiscount) {
        this.MainTotalDiscount = MainTotalDiscount;
    }

    public void setMainTotalPaymentCredit(double MainTotalPaymentCredit) {
        this.MainTotalPaymentCredit = MainTotalPaymentCredit;
    }

    public void setMainTotalPaymentDebit(double MainTotalPaymentDebit) {
        this.MainTotalPaymentDebit = MainTotalPaymentDebit;
    }

    public void setMainTotalRecharge(double MainTotalRecharge) {
        this.MainTotalRecharge = MainTotalRecharge;
    }

    public void setMainTotalSMSCost(double MainTotalSMSCost) {
        this.MainTotalSMSCost = MainTotalSMSCost;
    }

    public void setTDate(String TDate) {
        this.TDate = TDate;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }
}
