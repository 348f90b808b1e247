/*
 * Stand-in for the company's REST server ("TncHoloo"), which can't be had. This part keeps what
 * the app sends (customers, invoices, orders, settlements, visitor logs and coordinates, party
 * pictures), serves it back filtered and paged, deletes on request, and works out what the app
 * asks the server to compute: customer balances and ledger (moien), discounts and commission,
 * the last sale price, invoice counts per customer. Stock and serials follow the invoices.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.Store.b;
import static stubserver.Store.blank;
import static stubserver.Store.csv;
import static stubserver.Store.d;
import static stubserver.Store.num;
import static stubserver.Store.s;

final class Documents {

    // InvoiceType ordinals of the app; the server's fact config id for each.
    static final int ORDER_BUY = 1, ORDER_SALE = 2, BUY = 3, SALE = 4, RET_SALE = 5, WASTE = 6, RET_BUY = 7, DELIVERY = 8;
    private static final int[] FACT_CONFIG_ID = {-1, 0, 0, 1, 2, 3, 4, 5, 6};
    private static final String[] TYPE_TITLE = {"", "درخواست خرید", "پیش فاکتور فروش", "فاکتور خرید", "فاکتور فروش",
            "برگشت از فروش", "فاکتور ضایعات", "برگشت از خرید", "تحویل کالا"};

    private final Store store;
    private final Store.Company c;
    private final Store.User user;
    private final Map<String, String> q;
    private final byte[] body;
    private final String contentType;

    Documents(Store store, Store.Company c, Store.User user, Map<String, String> q, byte[] body, String contentType) {
        this.store = store;
        this.c = c;
        this.user = user;
        this.q = q;
        this.body = body;
        this.contentType = contentType;
    }

    /** The answer to one call, or null if there is no such call. */
    Object handle(String method, String path) {
        switch (method + " " + path) {
            case "GET android/customer": return Store.paged(customers(), q);
            case "POST android/customer": return postCustomers();
            case "GET android/customer/check": return Store.paged(cheques(), q);
            case "GET android/customer/moienReport": return moien();
            case "GET android/customer/pic-info": return Store.paged(pictures("customer"), q);
            case "POST android/customer/pic-info/upload": return upload();
            case "GET android/product/pic-info": return Store.paged(pictures("product"), q);
            case "GET android/product/prices/lastSellPrice": return lastSellPrice();
            case "GET android/invoice": return Store.paged(views(invoices(), false), q);
            case "POST android/invoice": return postInvoices();
            case "DELETE android/invoice": return delete("invoice");
            case "POST android/invoice/calc-discount": return calcDiscount();
            case "GET android/order": return Store.paged(views(orders(), true), q);
            case "POST android/order": return postOrders();
            case "DELETE android/order": return delete("order");
            case "GET android/settlement": return Store.paged(settlements(), q);
            case "POST android/settlement": return postSettlements();
            case "GET android/visitor-log": return Store.paged(visitorLogs(), q);
            case "POST android/visitor-log": return postVisitorLogs();
            case "GET android/visitor-log/customers-have-invoice": return customersHaveInvoice();
            case "GET android/visitor-log/visitor-coordinate": return Store.paged(coordinates(), q);
            case "POST android/visitor-log/visitor-coordinate": return postCoordinates();
            default:
        }
        for (String kind : new String[]{"customer", "product"}) {
            String prefix = "android/" + kind + "/pic-data/";
            if (method.equals("GET") && path.startsWith(prefix)) return pictureData(kind, path.substring(prefix.length()));
        }
        return null;
    }

    private JsonObject customer(String code) {
        return c.find("customer", "code", code);
    }

    private JsonObject product(String code) {
        return c.find("product", "code", code);
    }

    private static JsonObject answer(List<JsonObject> data, JsonArray errors) {
        return Store.envelope(data, errors);
    }

    // ---- customers ------------------------------------------------------------------------

    /** "code" and "name" (comma-separated) pick customers matching either; none given: all. */
    private List<JsonObject> customers() {
        Set<String> codes = csv(q.get("code")), names = csv(q.get("name"));
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject cu : c.table("customer")) {
            if (b(cu, "_gone")) continue;
            boolean byCode = codes != null && codes.contains(s(cu, "code"));
            boolean byName = names != null && names.contains(s(cu, "name"));
            if ((codes != null || names != null) && !byCode && !byName) continue;
            r.add(customerView(cu));
        }
        r.sort(Comparator.comparing(o -> s(o, "code")));
        return r;
    }

    /** The remains are worked out from the ledger and the open cheques each time. */
    private JsonObject customerView(JsonObject cu) {
        JsonObject o = cu.deepCopy();
        String code = s(cu, "code");
        double balance = Math.round(balance(code));
        o.addProperty("partyAccRemain", Math.abs(balance));
        o.addProperty("partyAccNature", (int) Math.signum(balance));
        o.addProperty("partyAccNatureStr", balance > 0 ? "بدهکار" : balance < 0 ? "بستانکار" : "بی حساب");
        double cheques = 0;
        for (JsonObject ch : c.table("check"))
            if (!b(ch, "_gone") && code.equals(s(ch, "partyCode")) && blank(s(ch, "attainDate"))) cheques += d(ch, "amount");
        o.addProperty("partyChRemain", cheques);
        return o;
    }

    /**
     * A customer the app created gets a server code (the next free number); requestIdentifier
     * carries the code it was sent with and generatedCode the one it has now. A customer marked
     * edited, or sent again by the same user with the same clientId, is updated in place.
     */
    private JsonObject postCustomers() {
        List<JsonObject> data = new ArrayList<>();
        JsonArray errors = new JsonArray();
        for (JsonElement e : StubServer.array(body)) {
            JsonObject d = e.getAsJsonObject();
            String sent = s(d, "code");
            long clientId = num(s(d, "clientId"));
            if (blank(s(d, "name"))) {
                errors.add(Store.error("1", "نام مشتری وارد نشده است", sent));
                continue;
            }
            JsonObject row = null;
            for (JsonObject cu : c.table("customer"))
                if (clientId > 0 && user.code.equals(s(cu, "_user")) && clientId == num(s(cu, "_clientId"))) row = cu;
            JsonObject same = customer(sent);
            if (row == null && same != null && b(d, "edited")) row = same;
            if (row == null) {
                long max = Math.max(0, num(s(c.settings, "aPartyMaxCode")));
                for (JsonObject cu : c.table("customer")) max = Math.max(max, num(s(cu, "code")));
                String code = String.format("%05d", max + 1);
                c.settings.addProperty("aPartyMaxCode", Long.toString(max + 1));
                row = store.withDefaults("customer", new JsonObject());
                row.addProperty("_opening", 0);
                row.addProperty("_user", user.code);
                row.addProperty("_clientId", clientId);
                row.addProperty("code", code);
                c.table("customer").add(row);
            }
            String code = s(row, "code");
            for (Map.Entry<String, JsonElement> f : d.entrySet())
                if (!f.getValue().isJsonNull() && !f.getKey().equals("code") && !f.getKey().startsWith("partyAcc")
                        && !f.getKey().startsWith("partyCh")) row.add(f.getKey(), f.getValue().deepCopy());
            if (blank(s(row, "partyCustomCode"))) row.addProperty("partyCustomCode", code);
            data.add(Store.generic(code, code, code, sent, "ثبت شد", clientId));
        }
        return answer(data, errors);
    }

    // ---- the customer's ledger: invoices and settlements, in date order ------------------

    private static final class Entry {
        String date, comment;
        long doc, number;
        double debt, credit, discount;
        JsonArray lines = new JsonArray();
    }

    private List<Entry> ledger(String code) {
        List<Entry> r = new ArrayList<>();
        for (JsonObject inv : c.table("invoice")) {
            if (!code.equals(s(inv, "partyCode"))) continue;
            int t = (int) d(inv, "_type");
            boolean debit = t == SALE || t == RET_BUY;
            if (!debit && t != BUY && t != RET_SALE) continue;
            Entry e = entry(inv, "invoiceDate", TYPE_TITLE[t] + " شماره " + s(inv, "code"));
            e.number = num(s(inv, "code"));
            e.lines = Store.arr(inv, "dtlDto");
            if (debit) e.debt = d(inv, "finalPrice"); else e.credit = d(inv, "finalPrice");
            r.add(e);
            double paid = paidWith(inv);
            if (paid > 0) {
                Entry p = entry(inv, "invoiceDate", "پرداخت همراه " + TYPE_TITLE[t] + " شماره " + s(inv, "code"));
                p.number = e.number;
                if (debit) p.credit = paid; else p.debt = paid;
                r.add(p);
            }
        }
        for (JsonObject st : c.table("settlement")) {
            if (!code.equals(s(st, "customerCode"))) continue;
            boolean payment = b(st, "payment");
            Entry e = entry(st, "date", (payment ? "پرداخت" : "دریافت") + " شماره " + s(st, "serverId")
                    + (blank(s(st, "description")) ? "" : " - " + s(st, "description")));
            if (payment) e.debt = d(st, "totalPayment"); else e.credit = d(st, "totalPayment");
            e.discount = payment ? -d(st, "discount") : d(st, "discount");
            r.add(e);
        }
        r.sort(Comparator.comparing((Entry e) -> Store.day(e.date)).thenComparingLong(e -> e.doc));
        return r;
    }

    private static Entry entry(JsonObject doc, String dateField, String comment) {
        Entry e = new Entry();
        e.date = s(doc, dateField);
        e.doc = num(s(doc, "serverId"));
        e.comment = comment;
        return e;
    }

    private static double paidWith(JsonObject inv) {
        double paid = d(inv, "cashAmount") + d(inv, "posAmount");
        for (JsonElement ch : Store.arr(inv, "chequeList")) paid += d(ch.getAsJsonObject(), "amount");
        return paid;
    }

    /** Debtor balance (+) of a customer: opening balance, then the ledger, less the discounts. */
    private double balance(String code) {
        double b = d(customer(code), "_opening");
        for (Entry e : ledger(code)) b += e.debt - e.credit - e.discount;
        return b;
    }

    private JsonObject moien() {
        String code = q.get("customer-code"), from = q.get("from-date"), to = q.get("to-date");
        JsonObject cu = customer(code);
        if (cu == null) return Store.errorEnvelope("1", "مشتری با کد " + code + " پیدا نشد");
        boolean details = "true".equalsIgnoreCase(q.get("with-details"));
        double remain = d(cu, "_opening"), discounts = 0;
        List<Entry> shown = new ArrayList<>();
        for (Entry e : ledger(code)) {
            if (!blank(from) && Store.day(e.date).compareTo(Store.day(from)) < 0) {
                remain += e.debt - e.credit;
                discounts += e.discount;
            } else if (Store.inRange(e.date, null, to)) shown.add(e);
        }
        List<JsonObject> rows = new ArrayList<>();
        Entry opening = new Entry();
        opening.date = blank(from) ? (shown.isEmpty() ? "2000-01-01" : shown.get(0).date) : from;
        opening.comment = "مانده از قبل";
        double withDiscount = remain - discounts;
        rows.add(moienRow(rows.size() + 1, opening, remain, withDiscount, null, 0, 0));
        for (Entry e : shown) {
            remain += e.debt - e.credit;
            withDiscount += e.debt - e.credit - e.discount;
            rows.add(moienRow(rows.size() + 1, e, remain, withDiscount, null, 0, 0));
            if (details)
                for (JsonElement l : e.lines) {
                    JsonObject line = l.getAsJsonObject();
                    JsonObject p = product(s(line, "productCode"));
                    String title = p != null ? s(p, "title") : s(line, "productTitle", "productCode");
                    Entry row = new Entry();
                    row.date = e.date;
                    row.doc = e.doc;
                    row.number = e.number;
                    row.comment = e.comment;
                    rows.add(moienRow(rows.size() + 1, row, remain, withDiscount, title, d(line, "amount"), d(line, "price")));
                }
        }
        return answer(rows, null);
    }

    private static JsonObject moienRow(int id, Entry e, double remain, double withDiscount, String line, double amount, double price) {
        String date = Store.day(e.date) + " 00:00:00";
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("invoiceNumber", e.number);
        o.addProperty("Bed", e.debt);
        o.addProperty("Bes", e.credit);
        o.addProperty("Comment", e.comment);
        o.addProperty("Comment_Line", line);
        o.addProperty("Few", amount);
        o.addProperty("Mandeh", remain);
        o.addProperty("Price", price);
        o.addProperty("Sanad_Code", e.doc);
        o.addProperty("Sanad_Code_C", e.doc);
        o.addProperty("Sanad_Code_C2", 0);
        o.addProperty("Sanad_Date", date);
        o.addProperty("Sanad_Time", blank(e.date) || e.date.trim().length() < 19 ? date : e.date.trim().replace('/', '-'));
        o.addProperty("Tashkis", remain > 0 ? "بد" : remain < 0 ? "بس" : "-");
        o.addProperty("Takhfif", e.discount);
        o.addProperty("MandeWithTakhfif", withDiscount);
        return o;
    }

    // ---- cheques: the seed's, and those that came with receipts and sale invoices --------

    private List<JsonObject> cheques() {
        Set<String> parties = csv(q.get("customer-ids"));
        String settled = q.get("isSettled");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject ch : c.table("check")) {
            if (b(ch, "_gone") || parties != null && !parties.contains(s(ch, "partyCode"))) continue;
            if (!blank(settled) && "true".equalsIgnoreCase(settled) == blank(s(ch, "attainDate"))) continue;
            if (Store.inRange(s(ch, "dueDate"), q.get("dueDateFrom"), q.get("dueDateTo"))) r.add(ch);
        }
        return r;
    }

    private void addCheques(JsonArray list, String party, String date, String doc, String source) {
        for (JsonElement e : list) {
            JsonObject ch = e.getAsJsonObject();
            JsonObject bank = c.find("bank", "bankCode", s(ch, "bankCode"));
            JsonObject row = store.withDefaults("check", new JsonObject());
            long id = c.nextId();
            row.addProperty("id", id);
            row.addProperty("checkCode", Long.toString(id));
            row.addProperty("chequeNo", s(ch, "checkNumber"));
            row.addProperty("accountNumber", s(ch, "accountNo"));
            row.addProperty("amount", d(ch, "amount"));
            row.addProperty("partyCode", party);
            row.addProperty("bankName", bank == null ? "" : s(bank, "bankName"));
            row.addProperty("creationDate", Store.day(date) + " 00:00:00");
            row.addProperty("documentNumber", doc);
            row.addProperty("dueDate", s(ch, "dueDate"));
            row.addProperty("fundName", "صندوق مرکزی");
            row.addProperty("sayadNo", blank(s(ch, "sayadId")) ? "" : s(ch, "sayadId"));
            row.addProperty("serialNumber", s(ch, "checkNumber"));
            row.addProperty("sarfaslName", "اسناد دریافتنی");
            row.addProperty("_source", source);
            c.table("check").add(row);
        }
    }

    private void removeCheques(String source) {
        c.table("check").removeIf(ch -> source.equals(s(ch, "_source")));
    }

    // ---- invoices and orders --------------------------------------------------------------

    private static boolean increases(int t) {
        return t == ORDER_BUY || t == BUY || t == RET_SALE || t == DELIVERY;
    }

    /** The type from invoiceType/orderType, else from factConfigId and stockInfluence as the app reads them. */
    static int typeOf(JsonObject d, boolean order) {
        long t = num(s(d, order ? "orderType" : "invoiceType", "invtype", "invoiceType"));
        if (t > 0 && t <= 8) return (int) t;
        long si = num(s(d, "stockInfluence"));
        String fc = s(d, "factConfigId");
        if (!blank(fc))
            for (int i = 1; i <= 8; i++)
                if (FACT_CONFIG_ID[i] == num(fc) && (increases(i) ? 0 : 1) == si) return i;
        if (order) return si == 0 ? ORDER_BUY : ORDER_SALE;
        return new int[]{ORDER_BUY, ORDER_SALE, BUY, SALE, WASTE, RET_SALE}[(int) Math.max(0, Math.min(5, si))];
    }

    private JsonObject documentView(JsonObject doc, boolean order) {
        JsonObject o = Store.out(doc);
        int t = (int) d(doc, "_type");
        long serverId = num(s(doc, "serverId"));
        o.addProperty("id", serverId);
        o.addProperty("stockInfluence", increases(t) ? 0 : 1);
        // Every line goes out with a unit: the article's own where it came without one.
        for (JsonElement e : Store.arr(o, "dtlDto")) {
            JsonObject l = e.getAsJsonObject();
            String unit = s(product(s(l, "productCode")), "unitCode");
            if (blank(s(l, "unitCode"))) l.addProperty("unitCode", blank(unit) ? "" : unit);
        }
        if (order) {
            o.addProperty("orderType", t);
            o.addProperty("serverId", serverId);
            for (JsonElement e : Store.arr(o, "dtlDto")) {
                JsonObject l = e.getAsJsonObject();
                l.addProperty("orderId", serverId);
                l.addProperty("orderCode", s(doc, "code"));
                l.addProperty("orderType", Integer.toString(t));
                l.addProperty("notConvertedToInvoice", b(doc, "notConverted"));
                for (String k : new String[]{"productId", "amount", "price", "metricRowIndex"})
                    if (blank(s(l, k))) l.addProperty(k, 0);
                if (blank(s(l, "productGroupCode"))) l.addProperty("productGroupCode", "");
            }
        } else {
            o.addProperty("invoiceType", t);
            o.addProperty("factConfigId", FACT_CONFIG_ID[t]);
            o.addProperty("isInvoiceSettled", settled(doc));
        }
        return o;
    }

    private List<JsonObject> views(List<JsonObject> docs, boolean order) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject doc : docs) r.add(documentView(doc, order));
        return r;
    }

    /** Settled when paid with it, or by settlements naming it (facCode = its server id or number). */
    private boolean settled(JsonObject inv) {
        if (b(inv, "isInvoiceSettled")) return true;
        double paid = paidWith(inv);
        for (JsonObject st : c.table("settlement")) {
            String fac = s(st, "facCode");
            if (!blank(fac) && (fac.equals(s(inv, "serverId")) || fac.equals(s(inv, "code")))
                    && (blank(s(st, "facType")) || blank(s(inv, "typeChar")) || s(st, "facType").equals(s(inv, "typeChar"))))
                paid += d(st, "totalPayment") + d(st, "discount");
        }
        return paid >= d(inv, "finalPrice") - 0.5;
    }

    /** Filters the invoice and order searches share. */
    private boolean common(JsonObject doc, String dateField) {
        Set<String> parties = csv(q.get("customer-ids")), products = csv(q.get("product-codes"));
        if (parties != null && !parties.contains(s(doc, "partyCode"))) return false;
        if (!Store.inRange(s(doc, dateField), q.get("date-from"), q.get("date-to"))) return false;
        if (products != null) {
            boolean any = false;
            for (JsonElement l : Store.arr(doc, "dtlDto")) any |= products.contains(s(l.getAsJsonObject(), "productCode"));
            if (!any) return false;
        }
        return true;
    }

    private List<JsonObject> invoices() {
        List<Integer> types = new ArrayList<>();
        String[][] include = {{"include-buy", "" + BUY}, {"include-sale", "" + SALE}, {"include-ret-sale", "" + RET_SALE},
                {"include-waste", "" + WASTE}};
        for (String[] i : include) if ("true".equalsIgnoreCase(q.get(i[0]))) types.add(Integer.parseInt(i[1]));
        if (types.isEmpty()) types.addAll(Arrays.asList(BUY, SALE, RET_SALE, WASTE, RET_BUY, DELIVERY));
        String settleType = q.get("settle-type"), userCode = q.get("user-code");
        String numberFrom = q.get("number-from"), numberTo = q.get("number-to");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject inv : c.table("invoice")) {
            if (!types.contains((int) d(inv, "_type")) || !common(inv, "invoiceDate")) continue;
            if (!blank(userCode) && !userCode.equals(s(inv, "_user"))) continue;
            long number = num(s(inv, "code"));
            if (!blank(numberFrom) && number < num(numberFrom) || !blank(numberTo) && number > num(numberTo)) continue;
            if (!blank(q.get("settle-date-from")) || !blank(q.get("settle-date-to"))) {
                String due = s(inv, "settlementDate");
                if (blank(due) || due.startsWith("1900-01-01")
                        || !Store.inRange(due, q.get("settle-date-from"), q.get("settle-date-to"))) continue;
            }
            // settle-type: 1 all; 0 and 2 only those not settled yet
            if (("0".equals(settleType) || "2".equals(settleType)) && settled(inv)) continue;
            r.add(inv);
        }
        r.sort(Comparator.comparing((JsonObject o) -> Store.day(s(o, "invoiceDate"))).thenComparingLong(o -> num(s(o, "serverId"))));
        return r;
    }

    private List<JsonObject> orders() {
        List<Integer> types = new ArrayList<>();
        if ("true".equalsIgnoreCase(q.get("include-buy"))) types.add(ORDER_BUY);
        if ("true".equalsIgnoreCase(q.get("include-sale"))) types.add(ORDER_SALE);
        if (types.isEmpty()) types.addAll(Arrays.asList(ORDER_BUY, ORDER_SALE));
        String settleType = q.get("settle-type");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : c.table("order")) {
            if (!types.contains((int) d(o, "_type")) || !common(o, "orderDate")) continue;
            if (!Store.inRange(s(o, "deliveryDate"), q.get("delivery-date-from"), q.get("delivery-date-to"))) continue;
            // settle-type: 0 and 3 not converted to an invoice, 2 converted, 1 all
            boolean open = b(o, "notConverted");
            if (("0".equals(settleType) || "3".equals(settleType)) && !open || "2".equals(settleType) && open) continue;
            r.add(o);
        }
        r.sort(Comparator.comparing((JsonObject o) -> Store.day(s(o, "orderDate"))).thenComparingLong(o -> num(s(o, "serverId"))));
        return r;
    }

    private String nextNumber(String table, int type) {
        long max = 0;
        for (JsonObject doc : c.table(table)) if ((int) d(doc, "_type") == type) max = Math.max(max, num(s(doc, "code")));
        return Long.toString(max + 1);
    }

    /** Stock, serials and the order an invoice came from follow it; sign -1 takes an invoice back. */
    private void effects(JsonObject inv, int sign) {
        int t = (int) d(inv, "_type");
        int dir = increases(t) ? 1 : -1;
        for (JsonElement e : Store.arr(inv, "dtlDto")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = product(s(line, "productCode"));
            if (p == null) continue;
            double amount = sign * dir * d(line, "amount");
            p.addProperty("articleStore", d(p, "articleStore") + amount);
            p.addProperty("stock", d(p, "stock") + amount);
            for (JsonElement se : Store.arr(line, "serialList")) {
                JsonObject sl = se.getAsJsonObject();
                JsonObject row = null;
                for (JsonObject r : c.table("serial")) if (s(sl, "serial") != null && s(sl, "serial").equals(s(r, "serial"))) row = r;
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("aCode", s(p, "code"));
                    row.addProperty("serial", s(sl, "serial"));
                    row.addProperty("index", c.table("serial").size() + 1);
                    row.addProperty("guarantor", blank(s(sl, "guarantor")) ? "" : s(sl, "guarantor"));
                    row.addProperty("duration", num(s(sl, "duration")));
                    row.addProperty("buyDate", s(sl, "buyDate"));
                    c.table("serial").add(row);
                }
                row.addProperty("_gone", sign * dir < 0);
            }
        }
        String source = s(inv, "invoiceSourceId");
        JsonObject order = blank(source) ? null : c.find("order", "serverId", Long.toString(num(source)));
        if (order != null) order.addProperty("notConverted", sign < 0);
        removeCheques("i" + s(inv, "serverId"));
        if (sign > 0 && (t == SALE || t == RET_BUY))
            addCheques(Store.arr(inv, "chequeList"), s(inv, "partyCode"), s(inv, "invoiceDate"), s(inv, "serverId"), "i" + s(inv, "serverId"));
    }

    /** A line marked isNewArticle whose code the server does not know makes a new article. */
    private String newArticle(JsonObject line) {
        String group = s(line, "productGroupCode");
        long max = 0;
        for (JsonObject p : c.table("product"))
            if (blank(group) || group.equals(s(p, "articleGroupId"))) max = Math.max(max, num(s(p, "code")));
        String code = blank(group) ? Long.toString(max + 1) : String.format("%s%03d", group, Math.max(max - num(group) * 1000, 0) + 1);
        JsonObject p = store.withDefaults("product", new JsonObject());
        p.addProperty("id", c.nextId());
        p.addProperty("code", code);
        p.addProperty("title", blank(s(line, "productTitle")) ? "کالای جدید " + code : s(line, "productTitle"));
        p.addProperty("articleGroupId", blank(group) ? "" : group);
        p.addProperty("outGroupCode", blank(group) ? "" : group.substring(0, Math.min(2, group.length())));
        if (!blank(s(line, "unitCode"))) p.addProperty("unitCode", s(line, "unitCode"));
        p.addProperty("salePrice1", d(line, "price"));
        p.addProperty("defaultCostSale", d(line, "price"));
        if (!blank(s(line, "barcode"))) p.addProperty("articleCustomCode", s(line, "barcode"));
        c.table("product").add(p);
        return code;
    }

    /** Reads the lines the way both of the app's spellings write them. */
    private static void normaliseLines(JsonObject doc) {
        String party = s(doc, "partyCode", "customerCode");
        if (party != null) doc.addProperty("partyCode", party);
        for (JsonElement e : Store.arr(doc, "dtlDto")) {
            JsonObject l = e.getAsJsonObject();
            String[][] names = {{"productCode", "articleCode"}, {"productGroupCode", "articleGroupCode"}, {"unitCode", "unit"}};
            for (String[] n : names) if (blank(s(l, n[0])) && !blank(s(l, n[1]))) l.addProperty(n[0], s(l, n[1]));
        }
    }

    private String checkDocument(JsonObject d, boolean needsParty) {
        String party = s(d, "partyCode");
        if ((needsParty || !blank(party)) && customer(party) == null) return "مشتری با کد " + party + " پیدا نشد";
        if (Store.arr(d, "dtlDto").size() == 0) return "سند بدون ردیف است";
        for (JsonElement e : Store.arr(d, "dtlDto")) {
            JsonObject l = e.getAsJsonObject();
            if (product(s(l, "productCode")) == null && !b(l, "isNewArticle"))
                return "کالا با کد " + s(l, "productCode") + " پیدا نشد";
        }
        return null;
    }

    private JsonObject postInvoices() {
        List<JsonObject> data = new ArrayList<>();
        JsonArray errors = new JsonArray();
        for (JsonElement e : StubServer.array(body)) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            normaliseLines(d);
            String clientId = s(d, "id");
            int t = typeOf(d, false);
            String err = t <= ORDER_SALE ? "نوع فاکتور نامعتبر است" : checkDocument(d, t != WASTE && t != DELIVERY);
            if (err != null) {
                errors.add(Store.error("1", err, clientId));
                continue;
            }
            JsonObject old = blank(s(d, "serverId")) ? null : c.find("invoice", "serverId", Long.toString(num(s(d, "serverId"))));
            if (old != null) {
                effects(old, -1);
                c.table("invoice").remove(old);
            }
            List<String> clientCodes = new ArrayList<>(), serverCodes = new ArrayList<>();
            long lineId = 0;
            for (JsonElement le : Store.arr(d, "dtlDto")) {
                JsonObject l = le.getAsJsonObject();
                if (b(l, "isNewArticle") && product(s(l, "productCode")) == null) {
                    clientCodes.add(s(l, "productCode"));
                    serverCodes.add(newArticle(l));
                    l.addProperty("productCode", serverCodes.get(serverCodes.size() - 1));
                }
                l.addProperty("serverId", ++lineId);
            }
            String serverId = old != null ? s(old, "serverId") : Long.toString(c.nextId());
            d.addProperty("serverId", serverId);
            d.addProperty("code", old != null ? s(old, "code") : nextNumber("invoice", t));
            d.addProperty("_type", t);
            d.addProperty("_user", user.code);
            if (blank(s(d, "typeChar"))) d.addProperty("typeChar", "" + "BSRWTD".charAt(t - BUY));
            effects(d, 1);
            c.table("invoice").add(d);
            JsonObject g = Store.generic(serverId, s(d, "code"), s(d, "code"), clientId, "ثبت شد", num(clientId));
            if (!clientCodes.isEmpty()) {
                JsonObject more = new JsonObject();
                more.addProperty("clientArtCodes", String.join(",", clientCodes));
                more.addProperty("serverArtCodes", String.join(",", serverCodes));
                g.add("moreInfo", more);
            }
            data.add(g);
        }
        return answer(data, errors);
    }

    private JsonObject postOrders() {
        List<JsonObject> data = new ArrayList<>();
        JsonArray errors = new JsonArray();
        for (JsonElement e : StubServer.array(body)) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            normaliseLines(d);
            String clientId = s(d, "id");
            int t = typeOf(d, true);
            String err = t > ORDER_SALE ? "نوع سفارش نامعتبر است" : checkDocument(d, true);
            if (err != null) {
                errors.add(Store.error("1", err, clientId));
                continue;
            }
            JsonObject old = blank(s(d, "serverId")) || num(s(d, "serverId")) <= 0 ? null
                    : c.find("order", "serverId", Long.toString(num(s(d, "serverId"))));
            if (old != null) c.table("order").remove(old);
            long serverId = old != null ? num(s(old, "serverId")) : c.nextId();
            long lineId = 0;
            for (JsonElement le : Store.arr(d, "dtlDto")) le.getAsJsonObject().addProperty("serverId", ++lineId);
            d.addProperty("serverId", serverId);
            d.addProperty("code", old != null ? s(old, "code") : nextNumber("order", t));
            d.addProperty("notConverted", old == null || b(old, "notConverted"));
            d.addProperty("_type", t);
            d.addProperty("_user", user.code);
            c.table("order").add(d);
            data.add(Store.generic(Long.toString(serverId), s(d, "code"), s(d, "code"), clientId, "ثبت شد", num(clientId)));
        }
        return answer(data, errors);
    }

    /** DELETE ?server-id&type-int: an invoice is taken back out of stock as it goes. */
    private JsonObject delete(String table) {
        String id = q.get("server-id"), type = q.get("type-int");
        JsonObject doc = blank(id) ? null : c.find(table, "serverId", Long.toString(num(id)));
        if (doc == null || !blank(type) && num(type) != (long) d(doc, "_type"))
            return Store.errorEnvelope("1", "سند با شماره سرور " + id + " پیدا نشد");
        if (table.equals("invoice")) effects(doc, -1);
        c.table(table).remove(doc);
        return answer(List.of(Store.generic(s(doc, "serverId"), s(doc, "code"), null, id, "حذف شد", -1)), null);
    }

    /** Article discounts, then the customer's discount on the rest; commission on what remains. */
    private JsonObject calcDiscount() {
        JsonArray in = StubServer.array(body);
        if (in.size() == 0) return Store.errorEnvelope("1", "فاکتوری ارسال نشده است");
        JsonObject inv = in.get(0).getAsJsonObject();
        normaliseLines(inv);
        JsonObject cu = customer(s(inv, "partyCode"));
        if (cu == null) return Store.errorEnvelope("1", "مشتری با کد " + s(inv, "partyCode") + " پیدا نشد");
        double gross = 0, lineDiscount = 0, commission = 0;
        for (JsonElement e : Store.arr(inv, "dtlDto")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject p = product(s(l, "productCode"));
            double g = d(l, "amount") * d(l, "price");
            double ld = g * d(p, "discountPercent") / 100;
            gross += g;
            lineDiscount += ld;
            commission += (g - ld) * d(p, "visitorCommissionPercent") / 100;
        }
        double discount = Math.round(lineDiscount + (gross - lineDiscount) * d(cu, "discountPercent") / 100);
        if (d(cu, "midManCommission") > 0) commission = (gross - discount) * d(cu, "midManCommission") / 100;
        JsonObject r = new JsonObject();
        r.addProperty("commission", (double) Math.round(commission));
        r.addProperty("discount", discount);
        return answer(List.of(r), null);
    }

    private JsonObject lastSellPrice() {
        String code = q.get("productCode"), party = q.get("customer-code");
        JsonObject last = null, lastLine = null;
        for (JsonObject inv : c.table("invoice")) {
            if ((int) d(inv, "_type") != SALE || party == null || !party.equals(s(inv, "partyCode"))) continue;
            for (JsonElement e : Store.arr(inv, "dtlDto"))
                if (code != null && code.equals(s(e.getAsJsonObject(), "productCode"))
                        && (last == null || Store.day(s(inv, "invoiceDate")).compareTo(Store.day(s(last, "invoiceDate"))) >= 0)) {
                    last = inv;
                    lastLine = e.getAsJsonObject();
                }
        }
        JsonObject r = new JsonObject();
        JsonArray data = new JsonArray();
        if (lastLine != null) data.add(d(lastLine, "price"));
        r.add("data", data);
        r.addProperty("totalCount", data.size());
        r.addProperty("totalPages", 1);
        return r;
    }

    // ---- settlements ---------------------------------------------------------------------

    private List<JsonObject> settlements() {
        Set<String> parties = csv(q.get("customer-ids")), headings = csv(q.get("headings"));
        String type = q.get("type"), costIncome = q.get("isCostIncomeQuery");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject st : c.table("settlement")) {
            if (parties != null && !parties.contains(s(st, "customerCode"))) continue;
            if (headings != null && !headings.contains(s(st, "cashHeading")) && !headings.contains(s(st, "posHeading"))) continue;
            if (!Store.inRange(s(st, "date"), q.get("date-from"), q.get("date-until"))) continue;
            boolean payment = b(st, "payment");
            if ("0".equals(type) && payment || "1".equals(type) && !payment) continue;
            if (!blank(costIncome) && "true".equalsIgnoreCase(costIncome) != costIncome(st)) continue;
            JsonObject o = Store.out(st);
            o.addProperty("id", num(s(st, "serverId")));
            o.addProperty("afoType", payment ? 1 : 0);
            o.addProperty("userCode", num(s(st, "_user")));
            r.add(o);
        }
        r.sort(Comparator.comparing((JsonObject o) -> Store.day(s(o, "date"))).thenComparingLong(o -> num(s(o, "serverId"))));
        return r;
    }

    /** A cost/income entry names its title or its heading instead of a customer. */
    private static boolean costIncome(JsonObject settlement) {
        return !blank(s(settlement, "costIncomeCode")) || !blank(s(settlement, "costIncomeHeadingCode"));
    }

    private JsonObject postSettlements() {
        List<JsonObject> data = new ArrayList<>();
        JsonArray errors = new JsonArray();
        for (JsonElement e : StubServer.array(body)) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            String clientId = s(d, "id"), party = s(d, "customerCode");
            String err = blank(party) && !costIncome(d) ? "طرف حساب مشخص نیست"
                    : !blank(party) && customer(party) == null ? "مشتری با کد " + party + " پیدا نشد"
                    : d(d, "totalPayment") <= 0 ? "مبلغ صفر است" : null;
            if (err != null) {
                errors.add(Store.error("1", err, clientId));
                continue;
            }
            JsonObject old = num(s(d, "serverId")) <= 0 ? null : c.find("settlement", "serverId", Long.toString(num(s(d, "serverId"))));
            if (old != null) c.table("settlement").remove(old);
            long serverId = old != null ? num(s(old, "serverId")) : c.nextId();
            d.addProperty("serverId", serverId);
            d.addProperty("_user", user.code);
            removeCheques("s" + serverId);
            if (!b(d, "payment") && !blank(party))
                addCheques(Store.arr(d, "checkDtoList"), party, s(d, "date"), Long.toString(serverId), "s" + serverId);
            c.table("settlement").add(d);
            data.add(Store.generic(Long.toString(serverId), Long.toString(serverId), null, clientId, "ثبت شد", num(clientId)));
        }
        return answer(data, errors);
    }

    // ---- visitor logs and coordinates ------------------------------------------------------

    private static boolean open(JsonObject log) {
        String out = s(log, "outDateTime");
        return blank(out) || out.replace('/', '-').startsWith("1899-12-30");
    }

    /** show-last-enters=1: only the enters still open, of the given visitor or of the caller. */
    private List<JsonObject> visitorLogs() {
        String visitor = q.get("visitor-code");
        boolean lastEnters = "1".equals(q.get("show-last-enters"));
        if (lastEnters && blank(visitor)) {
            visitor = s(user.settings, "MiddleManCode");
            if (blank(visitor)) visitor = s(c.settings, "MiddleManCode");
        }
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject log : c.table("visitorLog")) {
            if (!blank(visitor) && !visitor.equals(s(log, "visitorCode")) || lastEnters && blank(visitor)) continue;
            if (lastEnters && !open(log) || !Store.inRange(s(log, "inDateTime"), q.get("date-from"), q.get("date-until"))) continue;
            r.add(log);
        }
        r.sort(Comparator.comparing((JsonObject o) -> s(o, "inDateTime").replace('/', '-')));
        return r;
    }

    /** A log is sent at the enter and again at the exit: the same visitor and RMId update it. */
    private JsonObject postVisitorLogs() {
        List<JsonObject> data = new ArrayList<>();
        JsonArray errors = new JsonArray();
        for (JsonElement e : StubServer.array(body)) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            String rm = s(d, "RMId", "Id");
            if (blank(s(d, "customerCode")) || blank(s(d, "inDateTime"))) {
                errors.add(Store.error("1", "مشتری یا زمان ورود مشخص نیست", rm));
                continue;
            }
            String key = user.code + "/" + s(d, "visitorCode") + "/" + rm;
            JsonObject old = c.find("visitorLog", "_key", key);
            if (old != null) c.table("visitorLog").remove(old);
            long id = old != null ? num(s(old, "Id")) : c.nextId();
            d.addProperty("Id", id);
            d.addProperty("RMId", num(rm));
            d.addProperty("companyId", num(s(c.info, "id")));
            d.addProperty("_key", key);
            c.table("visitorLog").add(d);
            data.add(Store.generic(Long.toString(id), s(d, "customerCode"), null, rm, "ثبت شد", num(rm)));
        }
        return answer(data, errors);
    }

    private List<JsonObject> coordinates() {
        String who = q.get("user-code");
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject p : c.table("coordinate"))
            if ((blank(who) || who.equals(s(p, "userCode"))) && Store.inRange(s(p, "dateTime"), q.get("date-from"), q.get("date-until")))
                r.add(p);
        r.sort(Comparator.comparing((JsonObject o) -> s(o, "dateTime")));
        return r;
    }

    private JsonObject postCoordinates() {
        List<JsonObject> data = new ArrayList<>();
        for (JsonElement e : StubServer.array(body)) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            String clientId = s(d, "id");
            long id = c.nextId();
            d.addProperty("id", id);
            d.addProperty("_user", user.code);
            c.table("coordinate").add(d);
            data.add(Store.generic(Long.toString(id), null, null, clientId, "ثبت شد", num(clientId)));
        }
        return answer(data, null);
    }

    /** {customerCode: number of invoices and orders in the dates} in data[0].moreInfo. */
    private JsonObject customersHaveInvoice() {
        Set<String> parties = csv(q.get("customer-ids"));
        JsonObject counts = new JsonObject();
        if (parties != null) for (String p : parties) counts.addProperty(p, 0);
        String[][] docs = {{"invoice", "invoiceDate"}, {"order", "orderDate"}};
        for (String[] t : docs)
            for (JsonObject doc : c.table(t[0])) {
                String p = s(doc, "partyCode");
                if (counts.has(p) && Store.inRange(s(doc, t[1]), q.get("date-from"), q.get("date-until")))
                    counts.addProperty(p, counts.get(p).getAsInt() + 1);
            }
        JsonObject g = Store.generic(null, null, null, null, null, -1);
        g.add("moreInfo", counts);
        return answer(List.of(g), null);
    }

    // ---- pictures ----------------------------------------------------------------------------

    private List<JsonObject> pictures(String kind) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject p : c.table("picture")) if (kind.equals(s(p, "_kind"))) r.add(p);
        return r;
    }

    private Object pictureData(String kind, String id) {
        for (JsonObject p : pictures(kind))
            if (id.equals(s(p, "id")) || id.equals(s(p, "packName"))) return c.pictureBytes.get(s(p, "id"));
        throw new StubServer.Reply(404, Store.errorEnvelope("404", "تصویر " + id + " پیدا نشد"));
    }

    /**
     * Parts named "file", each named like A_{localId}_{partyCode}.jpg by the app. The picture
     * gets a server id, which takes the local id's place in its name (generatedCode).
     */
    private JsonObject upload() {
        List<JsonObject> data = new ArrayList<>();
        JsonArray errors = new JsonArray();
        for (Object[] part : multipart(body, contentType)) {
            String file = (String) part[0];
            String base = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
            String[] bits = base.split("_");
            String party = bits[bits.length - 1], local = bits.length >= 3 ? bits[1] : "";
            if (customer(party) == null) {
                errors.add(Store.error("1", "مشتری با کد " + party + " پیدا نشد", local));
                continue;
            }
            JsonObject row = c.find("picture", "_upload", user.code + "/" + base);
            String id = row != null ? s(row, "id") : Long.toString(c.nextId());
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("packName", (bits.length >= 3 ? bits[0] : "A") + "_" + id + "_" + party);
                row.addProperty("path", s(row, "packName") + ".jpg");
                row.addProperty("_kind", "customer");
                row.addProperty("_code", party);
                row.addProperty("_upload", user.code + "/" + base);
                c.table("picture").add(row);
            }
            byte[] bytes = (byte[]) part[1];
            row.addProperty("fileSize", bytes.length);
            c.pictureBytes.put(id, bytes);
            data.add(Store.generic(id, party, id, local, "ثبت شد", num(local) > 0 ? num(local) : -1));
        }
        return answer(data, errors);
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** {file name, bytes} of each part of a multipart/form-data body that carries a file. */
    private static List<Object[]> multipart(byte[] body, String contentType) {
        List<Object[]> parts = new ArrayList<>();
        Matcher m = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (!m.find()) return parts;
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> at = new ArrayList<>();
        for (int i = indexOf(body, delimiter, 0); i >= 0; i = indexOf(body, delimiter, i + delimiter.length)) at.add(i);
        for (int k = 0; k + 1 < at.size(); k++) {
            int start = at.get(k) + delimiter.length + 2, end = at.get(k + 1) - 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) continue;
            Matcher f = FILE_NAME.matcher(new String(body, start, headEnd - start, StandardCharsets.UTF_8));
            if (f.find()) parts.add(new Object[]{f.group(1), Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end))});
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
