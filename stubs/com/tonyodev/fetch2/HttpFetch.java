// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by any registry):
// the download manager behind Fetch.Impl. One worker thread downloads the queued requests over
// HTTP(S), highest priority first, resuming a paused download where it stopped.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.FetchObserver;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Reason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps every download's state only in this instance's entries map, so a new instance knows
 * nothing of earlier downloads, unlike Fetch2, which records its downloads in a database. Only the
 * bytes already written to a file carry over between instances: transfer asks for the rest with a
 * Range header and appends them only when the server answers 206 Partial Content. Otherwise it
 * rewrites the file from the start.
 */
final class HttpFetch implements Fetch {

    private static final int TIMEOUT_MS = 20000;
    private static final long RETRY_DELAY_MS = 500;

    /** The state of one download; guarded by the HttpFetch instance. */
    private static final class Entry {
        final Request request;
        Status status = Status.QUEUED;
        Error error = Error.NONE;
        long downloaded;
        long total = -1;
        int retries;
        /** What the worker is asked to do when it next checks: null, PAUSED, CANCELLED or DELETED. */
        Status stopRequest;
        boolean running;

        Entry(Request request) {
            this.request = request;
        }

        int progress() {
            if (status == Status.COMPLETED) return 100;
            if (total <= 0) return -1;
            return (int) (downloaded * 100 / total);
        }
    }

    private static final AtomicLong SEQUENCE = new AtomicLong();

    /** A queued download; higher priority first, then first come first served. */
    private final class Job implements Runnable, Comparable<Job> {
        final Entry entry;
        final long sequence = SEQUENCE.incrementAndGet();

        Job(Entry entry) {
            this.entry = entry;
        }

        @Override
        public void run() {
            download(entry);
        }

        @Override
        public int compareTo(Job other) {
            int byPriority = other.entry.request.getPriority().compareTo(entry.request.getPriority());
            return byPriority != 0 ? byPriority : Long.compare(sequence, other.sequence);
        }
    }

