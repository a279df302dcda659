/*
 * Holds one order's details as plain strings: product, price, quantity, delivery status, driver,
 * phone, image and order date-time. It only stores values, with no parsing or checks. Each field
 * stays null until its setter runs, and each getter returns exactly what was set. Callers fill it
 * one setter at a time, so a half-filled instance gives null for anything not yet set.
 */
package com.welvivan.lifewater.Models;

public class ModelLiveDetails {
    /**
     * All thirteen values are text, even price, quantity and the date-time, so any arithmetic or
     * date handling must parse them first.
     */
    private String productname,orderid, productid, productimage,price,deliverystatus,driver,driverid,image,orderdatetime,phone,quantity,productinfo;

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProductinfo(String productinfo) {
        this.productinfo = productinfo;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setProductimage(String productimage) {
        this.productimage = productimage;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDeliverystatus(String deliverystatus) {
        this.deliverystatus = deliverystatus;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setDriverid(String driverid) {
        this.driverid = driverid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOrderdatetime(String orderdatetime) {
        this.orderdatetime = orderdatetime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getProductname() {
        return productname;
    }

    public String getProductinfo() {
        return productinfo;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getProductid() {
        return productid;
    }

    /**
     * Returned as stored text, with no check that it is a usable image address.
     */
    public String getProductimage() {
        return productimage;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The status text is returned exactly as it was set; this class gives it no meaning.
     */
    public String getDeliverystatus() {
        return deliverystatus;
    }

    public String getDriver() {
        return driver;
    }

    public String getDriverid() {
        return driverid;
    }

    public String getImage() {
        return image;
    }

    /**
     * The date-time is returned in whatever text format it was set with.
     */
    public String getOrderdatetime() {
        return orderdatetime;
    }
}
