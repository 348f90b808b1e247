/*
 * Keeps named sessions, each an in-memory key-value store whose keys can have change listeners.
 * The first register on a session creates a listener cache, a blocking queue and a worker thread;
 * put and register then enqueue work, and the worker reads the key's current value and posts it to
 * that key's listeners on the main looper. Removing the last listener key, or clearSession,
 * interrupts the worker and drops cache and queue, so a later register starts afresh.
 */
package ir.jalderia.tncFramework.baseclass;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class SessionRepository {

    private static final HashMap<String, Session> repo = new HashMap<>();

    private static final Handler mHandler = new Handler(Looper.getMainLooper());


    public interface Notifier {
        void onDataUpdated(Object data);
    }

    @SuppressWarnings("WeakerAccess")
    public static class Session {
        private final String name;
        private final HashMap<String, Object> container = new HashMap<>();

        private Thread thread;
        /**
         * Built lazily by register and filled by the worker thread, which adds keys and notifiers;
         * null whenever no listeners are active.
         */
        private HashMap<String, Set<Notifier>> lookupCache;
        /**
         * Holds String keys from put and KeyValue pairs from register; null while no listeners
         * exist, so put then enqueues nothing.
         */
        private BlockingQueue<Object> queue;

        private Session(String name) {
            this.name = name;
        }

        public Object get(String key) {
            return container.get(key);
        }

        public synchronized Object get(String key, Object defaultValue) {
            Object value = container.get(key);
            // A key mapped to null is treated like a missing one and the default is stored, so
            // later plain get calls return it.
            if (value == null)
                container.put(key, value = defaultValue);
            return value;
        }

        public synchronized void put(String key, Object value) {
            container.put(key, value);

            if (queue != null)
                queue.add(key);
        }

        public synchronized Object removeItem(String key) {
            return container.remove(key);
        }

        public void register(String key, Notifier n) {
            synchronized (this) {
                if (lookupCache == null) {
                    prepareLookupCache();
                }

                // Registration is asynchronous: the worker adds the notifier and then delivers the
                // key's current value if non-null. Example: put("a", 1) before any register
                // enqueues nothing, yet register("a", n) still calls n.onDataUpdated(1) on the
                // main thread.
                queue.add(new KeyValue<>(key, n));
            }
        }

        public void unregister(String key) {
            if (lookupCache == null)
                return;

            unregisterListener(key);
        }

        public synchronized void unregister(String key, Class<? extends Notifier> notifierType) {
            if (lookupCache == null)
                return;

            Set<Notifier> value = lookupCache.get(key);
            for (Notifier n : value) {
                // Matches the exact runtime class, so a subclass of notifierType is not removed;
                // break ends the loop before the removal can disturb the iteration.
                if (n.getClass() == notifierType) {
                    value.remove(n);
                    break;
                }
            }

            if (value.isEmpty())
                unregisterListener(key);
        }

        private void unregisterListener(String key) {
            synchronized (this) {
                lookupCache.remove(key);

                // The worker keeps its own references to the old cache and queue, so nulling the
                // fields here does not affect it; interrupt is what stops it.
                if (lookupCache.isEmpty()) {
                    thread.interrupt();
                    lookupCache = null;
                    queue = null;
                }
            }
        }

        private void prepareLookupCache() {
            lookupCache = new HashMap<>(1);
            queue = new LinkedBlockingQueue<>();
            final HashMap<String, Set<Notifier>> cache = lookupCache;
            final BlockingQueue<Object> q = queue;

            // Dispatches registrations and key updates to the listeners of the changed key
            thread = new Thread(() -> {

                while (true) {
                    Set<Notifier> listeners;
                    Object data;
                    try {
                        Object value = q.take();
                        String key;

                        if (value instanceof KeyValue) {
                            KeyValue<String, Notifier> cast = (KeyValue<String, Notifier>)value;
                            key = cast.getKey();
                            listeners = cache.get(key);
                            if (listeners == null) {
                                listeners = new HashSet<>(1);
                                cache.put(key, listeners);
                                insertOrUpdateNotifierSet(cast.getValue(), listeners);
                            } else
                                insertOrUpdateNotifierSet(cast.getValue(), listeners);

                        } else {
                            key = (String)value;
                            listeners = cache.get(key);
                        }

                        synchronized (Session.this) {
                            // The value is read at dispatch time, not taken from the queued item,
                            // so two quick puts of 1 then 2 can both deliver 2; null values and
                            // removed keys notify nobody.
                            data = container.get(key);
                        }
                        if (listeners != null && !listeners.isEmpty() && data != null)
                            runOnUIThread(listeners, data);

                    } catch (InterruptedException e) {
                        // interrupt() from unregisterListener or clearSession unblocks take() and
                        // ends the loop.
                        break;
                    }
                }
            });

            thread.start();
        }

        private Notifier getEqualNotifierFromSetByType(Class<? extends Notifier> type, Set<Notifier> set) {
            for (Notifier n : set) {
                if (n.getClass() == type)
                    return n;
            }
            return null;
        }

        private void insertOrUpdateNotifierSet(Notifier n, Set<Notifier> set) {
            // A key holds at most one notifier per concrete class: registering another instance of
            // the same class replaces the earlier one.
            Notifier old = getEqualNotifierFromSetByType(n.getClass(), set);
            if (old != null)
                set.remove(old);
            set.add(n);
        }

        private synchronized void runOnUIThread(Set<Notifier> notifierSet, Object data) {
            // The copy fixes the recipients at posting time, so later changes the worker makes to
            // the live set do not affect the queued callback.
            Set<Notifier> snapshot = new HashSet<>(notifierSet);

            mHandler.post(() -> {
                for (Notifier n : snapshot) {
                    n.onDataUpdated(data);
                }
            });

        }

        public boolean containsKey(String key) {
            return container.containsKey(key);
        }

        public int getSize() {
            return container.size();
        }

        public Iterator<String> getKeyIterator() {
            return container.keySet().iterator();
        }

        public Iterator<Object> getValueIterator() {
            return container.values().iterator();
        }
    }

    //region HashMap facade
    public static Session getSession(String sessionName) {
        // Creates and stores the session on first request; under the repo lock, concurrent callers
        // receive the same instance.
        synchronized (repo) {
            Session value = repo.get(sessionName);
            if (value == null)
                repo.put(sessionName, value = new Session(sessionName));
            return value;
        }
    }

    public static void clearSession(String sessionName) {
        synchronized (repo) {
            Session session = repo.get(sessionName);
            if (session != null) {
                synchronized (session) {
                    if (session.thread != null && session.thread.isAlive())
                        session.thread.interrupt();
                    session.lookupCache = null;
                    session.queue = null;
                }
                repo.remove(sessionName);
            }
        }
    }

    public static void clearSession(Session session) {
        clearSession(session.name);
    }

    public static boolean containsSession(String sessionName) {
        return repo.containsKey(sessionName);
    }
    //endregion
}
