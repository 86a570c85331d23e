/*
 * Groups ChildrenData entries under one symbology ID and title for sending across a Parcel.
 * writeToParcel writes the ID, the title, then the child list, and readFromParcel reads them back
 * in that order. The children are rebuilt through ChildrenData.CREATOR, so their own field order
 * must match too.
 */
package android.bld.scan.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FatherData implements Parcelable {
    public static final Creator<FatherData> CREATOR = new Creator<FatherData>() {
        public FatherData createFromParcel(Parcel in) {
            return new FatherData(in);
        }

        public FatherData[] newArray(int size) {
            return new FatherData[size];
        }
    };
    private String mTitle;
    private Integer mSymID;
    /**
     * getList returns this same list object and setList stores the caller's reference, so changes
     * on either side are shared.
     */
    private List<ChildrenData> mList;

    public FatherData() {
    }

    public FatherData(int aSymID) {
        this.setSymID(aSymID);
    }

    public FatherData(Parcel in) {
        this.readFromParcel(in);
    }

    public Integer getSymID() {
        return this.mSymID;
    }

    public void setSymID(Integer aSymID) {
        this.mSymID = aSymID;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setTitle(String aStr) {
        this.mTitle = aStr;
    }

    public List<ChildrenData> getList() {
        return this.mList;
    }

    public void setList(List<ChildrenData> aList) {
        this.mList = aList;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mSymID);
        dest.writeString(this.mTitle);
        // A null list is written as length -1, which createTypedArrayList turns back into null.
        // mSymID must be non-null, or the unboxing above throws.
        dest.writeTypedList(this.mList);
    }

    public void readFromParcel(Parcel reply) {
        this.mSymID = reply.readInt();
        this.mTitle = reply.readString();
        this.mList = reply.createTypedArrayList(ChildrenData.CREATOR);
    }
}
