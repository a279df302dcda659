package com.welvivan.lifewater.Models;

public class ModelAddress {
  private  String ResponseVal,Reason,Reason2;
  private  static String Reason3;
  public static String Response2;
    public void setResponse2(String response2) {
        Response2 = response2;
    }

    public void setResponseVal(String responseVal) {
        ResponseVal = responseVal;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public void setReason2(String reason2) {
        Reason2 = reason2;
    }

    public void setReason3(String reason3) {
        Reason3 = reason3;
    }

    public String getResponseVal() {
        return ResponseVal;
    }

    public String getReason() {
        return Reason;
    }

    public String getReason2() {
        return Reason2;
    }

    public String getReason3() {
        return Reason3;
    }

    public String getResponse2() {
        return Response2;
    }
}
