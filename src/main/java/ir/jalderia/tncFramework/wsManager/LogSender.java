/*
 * Queues log entries as a JSON array in a private SharedPreferences file and pushes them to the
 * web service through TNCLoggerClient. The entries are contact-us messages, link actions,
 * advertisement views or any given key/value map. insertLog stamps each entry with its type,
 * company, user and time and appends it to the stored array. It then runs sendQueue, either in the
 * calling thread or on a new one. lock guards each read-modify-write of the stored array, and
 * sendLock lets only one send pass run at a time.
 */
package ir.jalderia.tncFramework.wsManager;

import android.content.Context;
import android.content.SharedPreferences;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Queues crash reports, contact-us messages, link clicks and advertisement views in a private
 * preferences file, and hands the queue to the log web service (TNCLoggerClient) on a background
 * thread. An entry leaves the queue only once the service has taken it.
 */
public class LogSender {
    public static final int LINK_ACTION_NO = 1;
    private static final String QUEUE_PREFS = "TNCLogQueue";
    private static final String QUEUE_KEY = "queue";
    /**
     * lock is held only around reads and writes of the stored array, never during a network call,
     * so inserts are not held up by a slow send. sendLock is the lock held across a whole pass.
     */
    private static final Object lock = new Object();
    private static final Object sendLock = new Object();

    public enum LogType {
        CONTACT_US,
        LINK_ACTION,
        ADVERTISEMENT
    }

    private final Context context;

    public LogSender(Context context) {
        // The application context is kept when there is one, so that a sender held by a background
        // thread does not keep an Activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public HashMap<String, String> getContactUsData(String name, String job, String tel, String mobile, String email,
                                                    String type, String description) {
        HashMap<String, String> data = new HashMap<>();
        data.put("Name", name);
        data.put("Job", job);
        data.put("Tel", tel);
        data.put("Mobile", mobile);
        data.put("Email", email);
        data.put("Type", type);
        data.put("Description", description);
        return data;
    }

    public HashMap<String, String> getContactUsData(String name, String job, String tel, String mobile, String email,
                                                    String type, String description, String serial) {
        HashMap<String, String> data = getContactUsData(name, job, tel, mobile, email, type, description);
        data.put("Serial", serial);
        return data;
    }

    /**
     * sendNow true sends the queue in the calling thread instead of a background one.
     */
    public void insertContactUs(String name, String job, String tel, String mobile, String email, String type,
                                String description, boolean sendNow) {
        insertLog(getContactUsData(name, job, tel, mobile, email, type, description), LogType.CONTACT_US, sendNow);
    }

    public void insertContactUs(String name, String job, String tel, String email, String type, String description,
                                boolean sendNow) {
        insertContactUs(name, job, tel, "", email, type, description, sendNow);
    }

    public void insertLog(int action) {
        HashMap<String, String> data = new HashMap<>();
        data.put("Action", String.valueOf(action));
        insertLog(data, LogType.LINK_ACTION);
    }

    public void insertAdvertisementLog(int id) {
        HashMap<String, String> data = new HashMap<>();
        data.put("AdvertisementId", String.valueOf(id));
        insertLog(data, LogType.ADVERTISEMENT);
    }

    public void insertLog(HashMap<String, String> data, LogType type) {
        insertLog(data, type, false);
    }

    private void insertLog(HashMap<String, String> data, LogType type, boolean sendNow) {
        try {
            JSONObject entry = new JSONObject();
            for (Map.Entry<String, String> e : data.entrySet())
                entry.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            // These keys are put after the caller's data, so they overwrite any caller key with
            // the same name.
            entry.put("LogType", type.name());
            entry.put("CompanyId", GlobalClass.MyUserDef.companyId);
            entry.put("UserName", GlobalClass.MyUserDef.UserName);
            entry.put("LogDate", new SimpleDateFormat(GlobalClass.webServiceDateTimePattern, Locale.US).format(new Date()));
            // Read, append and write happen under one lock, so two threads inserting at once
            // cannot both read the same array and have the later write drop the other's entry.
            synchronized (lock) {
                JSONArray queue = readQueue();
                queue.put(entry);
                prefs().edit().putString(QUEUE_KEY, queue.toString()).apply();
            }
        } catch (JSONException e) {
            GlobalClass.logException(e);
            return;
        }
        if (sendNow)
            sendQueue();
        else
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendQueue();
                }
            }).start();
    }

    /**
     * Sends the queued entries in order and stops at the first one the service does not take.
     */
    private void sendQueue() {
        synchronized (sendLock) {
            JSONArray queue;
            synchronized (lock) {
                queue = readQueue();
            }
            TNCLoggerClient client = new TNCLoggerClient();
            client.setSVC(TNCLoggerClient.MethodName.insertLog);
            int sent = 0;
            while (sent < queue.length()) {
                JSONObject entry = queue.optJSONObject(sent);
                // The entry's LogType goes as parameter p0 and the whole entry as JSON text as p1.
                // A false reply, including when no service address is set, ends the pass and
                // leaves this entry and all later ones queued.
                if (!client.send(entry.optString("LogType"), entry.toString()))
                    break;
                sent++;
            }
            // The array is read again rather than reusing the copy that was sent, because inserts
            // may have appended entries during the network calls. For example, with 3 entries
            // queued, 2 accepted and 1 added meanwhile, current has 4 and rest keeps indexes 2 and
            // 3.
            synchronized (lock) {
                JSONArray current = readQueue();
                JSONArray rest = new JSONArray();
                for (int i = sent; i < current.length(); i++)
                    rest.put(current.opt(i));
                prefs().edit().putString(QUEUE_KEY, rest.toString()).apply();
            }
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(QUEUE_PREFS, Context.MODE_PRIVATE);
    }

    private JSONArray readQueue() {
        try {
            // A missing key reads as an empty array. Stored text that does not parse also gives an
            // empty array, so the next write replaces it.
            return new JSONArray(prefs().getString(QUEUE_KEY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
