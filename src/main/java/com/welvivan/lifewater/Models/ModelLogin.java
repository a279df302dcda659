/*
 * Holds the logged-in user's id, names, phone and status. All fields are static, so a value set
 * through one instance is seen by every instance, including a fresh new ModelLogin() such as the
 * ones ProductAdapter and UserDetails create to read the user id.
 */
package com.welvivan.lifewater.Models;

public class ModelLogin {
   /**
    * Static fields: the whole process shares one user record, and it stays null until some code
    * calls the setters.
    */
   private static String userid,first_name,last_name,phone,userstatus;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserstatus(String userstatus) {
        this.userstatus = userstatus;
    }

    public String getUserid() {
        return userid;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserstatus() {
        return userstatus;
    }
}
