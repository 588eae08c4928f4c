/*
 * Plain holder for a payment result's order number, status fields, message and old and new codes,
 * with a success test and a text form.
 */
package com.calrero.pro.DB;

public class PaypalHtmlSuccessResult {
    public String orderNo;
    public String resultStatusCode;
    public String resultMessage;
    public String status;
    public String payment_message;

    public String oldCode;
    public String newCode;

    /**
     * True only when status is exactly the lowercase text "success"; any other value, including
     * one in a different case, gives false.
     */
    public Boolean isSuccessd(){
        return status.equals("success");
    }

    @Override
    public String toString() {
        return "PaypalHtmlSuccessResult{" +
                "orderNo='" + orderNo + '\'' +
                ", resultStatusCode='" + resultStatusCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                ", status='" + status + '\'' +
                ", payment_message='" + payment_message + '\'' +
                ", oldCode='" + oldCode + '\'' +
                ", newCode='" + newCode + '\'' +
                '}';
    }
}
