/*
 * Holds the attributes of one file entry and parses its numeric fields from strings on
 * construction; isValid accepts an entry only with a positive size and a non-empty name.
 */
package ir.jalderia.tncFramework.baseclass;

public class FileAttrCalss {
    private String id;
    private String name;
    private int size;
    private String checkSum;
    private String middlePath;

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    private String picturePath;
    private int tid;

    public FileAttrCalss(String id, String Name, String Size, String checkSum) {
        this.id = id;
        // Hyphens become underscores, e.g. "a-b-c" becomes "a_b_c", so Name must be non-null; a
        // null or empty Size gives 0, and any other text must parse as an int.
        this.name = Name.replace("-","_");
        if (Size != null && Size.length() > 0)
            this.size = Integer.valueOf(Size);
        else
            this.size = 0;
        this.checkSum = checkSum;
    }

    public FileAttrCalss(String id, String Name, String Size, String checkSum, String middlePath, String picturePath, String saveTid) {
        this(id, Name, Size, checkSum);
        this.middlePath = middlePath;
        this.picturePath = picturePath;
        // saveTid must parse as an int; Integer.valueOf throws NumberFormatException otherwise,
        // including on null.
        this.tid = Integer.valueOf(saveTid);
    }

    public FileAttrCalss() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int Size) {
        this.size = Size;
    }

    public String getCheckSum() {
        // A null checksum is replaced by the empty string and stored, so callers never get null.
        if (checkSum == null)
            checkSum = "";
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public String getMiddlePath() {
        return middlePath;
    }

    public void setMiddlePath(String middlePath) {
        this.middlePath = middlePath;
    }

    public boolean isValid() {
        return (size > 0 && name != null && !name.isEmpty());
    }
}
