package ir.jalderia.quickguide.noticeurl.dataprovider;

/**
 * The notice module's DAO, set by QuickGuideList.init once the application's database is open.
 */
public class DB {
    public static NoticeUrlDao noticeUrlDao;
}
