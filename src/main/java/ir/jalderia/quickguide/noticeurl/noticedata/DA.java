/*
 * Reads and writes NoticeUrl rows through the shared DB.noticeUrlDao, finding each row by its Url
 * column. Most readers first call isUrlExist and then run the same query again with unique(),
 * returning a fixed value when no row matches. Navigation finds the current row, takes rows with a
 * larger or smaller Id, and asks UrlSelector which of them may be shown; when
 * UrlWithNetwork.errorConnect is set, both the current row and the candidates must be marked
 * cached. Rows updated by insertNewUrl get MustSave set to true, setAllNoticeSaveStatusFalse
 * clears that flag everywhere, and deleteNotRecievedNotice removes rows where it is not true.
 */
package ir.jalderia.quickguide.noticeurl.noticedata;

import ir.jalderia.quickguide.noticeurl.dataprovider.DB;
import ir.jalderia.quickguide.noticeurl.dataprovider.NoticeUrl;
import ir.jalderia.quickguide.noticeurl.dataprovider.NoticeUrlDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DA {


    /**
     * Upserts by Url. An existing row keeps its Id, DontShow, ContentType, LastShowed, OnlyOnce,
     * hour window and cache flag. Only command, showed count, dates and title are copied onto it.
     * A new row is inserted from the given object with its Id cleared, so any Id it carries is not
     * reused.
     */
    public static void insertNewUrl(NoticeUrl currentUrl) {
        if (isUrlExist(currentUrl.getUrl())) {
            //update value for this url
            NoticeUrl noticeUrl = DB.noticeUrlDao.queryBuilder().
                    where(NoticeUrlDao.Properties.Url.eq(currentUrl.getUrl())).unique();
            noticeUrl.setCommand(currentUrl.getCommand());
            noticeUrl.setShowedCount(currentUrl.getShowedCount());
            noticeUrl.setEndDate(currentUrl.getEndDate());
            noticeUrl.setStartDate(currentUrl.getStartDate());
            noticeUrl.setUrlTitle(currentUrl.getUrlTitle());
            // Marks the row as received in this pass, so deleteNotRecievedNotice keeps it.
            noticeUrl.setMustSave(true);
            DB.noticeUrlDao.update(noticeUrl);

        } else {
            //insert new url value
            currentUrl.setId(null);
            DB.noticeUrlDao.insert(currentUrl);
        }
    }

    /**
     * Counts matching rows instead of loading one, so any count above zero, duplicates included,
     * means present.
     */
    private static Boolean isUrlExist(String urls) {
        long howMuchOfRow = DB.noticeUrlDao.queryBuilder().
                where(NoticeUrlDao.Properties.Url.eq(urls)).count();
        if (howMuchOfRow == 0) {
            return false;
        }
        return true;
    }

    /**
     * A url with no row is reported as not hidden.
     */
    public static Boolean getDontShowState(String urls) {
        if (isUrlExist(urls)) {
            NoticeUrl noticeUrl = DB.noticeUrlDao.queryBuilder().
                    where(NoticeUrlDao.Properties.Url.eq(urls)).unique();
            return noticeUrl.getDontShow();
        }
        return false;
    }

    /**
     * Runs one query per url and keeps input order, so result index i belongs to urls index i. No
     * existence check is made here, so each url must already have a row.
     */
    public static List<String> selectTitles(List<String> urls) {
        List<String> titleUrl = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            NoticeUrl noticeUrl = DB.noticeUrlDao.queryBuilder().
                    where(NoticeUrlDao.Properties.Url.eq(urls.get(i))).unique();
            titleUrl.add(noticeUrl.getUrlTitle());

        }
        return titleUrl;
    }

    /**
     * Same per-url lookup as selectTitles, with the same index alignment and the same need for a
     * row per url.
     */
    public static List<Integer> selectContentType(List<String> urls) {
        List<Integer> contentTypes = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            NoticeUrl noticeUrl = DB.noticeUrlDao.queryBuilder().
                    where(NoticeUrlDao.Properties.Url.eq(urls.get(i))).unique();
            int contentType = noticeUrl.getContentType();
            contentTypes.add(contentType);

        }
        return contentTypes;
    }

    /**
     * Returns the literal "error" when no row has this url.
     */
    public static String selectTitle(String urls) {
        if (isUrlExist(urls)) {
            NoticeUrl noticeUrl = DB.noticeUrlDao.queryBuilder().
                    where(NoticeUrlDao.Properties.Url.eq(urls)).unique();
            return noticeUrl.getUrlTitle();
        } else {
            return "error";
        }

    }

    /**
     * Returns 5 when no row has this url.
     */
    public static int selectContentType(String urls) {
        if (isUrlExist(urls)) {
            NoticeUrl noticeUrl = DB.noticeUrlDao.queryBuilder().
                    where(NoticeUrlDao.Properties.Url.eq(urls)).unique();
            return noticeUrl.getContentType();
        } else {
            return 5;
        }
    }

    /**
     * LastShowed is stored as yyyy-MM-dd, the form UrlSelector splits on "-". The literal "error"
     * comes back when the row is absent.
     */
    public static String getLastShowed(String urls) {
        if (isUrlExist(urls)) {
            NoticeUrl noticeUrl = DB.noticeUrlDao.queryBuilder().
                    where(NoticeUrlDao.Properties.Url.eq(urls)).unique();
            return noticeUrl.getLastShowed();

        } else {
            return "error";
        }

    }

    /**
     * Flips DontShow and saves it. The row must exist, since there is no existence check.
     */
    public static void changeDontShow(String urls) {
        NoticeUrl noticeUrl = DB.noticeUrlDao.queryBuilder().
                where(NoticeUrlDao.Properties.Url.eq(urls)).unique();
        if (noticeUrl.getDontShow()) {
            noticeUrl.setDontShow(false);
        } else {
            noticeUrl.setDontShow(true);
        }
        DB.noticeUrlDao.update(noticeUrl);
    }

    /**
     * Reads the command value that UrlSelector switches on. The row must exist.
     */
    public static int selectCommand(String urls) {
        NoticeUrl noticeUrl = DB.noticeUrlDao.queryBuilder().
                where(NoticeUrlDao.Properties.Url.eq(urls)).unique();
        return noticeUrl.getCommand();
    }
    /**
     * The row must exist, since the result of unique() is used directly.
     */
    public static boolean selectCloseState(String urls)
    {
        NoticeUrl noticeUrl = DB.noticeUrlDao.queryBuilder().
                where(NoticeUrlDao.Properties.Url.eq(urls)).unique();
        return noticeUrl.getCloseStatus();
    }

    /**
     * An absent url reports 1, the same value changePropertyWhenShowed writes, so UrlSelector's
     * checkOnlyOne rejects it.
     */
    public static int getUrlOnlyOnce(String urls) {
        if (isUrlExist(urls)) {
            NoticeUrl noticeUrl = DB.noticeUrlDao.queryBuilder().
                    where(NoticeUrlDao.Properties.Url.eq(urls)).unique();
            return noticeUrl.getOnlyOnce();
        } else {
            return 1;// for a url that does not exist
        }

    }

    /**
     * limit(1) caps the query at one row before unique().
     */
    public void setCashed(String url) {
        NoticeUrl noticeUrl = DB.noticeUrlDao.queryBuilder().
                where(NoticeUrlDao.Properties.Url.eq(url)).limit(1).unique();
        noticeUrl.setUrlIsCached(true);
        DB.noticeUrlDao.update(noticeUrl);
    }
    /**
     * Returns every row whose UrlIsCached flag is true.
     */
    public static List<NoticeUrl> selectCashedUrls(){
        return DB.noticeUrlDao.queryBuilder()
                .where(NoticeUrlDao.Properties.UrlIsCached.eq(true))
                .list();
    }

    private static String selectNextUrl(String currentpage) {
        //to do error handling
        if (!UrlWithNetwork.errorConnect) {
            NoticeUrl currentNoticeUrl = DB.noticeUrlDao.queryBuilder().
                    where(NoticeUrlDao.Properties.Url.eq(currentpage)).
                    limit(1).
                    unique();

            if (currentNoticeUrl != null) {
                // Candidates are all rows with a larger Id than the current row. No ordering is
                // requested here, unlike the descending order in selectPreUrl.
                List<NoticeUrl> noticeUrls = DB.noticeUrlDao.queryBuilder().
                        where(NoticeUrlDao.Properties.Id.
                                gt(currentNoticeUrl.getId())).list();
                if (noticeUrls.size() != 0) {
                    UrlSelector urlSelector = new UrlSelector(noticeUrls);
                    if (urlSelector.getAvailableUrls().size() != 0) {
                        // A new UrlSelector rebuilds the filtered list, and its first entry
                        // becomes the next url.
                        return new UrlSelector(noticeUrls).getAvailableUrls().get(0);
                    } else {
                        return "no";
                    }
                }
            }

        } else {
            NoticeUrl currentNoticeUrl = DB.noticeUrlDao.queryBuilder().
                    where(NoticeUrlDao.Properties.Url.eq(currentpage), NoticeUrlDao.Properties.UrlIsCached.eq(true)).
                    limit(1).
                    unique();
            if (currentNoticeUrl != null) {
                List<NoticeUrl> noticeUrls = DB.noticeUrlDao.queryBuilder().
                        where(NoticeUrlDao.Properties.Id.gt(currentNoticeUrl.getId()), NoticeUrlDao.Properties.UrlIsCached.eq(true)).list();
                if (noticeUrls.size() != 0) {
                    UrlSelector urlSelector = new UrlSelector(noticeUrls);
                    if (urlSelector.getAvailableUrls().size() != 0) {
                        return new UrlSelector(noticeUrls).getAvailableUrls().get(0);
                    } else {
                        return "no";
                    }
                }
            }
        }
        // Also reached when the current url has no row or no later rows exist, so callers get "no"
        // in every not-found case.
        return "no";
    }

    private static String selectPreUrl(String currentpage) {
        if (!UrlWithNetwork.errorConnect) {
            NoticeUrl currentNoticeUrl = DB.noticeUrlDao.queryBuilder().
                    where(NoticeUrlDao.Properties.Url.eq(currentpage)).limit(1).unique();

            if (currentNoticeUrl != null) {
                // Descending Id puts the nearest earlier row first, so index 0 of the filtered
                // list is the previous url.
                List<NoticeUrl> preNoticeUrls = DB.noticeUrlDao.queryBuilder().
                        where(NoticeUrlDao.Properties.Id.lt(currentNoticeUrl.getId())).
                        orderDesc(NoticeUrlDao.Properties.Id).list();
                // An empty list passes this check, and UrlSelector then returns nothing, which
                // gives "no".
                if (preNoticeUrls != null) {
                    if (new UrlSelector(preNoticeUrls).getAvailableUrls().size() != 0) {
                        return new UrlSelector(preNoticeUrls).getAvailableUrls().get(0);
                    } else {
                        return "no";
                    }

                }
            }
        } else {
            NoticeUrl currentNoticeUrl = DB.noticeUrlDao.queryBuilder().
                    where(NoticeUrlDao.Properties.Url.eq(currentpage),NoticeUrlDao.Properties.UrlIsCached.eq(true)).limit(1).unique();
            if (currentNoticeUrl != null) {
                List<NoticeUrl> preNoticeUrls = DB.noticeUrlDao.queryBuilder().
                        where(NoticeUrlDao.Properties.Id.lt(currentNoticeUrl.getId()),NoticeUrlDao.Properties.UrlIsCached.eq(true)).
                        orderDesc(NoticeUrlDao.Properties.Id).list();
                if (preNoticeUrls != null) {
                    if ((new UrlSelector(preNoticeUrls)).getAvailableUrls().size() != 0) {
                        return (new UrlSelector(preNoticeUrls)).getAvailableUrls().get(0);
                    } else {
                        return "no";
                    }
                }
            }

        }
        return "no";
    }


    /**
     * Public entry point; returns a url, or "no" when nothing qualifies.
     */
    public static String getNextUrl(String url) {
        return selectNextUrl(url);
    }

    public static String getPreUrl(String url) {
        return selectPreUrl(url);
    }

    /**
     * Records one show. It marks the row cached and sets OnlyOnce to 1, so command 3 rows are not
     * offered again. It stamps LastShowed with today's yyyy-MM-dd, e.g. "2015-03-10", which
     * command 2 later adds ShowedCount days to.
     */
    public static void changePropertyWhenShowed(String url) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentDate = sdf.format(new Date()).toString();
        NoticeUrl noticeUrl = DB.noticeUrlDao.queryBuilder().
                where(NoticeUrlDao.Properties.Url.eq(url)).unique();
        noticeUrl.setUrlIsCached(true);
        noticeUrl.setOnlyOnce(1);
        noticeUrl.setLastShowed(currentDate);

        DB.noticeUrlDao.update(noticeUrl);

    }

    /**
     * Deletes, in one transaction, every row whose MustSave is not true, including rows never
     * updated since setAllNoticeSaveStatusFalse.
     */
    public static void deleteNotRecievedNotice() {
        List<NoticeUrl> noticeUrls =
                DB.noticeUrlDao.queryBuilder()
                        .where(NoticeUrlDao.Properties.MustSave.notEq(true))
                        .list();
        if (noticeUrls != null) {
            DB.noticeUrlDao.deleteInTx(noticeUrls);
        }
    }

    /**
     * Clears MustSave on every loaded row in memory, then writes all of them back in one
     * transaction.
     */
    public static void setAllNoticeSaveStatusFalse() {
        List<NoticeUrl> allNotice = DB.noticeUrlDao.loadAll();
        for (NoticeUrl noticeUrl :
                allNotice) {
            noticeUrl.setMustSave(false);
        }
        if (allNotice != null) {
            DB.noticeUrlDao.updateInTx(allNotice);
        }
    }


}
