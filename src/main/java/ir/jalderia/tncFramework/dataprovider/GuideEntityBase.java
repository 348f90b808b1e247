/*
 * Value object for one guide entry that crosses screens as a Parcelable. writeToParcel writes id,
 * title, content and dontShow in that order. The Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package ir.jalderia.tncFramework.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One quick-guide entry: an id, a title, a content text and whether the user chose not to see it
 * again. Kept in BaseDB's guide list and handed between screens as a Parcelable.
 */
public class GuideEntityBase implements Parcelable {
    private int id;
    private String title;
    private String content;
    /**
     * Not set by the public constructor, so a new entry starts with false.
     */
    private boolean dontShow;

    public GuideEntityBase(int id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    protected GuideEntityBase(Parcel in) {
        id = in.readInt();
        title = in.readString();
        content = in.readString();
        // Must read exactly what writeToParcel wrote, in the same order; a byte of 0 means false
        // and any other value means true.
        dontShow = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isDontShow() {
        return dontShow;
    }

    public void setDontShow(boolean dontShow) {
        this.dontShow = dontShow;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(content);
        // The flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (dontShow ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform finds this static field by name to rebuild entries from a parcel.
     */
    public static final Creator<GuideEntityBase> CREATOR = new Creator<GuideEntityBase>() {
        @Override
        public GuideEntityBase createFromParcel(Parcel in) {
            return new GuideEntityBase(in);
        }

        @Override
        public GuideEntityBase[] newArray(int size) {
            return new GuideEntityBase[size];
        }
    };
}
