/*
 * Answers the app's API paths from in-memory JSON data loaded from a seed. The constructor turns
 * each seed "day" offset into epoch milliseconds from the date the run starts, and it registers
 * every path in routes. It also marks the few paths in open as callable without a token. dispatch
 * resolves the Authorization token to a Session before calling the handler. Handlers read the
 * request body through Call and change shared lists and maps such as signs, progress, codes and
 * tokens. They return envelopes built by base, or throw Refused, which carries the envelope code
 * and message. The single serial counter numbers the work, class-student and coin ids.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

/**
 * The backend's state and its answers to the app's API paths (see net/api in the app). Entities are
 * the seed's JSON objects; "day" fields in the seed are days from today, so the calendar is always
 * current. JSON field names are those of the app's beans.
 */
final class Api {

    /** A request: its JSON body, the Authorization header, and the token to answer in the header. */
    static final class Call {
        final JsonObject body;
        final String token;
        String newToken;
        Session session;

        Call(JsonObject body, String token) {
            this.body = body;
            this.token = token;
        }

        String s(String key) {
            return str(body, key);
        }

        int i(String key, int def) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? def : e.getAsInt();
        }

        long l(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        }
    }

    /** An answer other than success: envelope code and message. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Session {
        final String customerid;
        final String teamcustid;

        Session(String customerid, String teamcustid) {
            this.customerid = customerid;
            this.teamcustid = teamcustid;
        }
    }

    private interface Handler {
        JsonElement handle(Call c);
    }

    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final long CODE_MILLIS = 5 * 60 * 1000L;
    private static final long PASS_MILLIS = 10 * 60 * 1000L;

    private static final int SIGN = 1001;
    private static final int STUDY = 1002;
    private static final int WORK = 1003;

    private final Map<String, Handler> routes = new HashMap<>();
    /** Paths answered without a token. */
    private final Set<String> open = new HashSet<>();

    private final List<JsonObject> appversions, teams, attributes, customers, students, teachers, courses, classes,
            classstudents, coins, messages, payments, works;
    private final JsonArray grades;
    private final JsonObject taskpoints;

    /** classstudentid_classchapterid -> sign time; classstudentid_classlessonid -> seconds watched. */
    private final Map<String, Long> signs = new HashMap<>();
    private final Map<String, Integer> progress = new HashMap<>();
    /** classstudentid_classchapterid -> last classlessonid watched; chapters whose videos are all watched. */
    private final Map<String, String> lastLesson = new HashMap<>();
    private final Set<String> studied = new HashSet<>();

    private final Map<String, Session> tokens = new HashMap<>();
    /** purpose|mobile -> {code, expiry}; mobile -> last code sent. */
    private final Map<String, Object[]> codes = new HashMap<>();
    private final Map<String, JsonObject> lastSms = new HashMap<>();
    /** mobile|teamclassid after a phone bind; customerid after the old phone was checked. */
    private final Map<String, Long> bindPasses = new HashMap<>();
    private final Map<String, Long> oldPhonePasses = new HashMap<>();
    private int serial = 1;

    Api(JsonObject seed) {
        appversions = arr(seed, "appversions");
        teams = arr(seed, "teams");
        attributes = arr(seed, "attributes");
        customers = arr(seed, "customers");
        students = arr(seed, "students");
        teachers = arr(seed, "teachers");
        courses = arr(seed, "courses");
        classes = arr(seed, "classes");
        classstudents = arr(seed, "classstudents");
        coins = arr(seed, "coins");
        messages = arr(seed, "messages");
        payments = arr(seed, "payments");
        works = arr(seed, "works");
        grades = seed.getAsJsonArray("grades");
        taskpoints = seed.getAsJsonObject("taskpoints");
        for (JsonObject o : arr(seed, "signs")) {
            signs.put(str(o, "classstudentid") + "_" + str(o, "classchapterid"), at(o.get("day").getAsInt(), str(o, "time")));
        }
        for (JsonObject o : arr(seed, "progress")) {
            String classlessonid = str(o, "classchapterid") + "_" + str(o, "teamlessonid");
            progress.put(str(o, "classstudentid") + "_" + classlessonid, o.get("playlength").getAsInt());
            lastLesson.put(str(o, "classstudentid") + "_" + str(o, "classchapterid"), classlessonid);
        }
        for (JsonObject cs : classstudents) {
            for (JsonObject ch : arr(cls(str(cs, "teamclassid")), "chapters")) {
                if (allWatched(cs, ch)) {
                    studied.add(str(cs, "classstudentid") + "_" + str(ch, "classchapterid"));
                }
            }
        }
        for (JsonObject c : coins) {
            c.addProperty("time", at(c.get("day").getAsInt(), str(c, "time")));
        }
        for (JsonObject m : messages) {
            m.addProperty("createdtimestamp", at(m.get("day").getAsInt(), str(m, "time")));
        }
        for (JsonObject p : payments) {
            p.addProperty("createdtimestamp", at(p.get("day").getAsInt(), str(p, "time")));
        }
        for (JsonObject w : works) {
            w.addProperty("worktime", at(w.get("day").getAsInt(), str(w, "time")));
            w.addProperty("classstudentworkid", "W" + serial++);
        }

        route(true, "other/code/login", c -> sendCode(c, "login"));
        route(true, "other/code/bind", c -> sendCode(c, "bind"));
        route(true, "other/login", this::login);
        route(true, "other/login/code", this::login);
        route(true, "other/bind/phone", this::bindPhone);
        route(true, "other/login/select", this::loginSelect);
        route(true, "other/class/code", this::classByCode);
        route(false, "other/class/join", this::joinClass);
        route(false, "other/phone/old", this::oldPhone);
        route(false, "other/phone/new", this::newPhone);
        route(false, "other/account/cancel", this::cancelAccount);

        route(false, "mine/info", this::mine);
        route(false, "mine/coins/info", this::coinsInfo);
        route(false, "mine/coins/list", this::coinsList);
        route(false, "mine/works", this::myWorks);
        route(false, "mine/payments", this::payments);
        route(false, "mine/grades", c -> grades);
        route(false, "mine/profile", this::profile);
        route(false, "mine/push", this::push);
        route(false, "mine/students", this::myStudents);
        route(false, "mine/students/switch", this::switchStudent);

        route(false, "main/messages", this::messages);
        route(false, "main/messages/read", this::readMessages);
        route(true, "main/version", this::version);

        route(false, "study/classes/tabs", this::classTabs);
        route(false, "study/classes", this::classList);
        route(false, "study/class/details", this::classDetails);
        route(false, "study/catalog", this::catalog);
        route(false, "study/sign/info", this::signInfo);
        route(false, "study/sign", this::sign);
        route(false, "study/lessons", this::lessons);
        route(false, "study/videos", this::videos);
        route(false, "study/video/progress", this::saveProgress);
        route(false, "study/work", this::work);
        route(false, "study/work/commit", this::commitWork);
        route(false, "study/teachers", this::teacherList);
        route(false, "study/calendar", this::calendar);
    }

    private void route(boolean withoutToken, String path, Handler h) {
        routes.put(path, h);
        if (withoutToken) {
            open.add(path);
        }
    }

    JsonElement dispatch(String path, Call c) {
        Handler h = routes.get(path);
        if (h == null) {
            throw new Refused(404, "not found");
        }
        c.session = c.token == null ? null : tokens.get(c.token);
        if (!open.contains(path) && c.session == null) {
            throw new Refused(Backend.EXPIRED, "登录已过期，请重新登录");
        }
        return h.handle(c);
    }

    JsonObject lastSms(String mobile) {
        return mobile == null ? null : lastSms.get(mobile);
    }

    // ================================================================ login, codes, phone, account

    private JsonElement sendCode(Call c, String purpose) {
        String mobile = need(c.s("mobilenumber"), "请输入手机号");
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        codes.put(purpose + "|" + mobile, new Object[]{code, Backend.now() + CODE_MILLIS});
        lastSms.put(mobile, o("mobile", mobile, "purpose", purpose, "code", code));
        Backend.log("SMS (" + purpose + ") to " + nz(c.s("countrycode")) + " " + mobile + ": " + code);
        return base("验证码已发送");
    }

    /** Checks and uses up the code sent to the mobile for the purpose. */
    private void checkCode(String purpose, String mobile, String captcha) {
        Object[] sent = codes.get(purpose + "|" + mobile);
        if (sent == null || (Long) sent[1] < Backend.now() || !sent[0].equals(captcha)) {
            throw refused("验证码错误或已过期");
        }
        codes.remove(purpose + "|" + mobile);
    }

    private JsonElement login(Call c) {
        String mobile = need(c.s("credentials"), "请输入手机号");
        checkCode("login", mobile, c.s("captcha"));
        JsonObject customer = find(customers, "mobilenumber", mobile);
        if (customer == null) {
            throw refused("该手机号未注册");
        }
        List<JsonObject> own = studentsOf(customer);
        if (own.isEmpty()) {
            throw refused("该账号下暂无学员");
        }
        c.newToken = newToken(customer, own.get(0));
        return account(c, customer, own, "登录成功");
    }

    private JsonElement bindPhone(Call c) {
        String mobile = need(c.s("credentials"), "请输入手机号");
        checkCode("bind", mobile, c.s("captcha"));
        JsonObject cls = clsOrFail(c.s("teamclassid"));
        JsonObject customer = find(customers, "mobilenumber", mobile);
        if (customer == null) {
            throw refused("该手机号未注册");
        }
        List<JsonObject> own = studentsOf(customer).stream()
                .filter(s -> str(s, "teamid").equals(str(course(cls), "teamid"))).collect(Collectors.toList());
        if (own.isEmpty()) {
            throw refused("该手机号在本机构下暂无学员");
        }
        bindPasses.put(mobile + "|" + str(cls, "teamclassid"), Backend.now() + PASS_MILLIS);
        return account(c, customer, own, "验证成功");
    }

    /** After bindPhone: joins the picked student to the class and logs in as that student. */
    private JsonElement loginSelect(Call c) {
        String mobile = need(c.s("credentials"), "请输入手机号");
        JsonObject cls = clsOrFail(c.s("teamclassid"));
        Long pass = bindPasses.get(mobile + "|" + str(cls, "teamclassid"));
        if (pass == null || pass < Backend.now()) {
            throw refused("请重新验证手机号");
        }
        JsonObject customer = find(customers, "mobilenumber", mobile);
        JsonObject student = find(students, "teamcustid", c.s("teamcustid"));
        if (customer == null || student == null || !str(student, "customerid").equals(str(customer, "customerid"))
                || (c.s("custchildid") != null && !c.s("custchildid").equals(str(student, "custchildid")))) {
            throw refused("学员不存在");
        }
        if (classStudent(cls, student) == null) {
            join(cls, student);
        }
        bindPasses.remove(mobile + "|" + str(cls, "teamclassid"));
        List<JsonObject> own = new ArrayList<>();
        own.add(student);
        studentsOf(customer).stream().filter(s -> s != student).forEach(own::add);
        c.newToken = newToken(customer, student);
        return account(c, customer, own, "登录成功");
    }

    /** BindBean / BindPhoneBean / LoginBean: the customer and the students, the first one logged in. */
    private JsonObject account(Call c, JsonObject customer, List<JsonObject> own, String msg) {
        JsonArray relations = new JsonArray();
        for (JsonObject s : own) {
            relations.add(relation(s, customer));
        }
        return base(msg, "accounttype", c.i("accounttype", 1005), "countrycode", str(customer, "countrycode"),
                "credentials", str(customer, "mobilenumber"), "customerid", str(customer, "customerid"), "customertype", 1000,
                "custDto", o("city", str(customer, "city"), "countrycode", str(customer, "countrycode"),
                        "customerid", str(customer, "customerid"), "customername", str(customer, "customername"),
                        "customertype", 1000, "gender", str(customer, "gender"), "headerimg", media(str(customer, "headerimg")),
                        "mobilenumber", str(customer, "mobilenumber"), "status", 1000),
                "custRelations", relations);
    }

    private JsonObject relation(JsonObject s, JsonObject customer) {
        return o("age", age(str(s, "borndate")), "borndate", str(s, "borndate"), "custchildid", str(s, "custchildid"),
                "custname", str(s, "custname"), "customerid", str(s, "customerid"), "custrelationid", str(s, "custrelationid"),
                "gender", str(s, "gender"), "headerimg", media(str(s, "headerimg")), "mobilenumber", str(customer, "mobilenumber"),
                "status", 1000, "teamcustcontactid", "TCC" + str(s, "teamcustid"), "teamcustid", str(s, "teamcustid"),
                "teamid", str(s, "teamid"), "teamname", str(team(str(s, "teamid")), "teamname"));
    }

    private JsonElement classByCode(Call c) {
        String code = need(c.s("classcode"), "请输入班级码").trim();
        JsonObject cls = classes.stream().filter(k -> str(k, "classcode").equalsIgnoreCase(code)).findFirst()
                .orElseThrow(() -> refused("班级码无效"));
        JsonObject course = course(cls);
        List<JsonObject> chapters = arr(cls, "chapters");
        JsonObject main = mainTeacher(course);
        return base("", "classcode", str(cls, "classcode"), "classmode", cls.get("classmode").getAsInt(),
                "classname", str(cls, "classname"), "startdate", startdate(cls), "enddate", enddate(cls),
                "finishednum", finished(cls), "limitnum", cls.get("limitnum").getAsInt(), "periodclass", periodclass(cls),
                "reservenum", joined(cls), "status", classStatus(cls), "teacherid", str(main, "teacherid"),
                "teachername", str(main, "teachername"), "teamclassid", str(cls, "teamclassid"),
                "teamcourseid", str(course, "teamcourseid"), "teamcoursename", str(course, "teamcoursename"),
                "teamid", str(course, "teamid"), "teamname", str(team(str(course, "teamid")), "teamname"),
                "teamtype", team(str(course, "teamid")).get("teamtype").getAsInt(),
                "timeinfo", chapters.isEmpty() ? "" : "每" + week(chapters.get(0)) + " " + planTime(chapters.get(0)),
                "totalperiod", cls.get("totalperiod").getAsInt(), "unitprice", cls.get("unitprice").getAsInt(),
                "attributevaluecns", arrOf(attributeName(course)));
    }

    private JsonElement joinClass(Call c) {
        JsonObject student = student(c);
        if (c.s("teamcustid") != null && !c.s("teamcustid").equals(str(student, "teamcustid"))) {
            throw refused("学员不匹配");
        }
        JsonObject cls = clsOrFail(c.s("teamclassid"));
        if (!str(course(cls), "teamid").equals(str(student, "teamid"))) {
            throw refused("该班级不属于学员所在机构");
        }
        if (classStudent(cls, student) != null) {
            throw refused("已加入该班级");
        }
        join(cls, student);
        return base("加入成功", "teamcustid", str(student, "teamcustid"));
    }

    private void join(JsonObject cls, JsonObject student) {
        if (joined(cls) >= cls.get("limitnum").getAsInt()) {
            throw refused("班级人数已满");
        }
        classstudents.add(o("classstudentid", "CS" + (1000 + serial++), "teamclassid", str(cls, "teamclassid"),
                "teamcustid", str(student, "teamcustid"), "totalperiod", cls.get("totalperiod").getAsInt()));
    }

    private JsonElement oldPhone(Call c) {
        JsonObject customer = customer(c);
        String mobile = c.s("mobilenumber");
        if (!str(customer, "mobilenumber").equals(mobile)) {
            throw refused("手机号与当前账号不符");
        }
        checkCode("bind", mobile, c.s("captcha"));
        oldPhonePasses.put(str(customer, "customerid"), Backend.now() + PASS_MILLIS);
        return base("验证成功");
    }

    private JsonElement newPhone(Call c) {
        JsonObject customer = customer(c);
        Long pass = oldPhonePasses.get(str(customer, "customerid"));
        if (pass == null || pass < Backend.now()) {
            throw refused("请先验证原手机号");
        }
        String mobile = need(c.s("mobilenumber"), "请输入手机号");
        JsonObject other = find(customers, "mobilenumber", mobile);
        if (other != null) {
            throw refused(other == customer ? "新手机号与原手机号相同" : "该手机号已被使用");
        }
        checkCode("bind", mobile, c.s("captcha"));
        customer.addProperty("mobilenumber", mobile);
        if (c.s("countrycode") != null) {
            customer.addProperty("countrycode", c.s("countrycode"));
        }
        oldPhonePasses.remove(str(customer, "customerid"));
        return base("修改成功");
    }

    private JsonElement cancelAccount(Call c) {
        JsonObject customer = customer(c);
        String mobile = c.s("mobilenumber");
        if (!str(customer, "mobilenumber").equals(mobile)) {
            throw refused("手机号与当前账号不符");
        }
        checkCode("bind", mobile, c.s("captcha"));
        String id = str(customer, "customerid");
        customers.remove(customer);
        students.removeIf(s -> str(s, "customerid").equals(id));
        tokens.values().removeIf(s -> s.customerid.equals(id));
        return base("注销成功");
    }

    private String newToken(JsonObject customer, JsonObject student) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Session(str(customer, "customerid"), str(student, "teamcustid")));
        return token;
    }

    // ================================================================ mine

    private JsonElement mine(Call c) {
        JsonObject s = student(c);
        JsonObject customer = customer(c);
        return base("", "custrelationid", str(s, "custrelationid"), "mobilenumber", str(customer, "mobilenumber"),
                "headerimg", media(str(s, "headerimg")), "custname", str(s, "custname"), "gender", str(s, "gender"),
                "borndate", str(s, "borndate"), "reading", gradeName(str(s, "grade")), "schoolname", str(s, "schoolname"),
                "pushstatus", customer.get("pushstatus").getAsInt(), "goldCount", String.valueOf(balance(s)));
    }

    private JsonElement coinsInfo(Call c) {
        JsonObject s = student(c);
        return base("", "accounttype", String.valueOf(c.i("accounttype", 1002)), "custchildid", str(s, "custchildid"),
                "effectivebalance", balance(s));
    }

    private JsonElement coinsList(Call c) {
        JsonObject s = student(c);
        String flag = nz(c.s("creditdebitflg"));
        int offset = Math.max(0, c.i("offset", 0));
        int size = Math.max(1, c.i("pageSize", 10));
        List<JsonObject> all = coins.stream().filter(k -> str(k, "teamcustid").equals(str(s, "teamcustid")))
                .filter(k -> flag.isEmpty() || str(k, "creditdebitflg").equals(flag))
                .sorted(Comparator.comparingLong((JsonObject k) -> k.get("time").getAsLong()).reversed())
                .collect(Collectors.toList());
        List<JsonObject> page = all.subList(Math.min(offset, all.size()), Math.min(offset + size, all.size()));
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject k : page) {
            long time = k.get("time").getAsLong();
            String day = dateAndWeek(time);
            days.computeIfAbsent(day, d -> new JsonArray()).add(o("accounttype", c.i("accounttype", 1002),
                    "createdtimestamp", time, "creditdebitflg", str(k, "creditdebitflg"), "custchildid", str(s, "custchildid"),
                    "custtransactiondetailsid", str(k, "id"), "dateAndWeek", day, "lastmodifiedtimestamp", time,
                    "referencetype", k.get("referencetype").getAsInt(), "teamid", str(s, "teamid"),
                    "teamname", str(team(str(s, "teamid")), "teamname"), "title", str(k, "title"),
                    "transactionamount", k.get("amount").getAsInt(), "transactiondate", time));
        }
        JsonArray rows = new JsonArray();
        days.forEach((day, list) -> rows.add(o("dateAndWeek", day, "transactionDetailsDTO", list)));
        return base("", "search", o("accounttype", c.i("accounttype", 1002), "creditdebitflg", flag,
                        "custchildid", str(s, "custchildid"), "offset", offset, "pageSize", size, "teamid", c.s("teamid")),
                "total", all.size(), "offset", offset + page.size(), "rows", rows);
    }

    private JsonElement myWorks(Call c) {
        JsonObject s = student(c);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject cs : classStudentsOf(s)) {
            works.stream().filter(w -> str(w, "classstudentid").equals(str(cs, "classstudentid"))).forEach(all::add);
        }
        all.sort(Comparator.comparingLong((JsonObject w) -> w.get("worktime").getAsLong()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject w : page(all, c)) {
            JsonObject cs = find(classstudents, "classstudentid", str(w, "classstudentid"));
            JsonObject cls = cls(str(cs, "teamclassid"));
            JsonObject ch = find(arr(cls, "chapters"), "classchapterid", str(w, "classchapterid"));
            JsonObject tch = teamChapter(cls, ch);
            JsonObject hw = tch.getAsJsonObject("homework");
            int type = w.get("resourcestype").getAsInt();
            List<String> urls = strings(w, "urls");
            rows.add(o("length", 0, "teamchapterid", str(tch, "teamchapterid"), "teamcourseid", str(course(cls), "teamcourseid"),
                    "workstatus", 1002, "workname", str(hw, "blogname"), "teamclassid", str(cls, "teamclassid"),
                    "teamcustid", str(s, "teamcustid"), "teamblogid", str(hw, "teamblogid"), "resourcestype", type,
                    "endtime", deadline(cls, ch), "worktime", w.get("worktime").getAsLong(),
                    "classstudentworkid", str(w, "classstudentworkid"),
                    "imageurl", type == 1000 && !urls.isEmpty() ? media(urls.get(0)) : media(str(w, "imageurl")),
                    "classstudentid", str(cs, "classstudentid"), "workresourcesDTOS", resources(w)));
        }
        return base("", "search", o("teamcustid", str(s, "teamcustid"), "pageNum", c.i("pageNum", 1), "pageSize", c.i("pageSize", 10)),
                "total", all.size(), "rows", rows);
    }

    private JsonArray resources(JsonObject w) {
        JsonArray list = new JsonArray();
        int n = 1;
        for (String url : strings(w, "urls")) {
            list.add(o("classstudentworkdescid", str(w, "classstudentworkid"), "createdtimestamp", w.get("worktime").getAsLong(),
                    "lastmodifiedtimestamp", w.get("worktime").getAsLong(), "number", n,
                    "resourcestype", w.get("resourcestype").getAsInt(), "sourcesurl", media(url), "status", 1000,
                    "workresourcesid", str(w, "classstudentworkid") + "-" + n++));
        }
        return list;
    }

    /** status 0 all, 1 paid, 2 refunded (the tabs of the payment screen). */
    private JsonElement payments(Call c) {
        JsonObject s = student(c);
        int status = c.i("status", 0);
        List<JsonObject> all = payments.stream().filter(p -> str(p, "teamcustid").equals(str(s, "teamcustid")))
                .filter(p -> status == 0 || p.get("status").getAsInt() == status)
                .sorted(Comparator.comparingLong((JsonObject p) -> p.get("createdtimestamp").getAsLong()).reversed())
                .collect(Collectors.toList());
        JsonArray rows = new JsonArray();
        for (JsonObject p : page(all, c)) {
            rows.add(o("orderid", str(p, "orderid"), "title", str(p, "title"), "amount", p.get("amount").getAsInt(),
                    "status", p.get("status").getAsInt(), "createdtimestamp", p.get("createdtimestamp").getAsLong()));
        }
        return base("", "total", all.size(), "rows", rows);
    }

    private JsonElement profile(Call c) {
        JsonObject s = student(c);
        if (c.s("teamcustid") != null && !c.s("teamcustid").equals(str(s, "teamcustid"))) {
            throw refused("学员不匹配");
        }
        if (c.s("gender") != null && !c.s("gender").equals("M") && !c.s("gender").equals("F")) {
            throw refused("性别无效");
        }
        if (c.s("grade") != null && gradeName(c.s("grade")) == null) {
            throw refused("年级不存在");
        }
        for (String key : new String[]{"headerimg", "custname", "gender", "borndate", "grade", "schoolname"}) {
            if (c.s(key) != null) {
                s.addProperty(key, c.s(key));
            }
        }
        return base("修改成功");
    }

    private JsonElement push(Call c) {
        JsonObject customer = customer(c);
        customer.addProperty("pushstatus", c.i("pushstatus", 1000));
        return base("设置成功", "customerid", str(customer, "customerid"), "customerpushsetid", "PS" + str(customer, "customerid"),
                "pushsettype", c.i("pushsettype", 1000), "pushstatus", customer.get("pushstatus").getAsInt(),
                "lastmodifiedtimestamp", Backend.now());
    }

    private JsonElement myStudents(Call c) {
        JsonObject customer = customer(c);
        if (c.s("customerid") != null && !c.s("customerid").equals(str(customer, "customerid"))) {
            throw refused("用户不匹配");
        }
        List<JsonObject> all = studentsOf(customer);
        JsonArray rows = new JsonArray();
        for (JsonObject s : page(all, c)) {
            rows.add(o("custrelationid", str(s, "custrelationid"), "teamcustid", str(s, "teamcustid"), "teamid", str(s, "teamid"),
                    "gender", str(s, "gender"), "age", age(str(s, "borndate")), "custname", str(s, "custname"),
                    "teamname", str(team(str(s, "teamid")), "teamname"), "headerimg", media(str(s, "headerimg"))));
        }
        return base("", "total", all.size(), "rows", rows);
    }

    private JsonElement switchStudent(Call c) {
        JsonObject customer = customer(c);
        JsonObject s = find(studentsOf(customer), "custrelationid", c.s("custrelationid"));
        if (s == null) {
            throw refused("学员不存在");
        }
        tokens.remove(c.token);
        c.newToken = newToken(customer, s);
        return base("切换成功");
    }

    // ================================================================ messages, version

    private JsonElement messages(Call c) {
        JsonObject s = student(c);
        List<JsonObject> all = messages.stream().filter(m -> str(m, "teamcustid").equals(str(s, "teamcustid")))
                .sorted(Comparator.comparingLong((JsonObject m) -> m.get("createdtimestamp").getAsLong()).reversed())
                .collect(Collectors.toList());
        JsonArray rows = new JsonArray();
        for (JsonObject m : page(all, c)) {
            rows.add(o("custmessageid", str(m, "custmessageid"), "title", str(m, "title"), "subtitle", str(m, "subtitle"),
                    "status", m.get("status").getAsInt(), "msgtype", m.get("msgtype").getAsInt(),
                    "businesstype", m.get("businesstype").getAsInt(), "businessid", str(m, "businessid"), "url", str(m, "url"),
                    "createdtimestamp", m.get("createdtimestamp").getAsLong()));
        }
        long unread = all.stream().filter(m -> m.get("status").getAsInt() == 1000).count();
        return base("", "total", all.size(), "mssagecount", (int) unread, "rows", rows);
    }

    /** Sets the status (1001 read) of the listed messages, or of all of them when the list is empty. */
    private JsonElement readMessages(Call c) {
        JsonObject s = student(c);
        Set<String> ids = new HashSet<>(strings(c.body, "custmessageids"));
        int status = c.i("status", 1001);
        messages.stream().filter(m -> str(m, "teamcustid").equals(str(s, "teamcustid")))
                .filter(m -> ids.isEmpty() || ids.contains(str(m, "custmessageid")))
                .forEach(m -> m.addProperty("status", status));
        return base("");
    }

    private JsonElement version(Call c) {
        int apptype = c.i("apptype", 1);
        JsonObject v = appversions.stream().filter(a -> a.get("apptype").getAsInt() == apptype).findFirst()
                .orElseThrow(() -> refused("暂无版本信息"));
        return base("", "apptype", apptype, "versionname", str(v, "versionname"), "downloadurl", str(v, "downloadurl"),
                "content", str(v, "content"), "forceupdate", v.get("forceupdate").getAsInt());
    }

    // ================================================================ classes

    private JsonElement classTabs(Call c) {
        JsonArray list = new JsonArray();
        list.add(o("name", "全部", "isSelected", false));
        for (JsonObject a : attributes) {
            list.add(o("name", str(a, "name"), "code", str(a, "code"), "isSelected", false));
        }
        return list;
    }

    /** The student's classes, filtered by course attribute code and class status when given. */
    private JsonElement classList(Call c) {
        JsonObject s = student(c);
        if (c.s("teamcustid") != null && !c.s("teamcustid").equals(str(s, "teamcustid"))) {
            throw refused("学员不匹配");
        }
        String attribute = c.s("attributevalue");
        String status = c.s("status");
        List<JsonObject> all = classStudentsOf(s).stream()
                .filter(cs -> attribute == null || attribute.equals(str(course(cls(str(cs, "teamclassid"))), "attributevalue")))
                .filter(cs -> status == null || status.equals(String.valueOf(classStatus(cls(str(cs, "teamclassid"))))))
                .collect(Collectors.toList());
        JsonArray rows = new JsonArray();
        for (JsonObject cs : page(all, c)) {
            rows.add(classRow(cls(str(cs, "teamclassid")), cs));
        }
        return base("", "search", o("teamcustid", str(s, "teamcustid"), "pageNum", c.i("pageNum", 1), "pageSize", c.i("pageSize", 10),
                "offset", (c.i("pageNum", 1) - 1) * c.i("pageSize", 10), "status", status != null && status.matches("\\d+") ? Integer.parseInt(status) : 0),
                "total", all.size(), "rows", rows);
    }

    private JsonObject classRow(JsonObject cls, JsonObject cs) {
        JsonObject course = course(cls);
        JsonObject main = mainTeacher(course);
        JsonObject assistant = cls.has("assistantid") ? teacher(str(cls, "assistantid")) : null;
        return o("classstudentid", str(cs, "classstudentid"), "teamclassid", str(cls, "teamclassid"),
                "classcode", str(cls, "classcode"), "classname", str(cls, "classname"), "totalperiod", cs.get("totalperiod").getAsInt(),
                "laveperiod", lave(cs), "limitnum", cls.get("limitnum").getAsInt(), "reservenum", joined(cls),
                "finishednum", finished(cls), "classmode", cls.get("classmode").getAsInt(),
                "teamcourseid", str(course, "teamcourseid"), "teamcoursename", str(course, "teamcoursename"),
                "teamid", str(course, "teamid"), "teamname", str(team(str(course, "teamid")), "teamname"),
                "teamtype", team(str(course, "teamid")).get("teamtype").getAsInt(), "teachername", str(main, "teachername"),
                "startdate", startdate(cls), "enddate", enddate(cls), "classperiod", used(cs), "periodclass", periodclass(cls),
                "attributevaluecn", attributeName(course), "status", classStatus(cls),
                "assistantid", assistant == null ? null : str(assistant, "teacherid"),
                "assistantname", assistant == null ? null : str(assistant, "teachername"),
                "unitprice", cls.get("unitprice").getAsInt(), "teachers", courseTeachers(course));
    }

    private JsonArray courseTeachers(JsonObject course) {
        JsonArray list = new JsonArray();
        for (JsonObject ct : arr(course, "teachers")) {
            JsonObject t = teacher(str(ct, "teacherid"));
            int videos = 0;
            for (JsonObject ch : arr(course, "chapters")) {
                for (JsonObject le : arr(ch, "lessons")) {
                    if (str(le, "teacherid").equals(str(t, "teacherid"))) {
                        videos += arr(le, "videos").size();
                    }
                }
            }
            list.add(o("chaptercount", arr(course, "chapters").size(), "courseteacherid", str(course, "teamcourseid") + str(t, "teacherid"),
                    "iconimg", media(str(t, "iconimg")), "image", media(str(t, "image")), "mainlecture", str(ct, "mainlecture"),
                    "teacherid", str(t, "teacherid"), "teachername", str(t, "teachername"),
                    "teamcourseid", str(course, "teamcourseid"), "videocount", videos));
        }
        return list;
    }

    private JsonElement classDetails(Call c) {
        JsonObject s = student(c);
        JsonObject cls = clsOrFail(c.s("teamclassid"));
        JsonObject cs = classStudent(cls, s);
        if (cs == null) {
            throw refused("未加入该班级");
        }
        JsonObject row = classRow(cls, cs);
        row.addProperty("rtncode", Backend.OK);
        List<JsonObject> chapters = arr(cls, "chapters");
        JsonObject current = chapters.stream().filter(ch -> Backend.now() <= end(ch)).findFirst()
                .orElse(chapters.isEmpty() ? null : chapters.get(chapters.size() - 1));
        JsonArray list = new JsonArray();
        for (JsonObject ch : chapters) {
            JsonObject d = chapterFields(cls, ch);
            Long signed = signs.get(str(cs, "classstudentid") + "_" + str(ch, "classchapterid"));
            d.addProperty("classperiod", signed == null ? 0 : periodclass(cls));
            d.addProperty("signtime", signed == null ? 0 : signed);
            d.addProperty("classday", planclassday(ch));
            d.addProperty("classtime", minutes(str(ch, "start")));
            d.addProperty("currentFlag", ch == current);
            d.add("classstudenttasks", tasks(cs, cls, ch, false));
            list.add(d);
        }
        row.add("classchapterDTOs", list);
        return row;
    }

    private JsonElement catalog(Call c) {
        JsonObject s = student(c);
        JsonObject cls = c.s("teamclassid") != null ? clsOrFail(c.s("teamclassid")) : chapterCls(c.s("classchapterid"));
        JsonObject cs = ownClassStudent(cls, s, c.s("classstudentid"));
        JsonArray list = new JsonArray();
        for (JsonObject ch : arr(cls, "chapters")) {
            JsonObject d = chapterFields(cls, ch);
            Long signed = signs.get(str(cs, "classstudentid") + "_" + str(ch, "classchapterid"));
            d.addProperty("rtncode", Backend.OK);
            d.addProperty("classperiod", signed == null ? 0 : periodclass(cls));
            d.addProperty("signtime", signed == null ? 0 : signed);
            d.addProperty("isSelect", str(ch, "classchapterid").equals(c.s("classchapterid")));
            d.add("classstudenttasks", tasks(cs, cls, ch, false));
            list.add(d);
        }
        return list;
    }

    /** Fields every chapter view shares. */
    private JsonObject chapterFields(JsonObject cls, JsonObject ch) {
        JsonObject course = course(cls);
        JsonObject tch = teamChapter(cls, ch);
        return o("chaptername", str(tch, "chaptername"), "classchapterid", str(ch, "classchapterid"),
                "coursename", str(course, "teamcoursename"), "number", tch.get("number").getAsInt(), "planTime", planTime(ch),
                "planclassday", planclassday(ch), "planclassendtime", minutes(str(ch, "end")), "planclasstime", minutes(str(ch, "start")),
                "status", chapterStatus(ch), "teamchapterid", str(tch, "teamchapterid"), "teamclassid", str(cls, "teamclassid"),
                "teamcourseid", str(course, "teamcourseid"), "week", week(ch));
    }

    /** Sign (1001), study (1002) and homework (1003) tasks of a student's chapter. */
    private JsonArray tasks(JsonObject cs, JsonObject cls, JsonObject ch, boolean withOwner) {
        String key = str(cs, "classstudentid") + "_" + str(ch, "classchapterid");
        JsonObject hw = teamChapter(cls, ch).getAsJsonObject("homework");
        int work;
        if (hw == null || Backend.now() < start(ch)) {
            work = 1004;
        } else {
            work = workOf(key) != null ? 1002 : 1006;
        }
        int[][] list = {{SIGN, signs.containsKey(key) ? 1002 : 1000}, {STUDY, studied.contains(key) ? 1002 : 1000}, {WORK, work}};
        JsonArray out = new JsonArray();
        for (int[] t : list) {
            JsonObject task = o("classstudenttaskid", key + "_" + t[0], "filterType", 0, "points", points(t[0]),
                    "status", t[1], "tasktype", t[0]);
            if (withOwner) {
                task.addProperty("classstudentId", str(cs, "classstudentid"));
                task.addProperty("classchapterid", str(ch, "classchapterid"));
            }
            out.add(task);
        }
        return out;
    }

    private JsonElement teacherList(Call c) {
        JsonArray list = new JsonArray();
        int n = 1;
        for (String id : strings(c.body, "teacherids")) {
            JsonObject t = teacher(id);
            if (t != null) {
                list.add(o("rtncode", Backend.OK, "gender", str(t, "gender"), "iconimg", media(str(t, "iconimg")),
                        "profile", str(t, "profile"), "seqencing", n++, "status", 1000, "teacherid", str(t, "teacherid"),
                        "teachername", str(t, "teachername"), "title", str(t, "title")));
            }
        }
        return list;
    }

    // ================================================================ sign-in

    private JsonElement signInfo(Call c) {
        JsonObject s = student(c);
        JsonObject cls = chapterCls(c.s("classchapterid"));
        JsonObject ch = find(arr(cls, "chapters"), "classchapterid", c.s("classchapterid"));
        JsonObject cs = ownClassStudent(cls, s, c.s("classstudentid"));
        JsonObject d = chapterFields(cls, ch);
        JsonObject course = course(cls);
        Long signed = signs.get(str(cs, "classstudentid") + "_" + str(ch, "classchapterid"));
        d.addProperty("rtncode", Backend.OK);
        d.addProperty("laveperiod", lave(cs));
        d.addProperty("alreadyperiod", used(cs));
        d.addProperty("periodclass", periodclass(cls));
        d.add("attributevaluecns", arrOf(attributeName(course)));
        d.addProperty("teachername", str(mainTeacher(course), "teachername"));
        d.addProperty("signtime", signed == null ? 0 : signed);
        return d;
    }

    /** Records the sign-in time and takes the class's hours per lesson, refusing when too few are left. */
    private JsonElement sign(Call c) {
        JsonObject s = student(c);
        JsonObject cls = clsOrFail(c.s("teamclassid"));
        JsonObject cs = classStudent(cls, s);
        if (cs == null) {
            throw refused("未加入该班级");
        }
        JsonObject ch = arr(cls, "chapters").stream().filter(k -> str(k, "teamchapterid").equals(c.s("teamchapterid")))
                .findFirst().orElseThrow(() -> refused("课程不存在"));
        String key = str(cs, "classstudentid") + "_" + str(ch, "classchapterid");
        if (signs.containsKey(key)) {
            throw refused("本讲已签到");
        }
        if (lave(cs) < periodclass(cls)) {
            throw refused("课时不足，无法签到");
        }
        signs.put(key, Backend.now());
        award(s, SIGN, 1001, "签到：" + chapterTitle(cls, ch));
        return base("签到成功");
    }

    // ================================================================ videos

    private JsonElement lessons(Call c) {
        JsonObject s = student(c);
        JsonObject cls = chapterCls(c.s("classchapterid"));
        JsonObject ch = find(arr(cls, "chapters"), "classchapterid", c.s("classchapterid"));
        JsonObject cs = ownClassStudent(cls, s, null);
        JsonObject tch = teamChapter(cls, ch);
        JsonObject d = chapterFields(cls, ch);
        d.addProperty("rtncode", Backend.OK);
        String key = str(cs, "classstudentid") + "_" + str(ch, "classchapterid");
        String last = lastLesson.get(key);
        d.addProperty("studyclasschapterid", last == null ? null : str(ch, "classchapterid"));
        d.addProperty("studylasslessonid", last);
        JsonArray list = new JsonArray();
        for (JsonObject le : arr(tch, "lessons")) {
            String classlessonid = str(ch, "classchapterid") + "_" + str(le, "teamlessonid");
            int length = lessonLength(le);
            int played = progress.getOrDefault(str(cs, "classstudentid") + "_" + classlessonid, 0);
            JsonObject t = teacher(str(le, "teacherid"));
            list.add(o("chaptername", str(tch, "chaptername"), "classchapterid", str(ch, "classchapterid"),
                    "classlessonid", classlessonid, "coursename", str(course(cls), "teamcoursename"),
                    "lessonname", str(le, "lessonname"), "number", le.get("number").getAsInt(), "status", 1000,
                    "teacherid", str(t, "teacherid"), "teachername", str(t, "teachername"),
                    "teamchapterid", str(tch, "teamchapterid"), "teamclassid", str(cls, "teamclassid"),
                    "teamcourseid", str(course(cls), "teamcourseid"), "teamlessonid", str(le, "teamlessonid"),
                    "videolength", length, "playlength", played,
                    "percentage", length == 0 ? 0 : Math.min(100, played * 100 / length)));
        }
        d.add("teamlessonDtoList", list);
        return d;
    }

    /** The lesson's videos (one per camera angle); the urls are AES encrypted. */
    private JsonElement videos(Call c) {
        student(c);
        JsonObject cls = chapterCls(c.s("classchapterid"));
        JsonObject ch = find(arr(cls, "chapters"), "classchapterid", c.s("classchapterid"));
        JsonObject le = find(arr(teamChapter(cls, ch), "lessons"), "teamlessonid", c.s("businessid"));
        if (le == null) {
            throw refused("课时不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject v : arr(le, "videos")) {
            String base = Backend.MEDIA + "video/" + str(v, "videoid");
            list.add(o("rtncode", Backend.OK, "anglename", str(v, "anglename"), "businessid", str(le, "teamlessonid"),
                    "businesstype", 2000, "classlessonid", c.s("classlessonid"), "coverimg", media(str(v, "coverimg")),
                    "length", v.get("length").getAsInt(), "size", v.get("size").getAsInt(), "status", 1000,
                    "videoid", str(v, "videoid"), "videoloweee", Backend.encrypt(base + "_low.mp4"),
                    "videomideee", Backend.encrypt(base + "_mid.mp4"), "videosrchdeee", Backend.encrypt(base + "_hd.mp4"),
                    "isPlay", false));
        }
        return list;
    }

    /** Keeps the seconds watched; when every lesson of the chapter is watched the study task is done. */
    private JsonElement saveProgress(Call c) {
        JsonObject s = student(c);
        String classlessonid = need(c.s("classlessonid"), "课时不存在");
        int cut = classlessonid.lastIndexOf('_');
        JsonObject cls = chapterCls(cut < 0 ? null : classlessonid.substring(0, cut));
        JsonObject ch = find(arr(cls, "chapters"), "classchapterid", classlessonid.substring(0, cut));
        JsonObject le = find(arr(teamChapter(cls, ch), "lessons"), "teamlessonid", classlessonid.substring(cut + 1));
        if (le == null) {
            throw refused("课时不存在");
        }
        JsonObject cs = ownClassStudent(cls, s, null);
        int played;
        try {
            played = (int) Double.parseDouble(need(c.s("playlength"), "播放时长无效"));
        } catch (NumberFormatException e) {
            throw refused("播放时长无效");
        }
        progress.put(str(cs, "classstudentid") + "_" + classlessonid, Math.max(0, Math.min(played, lessonLength(le))));
        String key = str(cs, "classstudentid") + "_" + str(ch, "classchapterid");
        lastLesson.put(key, classlessonid);
        if (!studied.contains(key) && allWatched(cs, ch)) {
            studied.add(key);
            award(s, STUDY, 1003, "课堂学习：" + chapterTitle(cls, ch));
        }
        return base("保存成功");
    }

    private boolean allWatched(JsonObject cs, JsonObject ch) {
        List<JsonObject> lessons = arr(teamChapter(cls(str(cs, "teamclassid")), ch), "lessons");
        for (JsonObject le : lessons) {
            String k = str(cs, "classstudentid") + "_" + str(ch, "classchapterid") + "_" + str(le, "teamlessonid");
            if (progress.getOrDefault(k, 0) < lessonLength(le)) {
                return false;
            }
        }
        return !lessons.isEmpty();
    }

    private static int lessonLength(JsonObject le) {
        List<JsonObject> videos = arr(le, "videos");
        return videos.isEmpty() ? 0 : videos.get(0).get("length").getAsInt();
    }

    // ================================================================ homework

    private JsonElement work(Call c) {
        JsonObject s = student(c);
        Object[] t = task(c, s);
        JsonObject cls = (JsonObject) t[0], ch = (JsonObject) t[1], cs = (JsonObject) t[2], hw = (JsonObject) t[3];
        JsonObject tch = teamChapter(cls, ch);
        JsonObject w = workOf(str(cs, "classstudentid") + "_" + str(ch, "classchapterid"));
        JsonObject teacher = teacher(str(hw, "teacherid"));
        long given = end(ch);
        long deadline = deadline(cls, ch);
        JsonArray audios = new JsonArray();
        JsonArray images = new JsonArray();
        int n = 1;
        for (JsonObject a : arr(hw, "audios")) {
            audios.add(o("length", a.get("length").getAsInt(), "createdtimestamp", given, "name", str(a, "name"), "number", n,
                    "resourcesorigin", 1000, "resourcestype", 1001, "sourcesurl", media(str(a, "url")), "status", 1000,
                    "teamblogid", str(hw, "teamblogid"), "teamresourcesid", str(hw, "teamblogid") + "-a" + n++));
        }
        n = 1;
        for (String url : strings(hw, "images")) {
            images.add(o("createdtimestamp", given, "name", "", "number", n, "resourcesorigin", 1000, "resourcestype", 1000,
                    "sourcesurl", media(url), "status", 1000, "teamblogid", str(hw, "teamblogid"),
                    "teamresourcesid", str(hw, "teamblogid") + "-i" + n++));
        }
        JsonArray done = w == null ? new JsonArray() : resources(w);
        return base("", "endtime", Backend.now() < deadline ? deadline : 0,
                "teacherWorkdesc", o("classstudentid", str(cs, "classstudentid"), "classstudentworkdescid", "WD" + str(ch, "classchapterid"),
                        "classstudentworkid", w == null ? null : str(w, "classstudentworkid"), "createdtimestamp", given,
                        "imageurl", images.size() > 0 ? images.get(0).getAsJsonObject().get("sourcesurl").getAsString() : null,
                        "lastmodifiedtimestamp", given, "remarks", str(hw, "content"), "teamclassid", str(cls, "teamclassid"),
                        "teamcustid", str(s, "teamcustid"), "worktype", 1000, "workresourcesDTOS", new JsonArray()),
                "teamblogDTO", o("blogname", str(hw, "blogname"), "blogorigin", 1000, "blogtype", 1000,
                        "chaptername", str(tch, "chaptername"), "content", str(hw, "content"),
                        "coursename", str(course(cls), "teamcoursename"), "createdtimestamp", given,
                        "lastmodifiedtimestamp", given, "number", tch.get("number").getAsInt(), "status", 1000,
                        "teachername", str(teacher, "teachername"), "teamblogid", str(hw, "teamblogid"),
                        "teamchapterid", str(tch, "teamchapterid"), "teamcourseid", str(course(cls), "teamcourseid"),
                        "audioList", audios, "imageList", images),
                "studentWorkResources", done);
    }

    /** Stores the work (uploaded keys) once, before the deadline. */
    private JsonElement commitWork(Call c) {
        JsonObject s = student(c);
        Object[] t = task(c, s);
        JsonObject cls = (JsonObject) t[0], ch = (JsonObject) t[1], cs = (JsonObject) t[2];
        String key = str(cs, "classstudentid") + "_" + str(ch, "classchapterid");
        if (workOf(key) != null) {
            throw refused("作业已提交");
        }
        if (Backend.now() >= deadline(cls, ch)) {
            throw refused("提交作业时间已过");
        }
        List<String> keys = strings(c.body, "sourcesUrls");
        if (keys.isEmpty()) {
            throw refused("请上传作业");
        }
        for (String k : keys) {
            if (!Backend.hasFile(k)) {
                throw refused("作业文件未上传：" + k);
            }
        }
        JsonArray urls = new JsonArray();
        keys.forEach(urls::add);
        works.add(o("classstudentid", str(cs, "classstudentid"), "classchapterid", str(ch, "classchapterid"),
                "remarks", c.s("remarks"), "resourcestype", c.i("resourcestype", 1000), "urls", urls,
                "imageurl", c.s("imageurl"), "worktime", Backend.now(), "classstudentworkid", "W" + serial++));
        award(s, WORK, 1005, "课后作业：" + chapterTitle(cls, ch));
        return base("提交成功");
    }

    /** The homework task named by classstudenttaskid: class, chapter, class student, homework. */
    private Object[] task(Call c, JsonObject s) {
        String id = need(c.s("classstudenttaskid"), "作业不存在");
        String[] p = id.split("_");
        JsonObject cs = p.length == 3 ? find(classstudents, "classstudentid", p[0]) : null;
        if (cs == null || !str(cs, "teamcustid").equals(str(s, "teamcustid")) || !p[2].equals(String.valueOf(WORK))) {
            throw refused("作业不存在");
        }
        JsonObject cls = cls(str(cs, "teamclassid"));
        JsonObject ch = find(arr(cls, "chapters"), "classchapterid", p[1]);
        JsonObject hw = ch == null ? null : teamChapter(cls, ch).getAsJsonObject("homework");
        if (hw == null || Backend.now() < start(ch)) {
            throw refused("作业尚未布置");
        }
        return new Object[]{cls, ch, cs, hw};
    }

    private JsonObject workOf(String classstudentChapter) {
        return works.stream().filter(w -> (str(w, "classstudentid") + "_" + str(w, "classchapterid")).equals(classstudentChapter))
                .findFirst().orElse(null);
    }

    private long deadline(JsonObject cls, JsonObject ch) {
        JsonObject hw = teamChapter(cls, ch).getAsJsonObject("homework");
        return hw == null ? 0 : end(ch) + hw.get("deadlinedays").getAsLong() * 24 * 3600 * 1000;
    }

    // ================================================================ calendar

    /** The student's lessons between startDate and endDate, one row per day (ascending). */
    private JsonElement calendar(Call c) {
        JsonObject s = student(c);
        long from = c.l("startDate");
        long to = c.l("endDate");
        Map<Long, List<JsonObject[]>> days = new TreeMap<>();
        int total = 0;
        for (JsonObject cs : classStudentsOf(s)) {
            JsonObject cls = cls(str(cs, "teamclassid"));
            for (JsonObject ch : arr(cls, "chapters")) {
                if (start(ch) >= from && start(ch) <= to) {
                    days.computeIfAbsent(planclassday(ch), d -> new ArrayList<>()).add(new JsonObject[]{cs, cls, ch});
                    total++;
                }
            }
        }
        JsonArray rows = new JsonArray();
        days.forEach((day, list) -> {
            list.sort(Comparator.comparingLong(e -> start(e[2])));
            JsonArray chapters = new JsonArray();
            for (JsonObject[] e : list) {
                JsonObject d = chapterFields(e[1], e[2]);
                d.addProperty("classname", str(e[1], "classname"));
                d.addProperty("classstudentid", str(e[0], "classstudentid"));
                d.addProperty("teamcoursename", str(course(e[1]), "teamcoursename"));
                d.add("classstudenttasks", tasks(e[0], e[1], e[2], true));
                chapters.add(d);
            }
            rows.add(o("chapterDate", day, "chapters", chapters));
        });
        return base("", "search", o("startDate", from, "endDate", to, "teamcustid", str(s, "teamcustid")), "total", total, "rows", rows);
    }

    // ================================================================ state helpers

    private JsonObject customer(Call c) {
        JsonObject customer = find(customers, "customerid", c.session.customerid);
        if (customer == null) {
            throw new Refused(Backend.EXPIRED, "登录已过期，请重新登录");
        }
        return customer;
    }

    /** The student the token was issued for. */
    private JsonObject student(Call c) {
        customer(c);
        JsonObject s = find(students, "teamcustid", c.session.teamcustid);
        if (s == null) {
            throw new Refused(Backend.EXPIRED, "登录已过期，请重新登录");
        }
        return s;
    }

    private List<JsonObject> studentsOf(JsonObject customer) {
        return students.stream().filter(s -> str(s, "customerid").equals(str(customer, "customerid"))).collect(Collectors.toList());
    }

    private List<JsonObject> classStudentsOf(JsonObject s) {
        return classstudents.stream().filter(cs -> str(cs, "teamcustid").equals(str(s, "teamcustid"))).collect(Collectors.toList());
    }

    private JsonObject classStudent(JsonObject cls, JsonObject s) {
        return classstudents.stream().filter(cs -> str(cs, "teamclassid").equals(str(cls, "teamclassid"))
                && str(cs, "teamcustid").equals(str(s, "teamcustid"))).findFirst().orElse(null);
    }

    /** The student's place in the class; a given classstudentid must be that one. */
    private JsonObject ownClassStudent(JsonObject cls, JsonObject s, String classstudentid) {
        JsonObject cs = classStudent(cls, s);
        if (cs == null || (classstudentid != null && !classstudentid.equals(str(cs, "classstudentid")))) {
            throw refused("未加入该班级");
        }
        return cs;
    }

    private JsonObject cls(String teamclassid) {
        return find(classes, "teamclassid", teamclassid);
    }

    private JsonObject clsOrFail(String teamclassid) {
        JsonObject cls = cls(teamclassid);
        if (cls == null) {
            throw refused("班级不存在");
        }
        return cls;
    }

    private JsonObject chapterCls(String classchapterid) {
        for (JsonObject cls : classes) {
            if (find(arr(cls, "chapters"), "classchapterid", classchapterid) != null) {
                return cls;
            }
        }
        throw refused("课程不存在");
    }

    private JsonObject course(JsonObject cls) {
        return find(courses, "teamcourseid", str(cls, "teamcourseid"));
    }

    private JsonObject teamChapter(JsonObject cls, JsonObject ch) {
        return find(arr(course(cls), "chapters"), "teamchapterid", str(ch, "teamchapterid"));
    }

    private String chapterTitle(JsonObject cls, JsonObject ch) {
        JsonObject tch = teamChapter(cls, ch);
        return "第" + tch.get("number").getAsInt() + "讲 " + str(tch, "chaptername");
    }

    private JsonObject team(String teamid) {
        return find(teams, "teamid", teamid);
    }

    private JsonObject teacher(String teacherid) {
        return find(teachers, "teacherid", teacherid);
    }

    private JsonObject mainTeacher(JsonObject course) {
        for (JsonObject ct : arr(course, "teachers")) {
            if ("Y".equals(str(ct, "mainlecture"))) {
                return teacher(str(ct, "teacherid"));
            }
        }
        return new JsonObject();
    }

    private String attributeName(JsonObject course) {
        JsonObject a = find(attributes, "code", str(course, "attributevalue"));
        return a == null ? null : str(a, "name");
    }

    private String gradeName(String domaincode) {
        for (JsonElement stage : grades) {
            for (JsonObject g : arr(stage.getAsJsonObject(), "grades")) {
                if (str(g, "domaincode").equals(domaincode)) {
                    return str(g, "shortnamecn");
                }
            }
        }
        return null;
    }

    private int points(int tasktype) {
        String key = tasktype == SIGN ? "sign" : tasktype == STUDY ? "study" : "work";
        return taskpoints.get(key).getAsInt();
    }

    /** Credits the task's coins to the student. */
    private void award(JsonObject s, int tasktype, int referencetype, String title) {
        coins.add(o("id", "GT" + serial++, "teamcustid", str(s, "teamcustid"), "creditdebitflg", "C",
                "referencetype", referencetype, "title", title, "amount", points(tasktype), "time", Backend.now()));
    }

    private int balance(JsonObject s) {
        int sum = 0;
        for (JsonObject k : coins) {
            if (str(k, "teamcustid").equals(str(s, "teamcustid"))) {
                sum += ("C".equals(str(k, "creditdebitflg")) ? 1 : -1) * k.get("amount").getAsInt();
            }
        }
        return sum;
    }

    private int joined(JsonObject cls) {
        return (int) classstudents.stream().filter(cs -> str(cs, "teamclassid").equals(str(cls, "teamclassid"))).count();
    }

    private int periodclass(JsonObject cls) {
        return cls.get("periodclass").getAsInt();
    }

    /** Hours taken by the student's sign-ins in the class. */
    private int used(JsonObject cs) {
        JsonObject cls = cls(str(cs, "teamclassid"));
        int n = 0;
        for (JsonObject ch : arr(cls, "chapters")) {
            if (signs.containsKey(str(cs, "classstudentid") + "_" + str(ch, "classchapterid"))) {
                n++;
            }
        }
        return n * periodclass(cls);
    }

    private int lave(JsonObject cs) {
        return cs.get("totalperiod").getAsInt() - used(cs);
    }

    private int finished(JsonObject cls) {
        return (int) arr(cls, "chapters").stream().filter(ch -> end(ch) < Backend.now()).count();
    }

    /** 1002 not started, 1004 running, 1008 finished. */
    private int classStatus(JsonObject cls) {
        long now = Backend.now();
        List<JsonObject> chapters = arr(cls, "chapters");
        if (chapters.isEmpty() || now < start(chapters.get(0))) {
            return 1002;
        }
        return now > end(chapters.get(chapters.size() - 1)) ? 1008 : 1004;
    }

    /** 1000 to come, 1002 in class, 1004 taught. */
    private static int chapterStatus(JsonObject ch) {
        long now = Backend.now();
        return now < start(ch) ? 1000 : now <= end(ch) ? 1002 : 1004;
    }

    private long startdate(JsonObject cls) {
        List<JsonObject> chapters = arr(cls, "chapters");
        return chapters.isEmpty() ? 0 : planclassday(chapters.get(0));
    }

    private long enddate(JsonObject cls) {
        List<JsonObject> chapters = arr(cls, "chapters");
        return chapters.isEmpty() ? 0 : planclassday(chapters.get(chapters.size() - 1));
    }

    // ================================================================ time

    /** Milliseconds of today + day days at "HH:mm" (local time zone). */
    private static long at(int day, String time) {
        LocalTime t = time == null ? LocalTime.MIDNIGHT : LocalTime.parse(time);
        return LocalDateTime.of(LocalDate.now(ZONE).plusDays(day), t).atZone(ZONE).toInstant().toEpochMilli();
    }

    private static long planclassday(JsonObject ch) {
        return at(ch.get("day").getAsInt(), null);
    }

    private static long start(JsonObject ch) {
        return at(ch.get("day").getAsInt(), str(ch, "start"));
    }

    private static long end(JsonObject ch) {
        return at(ch.get("day").getAsInt(), str(ch, "end"));
    }

    private static int minutes(String hhmm) {
        LocalTime t = LocalTime.parse(hhmm);
        return t.getHour() * 60 + t.getMinute();
    }

    private static String planTime(JsonObject ch) {
        return str(ch, "start") + "-" + str(ch, "end");
    }

    private static String week(JsonObject ch) {
        DayOfWeek d = LocalDate.now(ZONE).plusDays(ch.get("day").getAsInt()).getDayOfWeek();
        return WEEK[d.getValue() - 1];
    }

    private static String dateAndWeek(long millis) {
        LocalDate d = Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
        return d.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + " " + WEEK[d.getDayOfWeek().getValue() - 1];
    }

    private static String age(String borndate) {
        if (borndate == null || borndate.isEmpty()) {
            return "";
        }
        try {
            LocalDate born = LocalDate.parse(borndate.replace('/', '-'));
            return String.valueOf(Period.between(born, LocalDate.now(ZONE)).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    // ================================================================ json helpers

    private static String media(String keyOrUrl) {
        if (keyOrUrl == null || keyOrUrl.isEmpty() || keyOrUrl.startsWith("http")) {
            return keyOrUrl;
        }
        return Backend.MEDIA + keyOrUrl;
    }

    private <T> List<T> page(List<T> all, Call c) {
        int size = Math.max(1, c.i("pageSize", 10));
        int from = (Math.max(1, c.i("pageNum", 1)) - 1) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    private static JsonObject base(String msg, Object... kv) {
        JsonObject o = o(kv);
        o.addProperty("rtncode", Backend.OK);
        o.addProperty("rtnmsg", msg);
        return o;
    }

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) {
                continue;
            }
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    private static JsonArray arrOf(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            if (v != null) {
                a.add(v);
            }
        }
        return a;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String need(String s, String message) {
        if (s == null || s.trim().isEmpty()) {
            throw refused(message);
        }
        return s;
    }

    private static Refused refused(String message) {
        return new Refused(Backend.FAILED, message);
    }

    /** The objects of an array member, in a new list (empty when absent). */
    private static List<JsonObject> arr(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                list.add(x.getAsJsonObject());
            }
        }
        return list;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (!x.isJsonNull()) {
                    list.add(x.getAsString());
                }
            }
        }
        return list;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : list) {
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }
}
