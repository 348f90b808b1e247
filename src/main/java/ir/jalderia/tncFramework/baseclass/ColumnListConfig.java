/*
 * Holds the display settings of one list column: the field it reads, its caption, relative weight,
 * component type and display flags. The constructors differ only in which of these they set, and
 * any they skip keep Java defaults, except isCheck, which starts true.
 */
package ir.jalderia.tncFramework.baseclass;

public class ColumnListConfig{
    /**
     * Every constructor except the no-argument one sets this, defaulting to aHLable. The
     * no-argument form leaves it null.
     */
    private GlobalClass.ColumnComponent columnComponent;
    private String fieldName,caption;
    /**
     * Overloads without a weight use 1. Only the no-argument constructor leaves it at 0.
     */
    private float weight;
    /**
     * Set from an argument only by the weight-taking overloads with a boolean flag. All other
     * constructors leave it false.
     */
    private boolean isMethod;
    /**
     * Set only by the overload that takes weight and lines. Otherwise it stays 0.
     */
    private int lines;
    private boolean isFloatFormat;
    private boolean isHide;
    private boolean isRowNumber;
    /**
     * The one flag that defaults to true. Only the Boolean constructor and setCheck change it.
     */
    private boolean isCheck=true;
    private boolean showAlwaysColumn;
    /**
     * Leaves fieldName, caption and columnComponent null and weight 0. Only isCheck has a
     * non-default value.
     */
    public ColumnListConfig()
    {

    }




    public ColumnListConfig(String fieldName, String caption)
    {
        this.fieldName=fieldName;
        this.caption=caption;
        this.weight=1;
        this.isMethod=false;
        this.columnComponent=GlobalClass.ColumnComponent.aHLable;
    }
    public ColumnListConfig(String fieldName, String caption, boolean isFloatFormat)
    {
        this.fieldName=fieldName;
        this.caption=caption;
        this.weight=1;
        this.isMethod=false;
        this.columnComponent=GlobalClass.ColumnComponent.aHLable;
        this.isFloatFormat=isFloatFormat;
    }
    /**
     * check is a boxed Boolean, so passing null throws NullPointerException when it is unboxed
     * into isCheck.
     */
    public ColumnListConfig(String fieldName, String caption, boolean isFloatFormat,Boolean check)
    {
        this.fieldName=fieldName;
        this.caption=caption;
        this.weight=1;
        this.isMethod=false;
        this.isFloatFormat=isFloatFormat;
        this.isCheck=check;
        this.columnComponent=GlobalClass.ColumnComponent.aHLable;
    }
    public ColumnListConfig(String fieldName, String caption, float weight)
    {
        this.fieldName=fieldName;
        this.caption=caption;
        this.weight=weight;
        this.isMethod=false;
        this.columnComponent=GlobalClass.ColumnComponent.aHLable;
    }
    /**
     * The only constructor that sets lines. isFloatFormat, isHide and the other flags stay false.
     */
    public ColumnListConfig(String fieldName, String caption, float weight,int lines)
    {
        this.fieldName=fieldName;
        this.caption=caption;
        this.weight=weight;
        this.isMethod=false;
        this.columnComponent=GlobalClass.ColumnComponent.aHLable;
    this.lines=lines;
    }
    public ColumnListConfig(String fieldName, String caption, float weight,boolean isMethod)
    {
        this.fieldName=fieldName;
        this.caption=caption;
        this.weight=weight;
        this.isMethod=isMethod;
        this.columnComponent=GlobalClass.ColumnComponent.aHLable;
    }
    /**
     * The only constructor that takes the component. A null argument is stored as is.
     */
    public ColumnListConfig(String fieldName, String caption, float weight,boolean isMethod,GlobalClass.ColumnComponent columnComponent)
    {
        this.fieldName=fieldName;
        this.caption=caption;
        this.weight=weight;
        this.isMethod=isMethod;
        this.columnComponent=columnComponent;

    }
 
 
    public boolean getIsFloatFormat() {
        return isFloatFormat;
    }

    public void setIsFloatFormat(boolean isFloatFormat) {
        this.isFloatFormat = isFloatFormat;
    }

    public boolean isMethod() {
        return isMethod;
    }

    public void setMethod(boolean method) {
        isMethod = method;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return caption;
    }

    public GlobalClass.ColumnComponent getColumnComponent() {
        return columnComponent;
    }

    public void setColumnComponent(GlobalClass.ColumnComponent columnComponent) {
        this.columnComponent = columnComponent;
    }

    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }
    public boolean isShowAlwaysColumn() {
        return showAlwaysColumn;
    }

    public void setshowAlwaysColumn(boolean showAlwaysColumn) {
        this.showAlwaysColumn = showAlwaysColumn;
    }

    public boolean isRowNumber() {
        return isRowNumber;
    }

    public void setRowNumber(boolean rowNumber) {
        isRowNumber = rowNumber;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
