/*
 * Saves a model's image as a PNG under a subclass-chosen folder of the configured file-dialog
 * path. Subclasses supply the folder and file names, and callers pass encoded text to the public
 * saveImage.
 */
package ir.jalderia.tncFramework.baseclass;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

abstract public class BaseImageAdapter<TModel> {
    public BaseImageAdapter(TModel model)
    {
        this.model=model;
        // getImageFolder is called from here, so a subclass override runs before the subclass's
        // own fields are initialised. File.delete only removes the directory if it is empty.
        mkdirsImage();
    }
    TModel model=null;

    private void mkdirsImage()
    {
        File file=new File(getImageDir());
        file.delete();
        file.mkdirs();
    }
    private String getImagePath()
    {
        String path=getImageDir();
        if(model != null)
            path+= File.separator + getImageName(model)+".png";
        return path;

    }
    private String getImageDir()
    {

        return GlobalClass.softwareSettings.getSelectFileDialogPath() + File.separator +getImageFolder()+ File.separator;

    }


    private void saveImage(byte[] buffer)
    {
        Bitmap bitmap=null;

        if(buffer != null && buffer.length > 0)
            bitmap=BitmapFactory.decodeByteArray(buffer,0,buffer.length);
        GlobalClass.saveImage(bitmap,getImagePath());
        if(bitmap != null)
            bitmap.recycle();
        System.gc();
        try {
            // Blocks the calling thread for one second after each save, and an interruption is
            // swallowed.
            Thread.sleep(1000);
        }
        catch (Exception ex)
        {

        }
    }
    abstract  protected String getImageName(TModel model);
    public  abstract String getImageFolder();
    public void saveImage(String base64)
    {
        byte []buffer= GlobalClass.parseHexBinary(base64);
        saveImage(buffer);
    }

}
