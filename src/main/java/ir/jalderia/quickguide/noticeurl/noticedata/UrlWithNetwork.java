package ir.jalderia.quickguide.noticeurl.noticedata;

/**
 * Set while the notice server cannot be reached; DA then pages only through cached notices.
 */
public class UrlWithNetwork {
    public static boolean errorConnect = false;
}
