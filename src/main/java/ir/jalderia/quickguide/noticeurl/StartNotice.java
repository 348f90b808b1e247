package ir.jalderia.quickguide.noticeurl;

/**
 * How the notice pages are loaded: from the network (normal HTTP caching) or, when false, from the
 * cache first.
 */
public class StartNotice {
    public static boolean loadFromNetwork = true;
}
