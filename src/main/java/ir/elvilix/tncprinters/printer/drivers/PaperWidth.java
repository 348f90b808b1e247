/*
 * Holds one integer per paper width, from 1 to 4 inches, and maps the display names returned by
 * getPaperWidthNames to those values.
 */
package ir.elvilix.tncprinters.printer.drivers;

public class PaperWidth {
    
    private int _1INCH=0;
    private int _2INCH=0;
    private int _3INCH=0;
    private int _4INCH=0;
    
    public static String[] getPaperWidthNames (){
        return new String[] {"1 Inch" , "2 Inches" , "3 Inches" , "4 Inches"};
    }
    
    public PaperWidth(int _1INCH, int _2INCH, int _3INCH, int _4INCH) {
        super();
        this._1INCH = _1INCH;
        this._2INCH = _2INCH;
        this._3INCH = _3INCH;
        this._4INCH = _4INCH;
    }

    public int getValueByName(String name){
        // A name that matches none of the four returns the 1-inch value; a null name throws
        // NullPointerException.
        if (name.equals("1 Inch"))
            return _1INCH;
        else if ((name.equals("2 Inches")))
            return _2INCH;
        else if ((name.equals("3 Inches")))
            return _3INCH;
        else if ((name.equals("4 Inches")))
            return _4INCH;
        else 
            return _1INCH;
    }
}
