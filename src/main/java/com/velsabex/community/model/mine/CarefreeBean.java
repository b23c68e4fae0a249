/*
 * Carries thirteen nullable String values between Android components by implementing Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order. The two lists must therefore stay in step. The platform rebuilds instances
 * through CREATOR. The fields are public as well as wrapped by getters and setters, so callers can
 * read or write them either way.
 */
package com.velsabex.community.model.mine;

import android.os.Parcel;
import android.os.Parcelable;

public class CarefreeBean implements Parcelable {

    /**
     * Public fields and their accessors act on the same storage, so a value set directly is what
     * writeToParcel sends later.
     */
    public String number;
    public String thqsrq;
    public String thkzzrq;
    public String qskqsrq;
    public String qskzzrq;
    public String xckqsrq;
    public String xckzzrq;
    public String cfhhxdq;
    public String jskqsrq;
    public String jskzzrq;
    public String xhkh;
    public String cfblxdq;
    public String cfdqxdq;


    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getThqsrq() {
        return thqsrq;
    }

    public void setThqsrq(String thqsrq) {
        this.thqsrq = thqsrq;
    }

    public String getThkzzrq() {
        return thkzzrq;
    }

    public void setThkzzrq(String thkzzrq) {
        this.thkzzrq = thkzzrq;
    }

    public String getQskqsrq() {
        return qskqsrq;
    }

    public void setQskqsrq(String qskqsrq) {
        this.qskqsrq = qskqsrq;
    }

    public String getQskzzrq() {
        return qskzzrq;
    }

    public void setQskzzrq(String qskzzrq) {
        this.qskzzrq = qskzzrq;
    }

    public String getXckqsrq() {
        return xckqsrq;
    }

    public void setXckqsrq(String xckqsrq) {
        this.xckqsrq = xckqsrq;
    }

    public String getXckzzrq() {
        return xckzzrq;
    }

    public void setXckzzrq(String xckzzrq) {
        this.xckzzrq = xckzzrq;
    }

    public String getCfhhxdq() {
        return cfhhxdq;
    }

    public void setCfhhxdq(String cfhhxdq) {
        this.cfhhxdq = cfhhxdq;
    }

    public String getJskqsrq() {
        return jskqsrq;
    }

    public void setJskqsrq(String jskqsrq) {
        this.jskqsrq = jskqsrq;
    }

    public String getJskzzrq() {
        return jskzzrq;
    }

    public void setJskzzrq(String jskzzrq) {
        this.jskzzrq = jskzzrq;
    }

    public String getXhkh() {
        return xhkh;
    }

    public void setXhkh(String xhkh) {
        this.xhkh = xhkh;
    }
    /**
     * Reads by position only, because a Parcel keeps no field names. Adding, removing or
     * reordering a read here without the same change in writeToParcel shifts every later value
     * into the wrong field. For example, dropping the thqsrq read would leave thkzzrq holding the
     * value written for thqsrq. A null written with writeString reads back as null.
     */
    protected CarefreeBean(Parcel in) {
        number = in.readString();
        thqsrq = in.readString();
        thkzzrq = in.readString();
        qskqsrq = in.readString();
        qskzzrq = in.readString();
        xckqsrq = in.readString();
        xckzzrq = in.readString();
        cfhhxdq = in.readString();
        jskqsrq = in.readString();
        jskzzrq = in.readString();
        xhkh = in.readString();
        cfblxdq = in.readString();
        cfdqxdq = in.readString();
    }

    /**
     * Parcelable requires a public static final field named CREATOR; the platform looks it up to
     * rebuild instances from a Parcel.
     */
    public static final Creator<CarefreeBean> CREATOR = new Creator<CarefreeBean>() {
        @Override
        public CarefreeBean createFromParcel(Parcel in) {
            return new CarefreeBean(in);
        }

        @Override
        public CarefreeBean[] newArray(int size) {
            // Only allocates the array; every slot stays null until the caller fills it.
            return new CarefreeBean[size];
        }
    };

    public String getCfblxdq() {
        return cfblxdq;
    }

    public void setCfblxdq(String cfblxdq) {
        this.cfblxdq = cfblxdq;
    }

    public String getCfdqxdq() {
        return cfdqxdq;
    }

    public void setCfdqxdq(String cfdqxdq) {
        this.cfdqxdq = cfdqxdq;
    }

    /**
     * Leaves all thirteen fields null, so an instance built here parcels as thirteen null strings.
     */
    public CarefreeBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(thqsrq);
        dest.writeString(thkzzrq);
        dest.writeString(qskqsrq);
        dest.writeString(qskzzrq);
        dest.writeString(xckqsrq);
        dest.writeString(xckzzrq);
        dest.writeString(cfhhxdq);
        dest.writeString(jskqsrq);
        dest.writeString(jskzzrq);
        dest.writeString(xhkh);
        dest.writeString(cfblxdq);
        dest.writeString(cfdqxdq);
    }
}
