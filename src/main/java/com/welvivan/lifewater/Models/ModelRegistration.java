/*
 * Holds a server reply's result code and reason text, plus a separate Boolean flag that stays null
 * until setRv is called.
 */
package com.welvivan.lifewater.Models;

public class ModelRegistration {
    private String ResponseVal,Reason;

    private Boolean Rv;

    public void setRv(Boolean rv) {
        Rv = rv;
    }

    public Boolean getRv() {
        return Rv;
    }

    public void setResponseVal(String responseVal) {
        ResponseVal = responseVal;
    }

    public void setReason(String reason) {
        Reason = reason;
    }


    public String getResponseVal() {
        return ResponseVal;
    }

    public String getReason() {
        return Reason;
    }
}
