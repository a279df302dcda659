/*
 * Holds the outcome of server calls as a result code and reason text. ResponseVal, Reason and
 * AddressReason belong to each instance. OrderReason and OrderResponseVal are static, so a value
 * set through any instance, as ProductAdapter does after an order, can be read from any other
 * ModelAddress, even a new one.
 */
package com.welvivan.lifewater.Models;

public class ModelAddress {
  private  String ResponseVal,Reason,AddressReason;
  /**
   * Static: every ModelAddress shares this single value.
   */
  private  static String OrderReason;
  /**
   * Static and public, so code can also read or write it directly without the setter.
   */
  public static String OrderResponseVal;
    public void setOrderResponseVal(String orderResponseVal) {
        OrderResponseVal = orderResponseVal;
    }

    public void setResponseVal(String responseVal) {
        ResponseVal = responseVal;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public void setAddressReason(String addressReason) {
        AddressReason = addressReason;
    }

    public void setOrderReason(String orderReason) {
        OrderReason = orderReason;
    }

    public String getResponseVal() {
        return ResponseVal;
    }

    public String getReason() {
        return Reason;
    }

    public String getAddressReason() {
        return AddressReason;
    }

    public String getOrderReason() {
        return OrderReason;
    }

    public String getOrderResponseVal() {
        return OrderResponseVal;
    }
}
