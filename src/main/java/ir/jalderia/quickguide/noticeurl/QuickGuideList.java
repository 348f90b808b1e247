package ir.jalderia.quickguide.noticeurl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import de.greenrobot.dao.internal.DaoConfig;

import ir.jalderia.quickguide.QuickGuideListActivity;
import ir.jalderia.quickguide.noticeurl.dataprovider.DB;
import ir.jalderia.quickguide.noticeurl.dataprovider.NoticeUrlDao;
import ir.jalderia.tncFramework.HApplication;
import ir.jalderia.tncFramework.dataprovider.BaseDB;
import ir.jalderia.tncFramework.dataprovider.GuideEntityBase;

import java.util.ArrayList;

/**
 * Joins the guide module to the application, at the end of the database's initialisation: creates
 * the NOTICE_URL table when missing and opens its DAO, and (once) registers the receiver of the
 * settings screen's "QG" broadcast, which opens the guide list it carries.
 */
public class QuickGuideList {
    public static final String ACTION_QUICK_GUIDE_LIST = "QG";
    public static final String EXTRA_QUICK_GUIDE_LIST = "QG_LIST";
    private static BroadcastReceiver receiver;

    public static void init() {
        NoticeUrlDao.createTable(BaseDB.db, true);
        DB.noticeUrlDao = new NoticeUrlDao(new DaoConfig(BaseDB.db, NoticeUrlDao.class));
        if (receiver == null && HApplication.getInstance() != null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ArrayList<GuideEntityBase> guides = intent.getParcelableArrayListExtra(EXTRA_QUICK_GUIDE_LIST);
                    if (guides != null && !guides.isEmpty())
                        QuickGuideListActivity.startActivity(context, guides);
                }
            };
            IntentFilter filter = new IntentFilter(ACTION_QUICK_GUIDE_LIST);
            Context context = HApplication.appContext();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            else
                context.registerReceiver(receiver, filter);
        }
    }
}
