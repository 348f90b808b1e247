package ir.jalderia.quickguide;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.view.View;

import ir.jalderia.tncFramework.dataprovider.GuideEntityBase;

/**
 * A guide shown in a popup: its icon type (codeType 0 info, 1 error, 2 warning, 3 security), an
 * optional content image (-1 for none), whether the "don't show again" box is offered, and the
 * view it points at (not kept when parcelled). The user's "don't show again" choice is stored per
 * guide id in the app's preferences.
 */
public class GuideEntity extends GuideEntityBase {
    private static final String PREFS = "QuickGuide";
    private static final String DONT_SHOW_KEY = "DontShow_";

    private int codeType;
    private int contentImageSrcId = -1;
    private boolean visibleChkDontshow;
    private transient View anchorView;

    public GuideEntity(int id, String title, String content, int codeType, boolean visibleChkDontshow, View anchorView) {
        super(id, title, content);
        this.codeType = codeType;
        this.visibleChkDontshow = visibleChkDontshow;
        this.anchorView = anchorView;
    }

    protected GuideEntity(Parcel in) {
        super(in);
        codeType = in.readInt();
        contentImageSrcId = in.readInt();
        visibleChkDontshow = in.readByte() != 0;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public int getContentImageSrcId() {
        return contentImageSrcId;
    }

    public boolean getVisibleChkDontshow() {
        return visibleChkDontshow;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public boolean isDontShow(Context context) {
        return prefs(context).getBoolean(DONT_SHOW_KEY + getId(), isDontShow());
    }

    public void setDontShow(Context context, boolean dontShow) {
        setDontShow(dontShow);
        prefs(context).edit().putBoolean(DONT_SHOW_KEY + getId(), dontShow).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(codeType);
        dest.writeInt(contentImageSrcId);
        dest.writeByte((byte) (visibleChkDontshow ? 1 : 0));
    }

    public static final Creator<GuideEntity> CREATOR = new Creator<GuideEntity>() {
        @Override
        public GuideEntity createFromParcel(Parcel in) {
            return new GuideEntity(in);
        }

        @Override
        public GuideEntity[] newArray(int size) {
            return new GuideEntity[size];
        }
    };
}
