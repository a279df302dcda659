/*
 * Holds one catalogue product as text: id, name, price, image address and description.
 * ProductAdapter shows the name, price and image, and sends the id and price when an order is
 * placed. Fields stay null until set.
 */
package com.welvivan.lifewater.Models;

public class ModelProducts {
    private  String productid,productname,price,productimage,productinfo;

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductimage(String productimage) {
        this.productimage = productimage;
    }

    public void setProductinfo(String productinfo) {
        this.productinfo = productinfo;
    }

    public String getProductid() {
        return productid;
    }

    public String getProductinfo() {
        return productinfo;
    }

    public String getProductname() {
        return productname;
    }

    /**
     * ProductAdapter shows this text and also parses it with Float.valueOf to total an order, so a
     * non-numeric price fails at order time.
     */
    public String getPrice() {
        return price;
    }

    public String getProductimage() {
        return productimage;
    }
}