    private final FetchConfiguration configuration;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor worker = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<>());
    private final Map<Integer, Entry> entries = new HashMap<>();
    private final Map<Integer, List<FetchObserver<Download>>> observers = new HashMap<>();
    private boolean closed;

    HttpFetch(FetchConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public synchronized Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        // After close this call does nothing, and so do most of the others. Fetch2 instead throws
        // a FetchException when a closed instance is used.
        if (closed) return this;
        Entry existing = entries.get(request.getId());
        if (existing != null && (existing.status == Status.QUEUED || existing.status == Status.DOWNLOADING
                || existing.status == Status.PAUSED)) {
            if (func2 != null) mainHandler.post(() -> func2.call(Error.REQUEST_ALREADY_EXIST));
            return this;
        }
        Entry entry = new Entry(request);
        entries.put(request.getId(), entry);
        if (func != null) mainHandler.post(() -> func.call(request));
        notifyObservers(entry, Reason.DOWNLOAD_QUEUED);
        worker.execute(new Job(entry));
        return this;
    }

    @Override
    public synchronized Fetch pause(int id) {
        Entry entry = entries.get(id);
        if (entry == null) return this;
        if (entry.running) {
            entry.stopRequest = Status.PAUSED;
        } else if (entry.status == Status.QUEUED) {
            entry.status = Status.PAUSED;
            notifyObservers(entry, Reason.DOWNLOAD_PAUSED);
        }
        return this;
    }

    @Override
    public synchronized Fetch resume(int id) {
        Entry entry = entries.get(id);
        if (closed || entry == null) return this;
        if (entry.running && entry.stopRequest == Status.PAUSED) {
            entry.stopRequest = null;
        } else if (entry.status == Status.PAUSED) {
            entry.status = Status.QUEUED;
            notifyObservers(entry, Reason.DOWNLOAD_RESUMED);
            // A job still queued from before the pause starts it again; otherwise queue a new one.
            if (!queued(entry)) worker.execute(new Job(entry));
        }
        return this;
    }

    @Override
    public synchronized Fetch cancel(int id) {
        return stop(id, Status.CANCELLED, Reason.DOWNLOAD_CANCELLED);
    }

    @Override
    public synchronized Fetch delete(int id) {
        return stop(id, Status.DELETED, Reason.DOWNLOAD_DELETED);
    }

    private Fetch stop(int id, Status finalStatus, Reason reason) {
        Entry entry = entries.get(id);
        if (entry == null) return this;
        if (entry.running) {
            entry.stopRequest = finalStatus;
        } else if (entry.status != finalStatus) {
            entry.status = finalStatus;
            if (finalStatus == Status.DELETED) new File(entry.request.getFile()).delete();
            notifyObservers(entry, reason);
        }
        return this;
    }

    @SafeVarargs
    @Override
    public final synchronized Fetch attachFetchObserversForDownload(int id, FetchObserver<Download>... list) {
        List<FetchObserver<Download>> forId = observers.get(id);
        if (forId == null) {
            forId = new ArrayList<>();
            observers.put(id, forId);
        }
        forId.addAll(Arrays.asList(list));
        Entry entry = entries.get(id);
        if (entry != null) {
            Download snapshot = snapshot(entry);
            for (FetchObserver<Download> observer : list) {
                mainHandler.post(() -> observer.onChanged(snapshot, Reason.OBSERVER_ATTACHED));
            }
        }
        return this;
    }

    @SafeVarargs
    @Override
    public final synchronized Fetch removeFetchObserversForDownload(int id, FetchObserver<Download>... list) {
        List<FetchObserver<Download>> forId = observers.get(id);
        if (forId != null) forId.removeAll(Arrays.asList(list));
        return this;
    }

    @Override
    public synchronized void close() {
        closed = true;
        for (Entry entry : entries.values()) {
            if (entry.running) entry.stopRequest = Status.PAUSED;
        }
        observers.clear();
        worker.shutdownNow();
    }

    private boolean queued(Entry entry) {
        for (Runnable job : worker.getQueue()) {
            if (((Job) job).entry == entry) return true;
        }
        return false;
    }

    private Download snapshot(Entry entry) {
        return new Download(entry.request.getId(), entry.status, entry.progress(), entry.error, entry.retries);
    }

    /** Must hold the lock. */
    private void notifyObservers(Entry entry, Reason reason) {
        List<FetchObserver<Download>> forId = observers.get(entry.request.getId());
        if (forId == null || forId.isEmpty()) return;
        Download snapshot = snapshot(entry);
        for (FetchObserver<Download> observer : new ArrayList<>(forId)) {
            mainHandler.post(() -> {
                synchronized (HttpFetch.this) {
                    // An observer removed in the meantime hears nothing more.
                    List<FetchObserver<Download>> now = observers.get(snapshot.getId());
                    if (now == null || !now.contains(observer)) return;
                }
                observer.onChanged(snapshot, reason);
            });
        }
    }

    /** Runs on the worker thread. */
    private void download(Entry entry) {
        synchronized (this) {
            if (closed || entry.status != Status.QUEUED) return;
            entry.running = true;
            entry.stopRequest = null;
            entry.status = Status.DOWNLOADING;
            notifyObservers(entry, Reason.DOWNLOAD_STARTED);
        }
        while (true) {
            try {
                transfer(entry);
                finish(entry, stopRequested(entry));
                return;
            } catch (IOException e) {
                Error error = errorOf(e);
                synchronized (this) {
                    if (entry.stopRequest == null && !closed && error != Error.HTTP_NOT_FOUND
                            && entry.retries < configuration.autoRetryMaxAttempts) {
                        entry.retries++;
                    } else {
                        if (entry.stopRequest == null) {
                            entry.error = error;
                            entry.stopRequest = Status.FAILED;
                        }
                        finish(entry, entry.stopRequest);
                        return;
                    }
                }
                try {
                    Thread.sleep(RETRY_DELAY_MS);
                } catch (InterruptedException interrupted) {
                    synchronized (this) {
                        finish(entry, Status.PAUSED);
                    }
                    return;
                }
            }
        }
    }

    private synchronized Status stopRequested(Entry entry) {
        return entry.stopRequest;
    }

    /** Ends a run: completed when nothing asked it to stop, else the requested state. */
    private synchronized void finish(Entry entry, Status stop) {
        entry.running = false;
        entry.stopRequest = null;
        if (stop == null) {
            entry.status = Status.COMPLETED;
            notifyObservers(entry, Reason.DOWNLOAD_COMPLETED);
        } else if (stop == Status.PAUSED) {
            entry.status = Status.PAUSED;
            notifyObservers(entry, Reason.DOWNLOAD_PAUSED);
        } else if (stop == Status.CANCELLED) {
            entry.status = Status.CANCELLED;
            notifyObservers(entry, Reason.DOWNLOAD_CANCELLED);
        } else if (stop == Status.DELETED) {
            new File(entry.request.getFile()).delete();
            entry.status = Status.DELETED;
            notifyObservers(entry, Reason.DOWNLOAD_DELETED);
        } else {
            entry.status = Status.FAILED;
            notifyObservers(entry, Reason.DOWNLOAD_ERROR);
        }
    }

    /** Copies the response into the file, continuing after the bytes already there. */
    private void transfer(Entry entry) throws IOException {
        File file = new File(entry.request.getFile());
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        long already = file.exists() ? file.length() : 0;

        HttpURLConnection connection = (HttpURLConnection) new URL(entry.request.getUrl()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        if (already > 0) connection.setRequestProperty("Range", "bytes=" + already + "-");
        try {
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) throw new FileNotFoundException(entry.request.getUrl());
            if (code >= 400) throw new IOException("HTTP " + code);
            boolean append = already > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) already = 0;
            long length = connection.getContentLengthLong();
            synchronized (this) {
                entry.downloaded = already;
                entry.total = length < 0 ? -1 : already + length;
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int lastProgress = -2;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    synchronized (this) {
                        entry.downloaded += read;
                        if (entry.stopRequest != null) return;
                        int progress = entry.progress();
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            notifyObservers(entry, Reason.DOWNLOAD_PROGRESS_CHANGED);
                        }
                    }
                }
            }
            synchronized (this) {
                if (entry.total < 0) entry.total = entry.downloaded;
                if (entry.downloaded == 0) {
                    entry.error = Error.EMPTY_RESPONSE_FROM_SERVER;
                    entry.stopRequest = Status.FAILED;
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private static Error errorOf(IOException e) {
        if (e instanceof FileNotFoundException) {
            return e.getMessage() != null && e.getMessage().contains("Permission") ? Error.WRITE_PERMISSION_DENIED
                    : Error.HTTP_NOT_FOUND;
        }
        if (e instanceof UnknownHostException) return Error.NO_NETWORK_CONNECTION;
        if (e instanceof SocketTimeoutException) return Error.CONNECTION_TIMED_OUT;
        return Error.UNKNOWN;
    }
}
