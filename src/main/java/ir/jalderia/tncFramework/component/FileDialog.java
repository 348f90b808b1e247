/*
 * Activity that shows a directory browser inside a DialogLoadPathFile dialog and returns the
 * chosen file path through FileDialogOptions in the result intent. Accept with no file picked
 * returns the current directory with an empty file name. Each time the directory changes, getDir
 * and getDirImpl rebuild two parallel lists: the adapter rows (label and icon) and the path list
 * holding the absolute path behind each row, which click handling indexes. Clicking a directory
 * descends into it and remembers the scroll position, so going back restores it. Long-pressing a
 * row builds a DirectoryManager, which becomes the context-menu source and offers creating a
 * subdirectory or removing an empty one; the current directory survives configuration changes
 * through a retained LastConfiguration.
 */
package ir.jalderia.tncFramework.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import ir.jalderia.tncFramework.DialogOkCancel;
import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.FileHandler;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.basegui.SimpleBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileDialog extends SimpleBaseActivity {
    /**
     * Supplies menu entries when the activity's context menu is built; onCreateContextMenu
     * forwards to whichever implementation was stored last in mConMenuManager.
     */
    private interface IContextMenuManager{
        void createContextMenu(ContextMenu menu);
    }
    /**
     * path root
     */
    public final static String PATH_ROOT = "/";

    /**
     * sd card path
     */
    public final static String PATH_SDCARD = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    /**
     * format filter for file browse
     */
    public static final String FORMAT_FILTER = "FORMAT_FILTER";

    private static final String ITEM_KEY = "key";

    private static final String ITEM_IMAGE = "image";
    private FileDialogOptions options;

    // current path
    private String currentPath = PATH_ROOT;
    private String parentPath;

    // selected file to open
    private File selectedFile;

    // specified path for browsing
    private String[] filterPath = null;

    /**
     * First visible row index per directory path, written just before descending out of that
     * directory and read by getDir when returning to it.
     */
    private final HashMap<String, Integer> lastPositions = new HashMap<>();

    private DialogLoadPathFile filePathDialog;
    private HListView listview;
    /**
     * Absolute path for each adapter row at the same index; rebuilt by every getDirImpl call and
     * read by handleListItemClick and DirectoryManager.getDir.
     */
    private List<String> path;
    private IContextMenuManager mConMenuManager;

    /**
     * Holder returned from onRetainCustomNonConfigurationInstance so onCreate can reopen the same
     * directory after a configuration change.
     */
    private class LastConfiguration{
        public String m_strCurrentPath;
        public LastConfiguration(String dirPath){
            m_strCurrentPath = dirPath;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        filterPath = getIntent().getStringArrayExtra(
                FileDialog.FORMAT_FILTER);

        // Preset a cancelled result carrying the launch intent, so finishing through cancel or
        // back at root reports RESULT_CANCELED; returnFilename replaces it with RESULT_OK.
        setResult(RESULT_CANCELED, getIntent());

        filePathDialog = new DialogLoadPathFile(this, getString(R.string.lbSelectFilePath_cap));
        filePathDialog.setAcurDialogTitle(currentPath);
        filePathDialog.show();
        filePathDialog.setOnclick_accept(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With nothing picked, an empty file name is returned, but returnFilename still
                // records the directory being shown, so the caller receives a directory choice.
                returnFilename("");
                finish();

            }
        });
        filePathDialog.setOnclick_cancel(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        filePathDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Back goes up one level through parentPath, which getDirImpl sets only for
                // non-root directories, and closes the activity at root. Returning true for every
                // key means the dialog's own key handling never runs.
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (!currentPath.equals(PATH_ROOT))
                        getDir(parentPath);
                    else finish();
                }

                return true;
            }
        });

        listview = (HListView) filePathDialog.findViewById(R.id.Pathlist);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                handleListItemClick(view, position, id);
            }
        });

        // Returning true consumes the long press, so the item click does not also fire and the
        // directory menu opens instead.
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                new DirectoryManager(adapterView, view, position, id);
                return true;
            }
        });
        registerForContextMenu(listview);


        options = new FileDialogOptions(getIntent());

        // After a configuration change the retained directory wins; otherwise the launch options'
        // directory is used if it exists, else root. Example: options.currentPath
        // "/sdcard/missing" fails isDirectory and the browser opens at "/".
        LastConfiguration configuration = (LastConfiguration) getLastCustomNonConfigurationInstance();
        if(configuration!=null)
            getDir(configuration.m_strCurrentPath);
        else{
            File f = new File(options.currentPath);
            if (!f.isDirectory() || !f.exists())
                getDir(FileDialog.PATH_ROOT);
            else getDir(options.currentPath);
        }
        filePathDialog.setAcurDialogTitle(currentPath);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the destroyed activity.
        if (filePathDialog != null) {
            filePathDialog.dismiss();
            filePathDialog = null;
        }

    }

    /**
     * A shorter new path is treated as moving up. Example: at "/sdcard/Music" (13 chars), opening
     * "/sdcard" (7 chars) sets bMovingBackward, and the index saved under "/sdcard" when Music was
     * entered is restored; moving to a longer path starts at the top.
     */
    private void getDir(String newPath) {
        int l = newPath.length();
        int l2 = currentPath.length();

        boolean bMovingBackward = l < l2;

        // The position saved under newPath when descending from it, read before getDirImpl.
        Integer pos = lastPositions.get(newPath);

        getDirImpl(newPath);
        if (pos != null && bMovingBackward)
            listview.setSelection(pos); // restore with last saved position
    }

    /**
     * Lists dirPath and rebuilds the rows and the path list together, keeping row i paired with
     * path.get(i). A null listing, as for an unreadable path or a non-directory, switches to root;
     * an unreadable root yields an empty list. Entries are sorted by full path ignoring case,
     * which within one directory orders them by name.
     */
    private void getDirImpl(final String dirPath) {
        currentPath = dirPath;
        final List<String> item = new ArrayList<String>();
        path = new ArrayList<String>();
        ArrayList<HashMap<String, Object>> mList = new ArrayList<HashMap<String, Object>>();

        File f = new File(currentPath);
        File[] files = f.listFiles();
        if (files == null) {
            currentPath = PATH_ROOT;
            f = new File(currentPath);
            files = f.listFiles();
            if (files == null)
                files = new File[0];
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                return lhs.getPath().compareToIgnoreCase(rhs.getPath());
            }
        });
        if (filePathDialog != null)
            filePathDialog.setAcurDialogTitle(currentPath);

        // At root, a mounted external storage adds an SD card row first; elsewhere the first two
        // rows are root and parent. These leading rows are why DirectoryManager treats positions 0
        // and 1 specially.
        if (currentPath.equals(PATH_ROOT)
                && Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            addItem(mList, PATH_SDCARD + "(SD Card)", options.iconSDCard);
            path.add(PATH_SDCARD);
        }

        if (!currentPath.equals(PATH_ROOT)) {

            addItem(mList, PATH_ROOT + " (Root folder)", options.iconUp);
            path.add(PATH_ROOT);

            addItem(mList, "../ (Parent folder)", options.iconUp);
            path.add(f.getParent());
            // parentPath stays unchanged at root, where the back key finishes instead of reading
            // it.
            parentPath = f.getParent();
        }

        List<File> directories = new ArrayList<>();
        List<File> files_to_show = new ArrayList<>();

        // Directories are always listed; a file passes only if its lowercased name ends with some
        // lowercased filter suffix. Example: filter {".TXT"} accepts "Notes.txt" and rejects
        // "notes.pdf"; a null filter accepts every file.
        for (File file : files) {
            if (file.isDirectory()) {
                directories.add(file);
            } else {
                String curFile = file.getName().toLowerCase();
                if (filterPath != null) {
                    boolean isGood = false;
                    for (int i = 0; i < filterPath.length; i++) {
                        if (curFile.endsWith(filterPath[i].toLowerCase())) {
                            isGood = true;
                            break;
                        }
                    }
                    if (isGood) {
                        files_to_show.add(file);
                    }
                } else {
                    files_to_show.add(file);
                }
            }
        }

        // path entries follow the same order as the list rows
        for (File dir : directories) {
            path.add(dir.getPath());
            addItem(mList, dir.getName(), options.iconFolder);
        }

        for (File file_to_show : files_to_show) {
            path.add(file_to_show.getPath());
            addItem(mList, file_to_show.getName(), options.iconFile);
        }
        // Row maps bind ITEM_KEY to the text view and ITEM_IMAGE to the icon view of
        // file_dialog_row.
        SimpleAdapter fileList = new HSimpleAdapter(this, mList, R.layout.file_dialog_row, new String[]{
                ITEM_KEY, ITEM_IMAGE}, new int[]{R.id.fdrowtext, R.id.fdrowimage});

        fileList.notifyDataSetChanged();
        listview.setAdapter(fileList);
    }

    private void addItem(List<HashMap<String, Object>> fileList, String fileName,
                         int imageId) {
        HashMap<String, Object> item = new HashMap<String, Object>();
        item.put(ITEM_KEY, fileName);
        item.put(ITEM_IMAGE, imageId);
        fileList.add(item);
    }

    /**
     * The incoming position is replaced by the first path entry that equals the current directory's
     * child named by the row's label (child 1 of the row layout). If none matches, as for
     * "../ (Parent folder)", the given
     * position is kept.
     */
    protected void handleListItemClick(View v, int position,
                                       long id) {
        // Example: label "Music" while in "/sdcard" resolves to the entry "/sdcard/Music" wherever
        // it sits in the path list.
        for (int i = 0; i < path.size(); i++)
            if (path.get(i).equals(new File(currentPath, ((TextView) ((RelativeLayout) v).getChildAt(1)).getText().toString()).getPath())) {
                position = i;
                break;
            }

        final File file = new File(path.get(position));

        // A path that vanished since listing only shows a warning with its name; the listing is
        // not refreshed.
        if (!file.exists()) {

            DialogOkCancel dc = new DialogOkCancel(MyCurActivity, GlobalClass.MessageType.mtWarning,
                    file.getName(), GlobalClass.dialogMode.mrOk, getResources().getString(R.string.warning_Title));
            dc.show();
            dc.setOnclick_accept(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            return;
        }

        if (file.isDirectory()) {

            if (file.canRead()) {
                // Save the scroll position of the directory being left, keyed by its path, so
                // getDir can restore it on return.
                lastPositions.put(currentPath, listview.getFirstVisiblePosition());
                getDir(path.get(position));
            } else {
                DialogOkCancel dc = new DialogOkCancel(MyCurActivity, GlobalClass.MessageType.mtWarning,
                        "[" + file.getName() + "] " + getText(R.string.cant_read_folder),
                        GlobalClass.dialogMode.mrOk, getResources().getString(R.string.warning_Title));
                dc.show();
                dc.setOnclick_accept(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
            }

        }
        // A file was picked: return it
        else {
            selectedFile = file;
            v.setSelected(true);
            if (selectedFile != null) {
                returnFilename(selectedFile.getPath());
            }
        }
    }

    /**
     * Stores the directory being shown and the given name in options, then finishes with RESULT_OK
     * and the options' result intent.
     */
    private void returnFilename(final String filename) {
        options.currentPath = currentPath;
        options.selectedFile = filename;
        setResult(RESULT_OK, options.createResultIntent());
        finish();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return new LastConfiguration(currentPath);
    }



    /**
     * A long press sets mConMenuManager before calling openContextMenu, which leads here; the menu
     * content comes entirely from that manager.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        mConMenuManager.createContextMenu(menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    /**
     * Created per long press: it records the pressed row, makes itself the activity's context-menu
     * source, routes menu selections from the dialog back to itself and opens the menu at once.
     * Menu item ids equal their index in R.array.dirMenu: 0 creates a subdirectory, 1 removes the
     * directory.
     */
    private class DirectoryManager implements IContextMenuManager {
        File target;
        AdapterView<?> parent;
        View v;
        int position;
        long id;
        private DirectoryManager(AdapterView<?> parent, View view, int position, long id) {
            this.position = position;
            this.id = id;
            this.parent = parent;
            v = view;
            mConMenuManager = this;
            filePathDialog.setCallbackForContextMenuListener(new DialogLoadPathFile.IOnMenuItemSelectGrabber() {
                @Override
                public boolean callback(MenuItem item) {
                    handleContextMenuItemSelected(item);
                    return true;
                }
            });

            openContextMenu(listview);
        }

        public void createContextMenu(ContextMenu menu) {
            // Rows 0 and 1 whose label starts with "/" or "." get no menu; this covers the SD
            // card, root and parent rows, and also a directory in those positions with such a
            // name.
            if(position <= 1){
                String s = ((TextView) ((ViewGroup)v).getChildAt(1)).getText().toString();
                if(s.startsWith("/") || s.startsWith("."))
                    return;
            }

            // target is null for a file row, or for a directory lacking read, write or execute
            // permission (which also shows a warning), and the menu then stays empty.
            target = getDir();
            if(target == null)
                return;
            menu.setHeaderTitle(R.string.dir_operation_title);

            String[] menuItems = getResources().getStringArray(R.array.dirMenu);
            for (int i = 0; i < menuItems.length; i++) {
                menu.add(Menu.NONE, i, i, menuItems[i]);
            }
            removeIllegalsFromMenu(menu);
        }

        private void removeIllegalsFromMenu(ContextMenu menu) {
            // Removal is offered only for an empty directory, since File.delete does not remove a
            // directory that still has entries.
            if (target.listFiles().length > 0)
                menu.getItem(1).setVisible(false);
        }

        public void handleContextMenuItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case 0:
                    handleCreationNewDirectory();
                    break;
                case 1:
                    handleRemovingDirectory();
                    break;
            }
        }

        private void handleCreationNewDirectory() {

            getUserInput(R.string.input_dir_name, target);
        }

        private void handleRemovingDirectory() {
            showWarning(GlobalClass.dialogMode.mrOkCancel,
                    FileDialog.this.getResources().getString(R.string.are_you_sure_to_remove_dir) + "  \n" + target.getAbsolutePath(),
                    FileDialog.this.getResources().getString(R.string.are_you_sure_to_remove_dir),
                    new Runnable() {
                        @Override
                        public void run() {
                            // A failed delete shows a warning, and the listing reloads from the
                            // target's parent whether the deletion succeeded or not.
                            if ((target != null) && !target.delete())
                                showWarning(GlobalClass.dialogMode.mrOk,
                                        FileDialog.this.getResources().getString(R.string.removing_dir_failed) + " \n" +
                                                FileDialog.this.getResources().getString(R.string.dir_no_perm_or_open),
                                        "", null);
                            FileDialog.this.getDir(target.getParent());
                        }
                    }
            );
        }

        /**
         * doOnOk runs only when the accept button is pressed; passing null makes the dialog
         * informational.
         */
        private void showWarning(GlobalClass.dialogMode mode, String message, String form_caption, final Runnable doOnOk) {
            DialogOkCancel dc = new DialogOkCancel(MyCurActivity, GlobalClass.MessageType.mtWarning,
                    message, mode, form_caption);
            dc.show();
            dc.setOnclick_accept(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (doOnOk != null)
                        doOnOk.run();
                }
            });
        }

        private File getDir() {
            final File f = new File(path.get(position));
            if (!f.isDirectory())
                return null;
            if (f.canWrite() && f.canRead() && f.canExecute()) {
                return f;
            } else {
                DialogOkCancel dc = new DialogOkCancel(MyCurActivity, GlobalClass.MessageType.mtWarning,
                        "[" + f.getName() + "] " + getText(R.string.cant_write_folder), GlobalClass.dialogMode.mrOk,
                        getResources().getString(R.string.warning_Title));
                dc.show();
                dc.setOnclick_accept(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            return null;
        }


        private void getUserInput(int titleId, final File path) {
            FileDialog thisActivity = FileDialog.this;
            TextView dialogLabel = new TextView(FileDialog.this);
            dialogLabel.setText(titleId);
            dialogLabel.setTextSize(FileDialog.this.getResources().getDimension(R.dimen.font_size_large));
            dialogLabel.setGravity(Gravity.RIGHT);
            final EditText input = new EditText(getApplicationContext());
            input.setTextSize(FileDialog.this.getResources().getDimension(R.dimen.font_size_large));
            input.setSingleLine();
            AlertDialog di = new AlertDialog.Builder(thisActivity).setCancelable(true).setCustomTitle(dialogLabel)
                    .setView(input)
                    .setPositiveButton(R.string.confirm_cap,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Creates the typed name under path through
                                    // FileHandler.makeDirectories, warning on failure, then
                                    // handles the long-pressed row as a click, which for that
                                    // directory descends into it so the new entry shows.
                                    if (!FileHandler.makeDirectories(new File(path, input.getText().toString()))){
                                        showWarning(GlobalClass.dialogMode.mrOk, getResources().getString(R.string.cant_write_folder), "", null);}
                                    handleListItemClick(v, position, id);
                                }
                            }
                    )
                    .setNegativeButton(R.string.cancel_cap, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })

                    .create();
            di.show();
            // The dialog's buttons are available only after show, so their styling comes after it.
            Button b = di.getButton(DialogInterface.BUTTON_POSITIVE);
            GlobalClass.setViewProp(b, b.getText().toString(), Color.BLACK, GlobalClass.FontSizeType.fLarge);
            b = di.getButton(DialogInterface.BUTTON_NEGATIVE);
            GlobalClass.setViewProp(b, b.getText().toString(), Color.BLACK, GlobalClass.FontSizeType.fLarge);
        }

    }

    /**
     * SimpleAdapter that, after normal binding, passes each row's HTextView and its text through
     * GlobalClass.setViewProp.
     */
    public class HSimpleAdapter extends SimpleAdapter {

        public HSimpleAdapter(Context context, List<? extends Map<String, ?>> data,
                              int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View res = super.getView(position, convertView, parent);
            if (res != null) {
                HTextView tv;
                tv = (HTextView) res.findViewById(R.id.fdrowtext);
                GlobalClass.setViewProp(tv, tv.getText().toString(), Color.TRANSPARENT, GlobalClass.FontSizeType.fNone);
            }

            return res;
        }
    }

}
