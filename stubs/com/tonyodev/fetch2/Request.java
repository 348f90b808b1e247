// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by any registry):
// what to download (url) and where to write it (file path). Its id is derived from both, so the
// same url and file make the same id.
package com.tonyodev.fetch2;

public class Request {

    private final String url;
    private final String file;
    private final int id;
    private Priority priority = Priority.NORMAL;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        this.id = 31 * url.hashCode() + file.hashCode();
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }
}
