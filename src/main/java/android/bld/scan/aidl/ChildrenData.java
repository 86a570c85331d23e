/*
 * Carries one symbology parameter entry across a Parcel. The CREATOR rebuilds it through the
 * protected Parcel constructor, which delegates to readFromParcel. So writeToParcel and
 * readFromParcel must keep the same field order: ID, parameter ID, title, state.
 */
package android.bld.scan.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildrenData implements Parcelable {
    public static final Creator<ChildrenData> CREATOR = new Creator<ChildrenData>() {
        public ChildrenData createFromParcel(Parcel in) {
            return new ChildrenData(in);
        }

        public ChildrenData[] newArray(int size) {
            return new ChildrenData[size];
        }
    };
    /**
     * writeInt unboxes the three Integer fields, so any that is still null makes writeToParcel
     * throw a NullPointerException. The title may be null, since writeString accepts it.
     */
    private String mTitle;
    private Integer mState;
    private Integer mSymID;
    private Integer mSymParamID;

    /**
     * Leaves every field null, so the three Integer fields must be set before parceling.
     */
    public ChildrenData() {
    }

    /**
     * Sets every field except the title, which stays null.
     */
    public ChildrenData(int aSymID, int aSysParamID, int aState) {
        this.setSymID(aSymID);
        this.setSymParamID(aSysParamID);
        this.setState(aState);
    }

    protected ChildrenData(Parcel in) {
        this.readFromParcel(in);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mSymID);
        dest.writeInt(this.mSymParamID);
        dest.writeString(this.mTitle);
        dest.writeInt(this.mState);
    }

    public void readFromParcel(Parcel reply) {
        this.mSymID = reply.readInt();
        this.mSymParamID = reply.readInt();
        this.mTitle = reply.readString();
        this.mState = reply.readInt();
    }

    public Integer getSymID() {
        return this.mSymID;
    }

    public void setSymID(Integer aSymID) {
        this.mSymID = aSymID;
    }

    public Integer getSymParamID() {
        return this.mSymParamID;
    }

    public void setSymParamID(Integer aSymParamID) {
        this.mSymParamID = aSymParamID;
    }

    public Integer getState() {
        return this.mState;
    }

    public void setState(Integer aState) {
        this.mState = aState;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setTitle(String aStr) {
        this.mTitle = aStr;
    }

    public int describeContents() {
        return 0;
    }
}
