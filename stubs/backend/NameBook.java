package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the app's backend (see BackendServer): the small character list the
 * stand-in ships, and what it computes from it — names composed from a surname and a gender, the
 * five grids (五格) and three talents (三才) from the Kangxi stroke counts, and the four pillars
 * (八字) of a birth time with the elements, ten gods, luck pillars and a few spirit stars read
 * from them. Solar-term month boundaries are taken on fixed days, and the "lunar" answer fields
 * carry the sexagenary (干支) reading of the date, not a lunar-month conversion.
 */
final class NameBook {

    static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    static final String[] ELEMENTS = {"木", "火", "土", "金", "水"};
    static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    static final String[] ANIMAL_INFO = {
            "属鼠之人机敏灵活，善于把握时机", "属牛之人勤恳踏实，做事有恒心", "属虎之人勇敢自信，富有进取心",
            "属兔之人温和细腻，待人亲切", "属龙之人志向远大，精力充沛", "属蛇之人沉稳睿智，思虑周全",
            "属马之人热情奔放，行动力强", "属羊之人温厚善良，富有艺术气质", "属猴之人聪明伶俐，反应敏捷",
            "属鸡之人认真守时，做事有条理", "属狗之人忠诚可靠，富有正义感", "属猪之人宽厚乐观，待人真诚"};
    static final String[] LONGEVITY = {"长生", "沐浴", "冠带", "临官", "帝旺", "衰", "病", "死", "墓", "绝", "胎", "养"};
    // element of each stem and branch, as an index into ELEMENTS
    static final int[] STEM_ELEMENT = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
    static final int[] BRANCH_ELEMENT = {4, 2, 0, 0, 2, 1, 1, 2, 3, 3, 2, 4};
    // the main stem hidden in each branch, for its ten god
    static final int[] BRANCH_MAIN_STEM = {9, 5, 0, 1, 4, 2, 3, 5, 6, 7, 4, 8};
    // branch where each stem's twelve stages start (长生)
    static final int[] LONGEVITY_START = {11, 6, 2, 9, 2, 9, 5, 0, 8, 3};
    // numbers counted lucky (吉) in the 81-number reading of the grids
    static final Set<Integer> LUCKY = Set.of(1, 3, 5, 6, 7, 8, 11, 13, 15, 16, 17, 18, 21, 23, 24, 25, 29,
            31, 32, 33, 35, 37, 39, 41, 45, 47, 48, 52, 57, 61, 63, 65, 67, 68, 81);
    // start day of the solar-term months 丑, 寅, 卯 ... 子 (January to December)
    static final int[][] TERM_START = {{1, 6}, {2, 4}, {3, 6}, {4, 5}, {5, 6}, {6, 6}, {7, 7}, {8, 8},
            {9, 8}, {10, 8}, {11, 7}, {12, 7}};
    // a day whose pillar is 甲子
    static final LocalDate JIAZI_DAY = LocalDate.of(1949, 10, 1);

    /** One character: strokes are simplified and Kangxi counts; gender 'm', 'f' or 'n' (either). */
    static final class Zi {
        final String zi;
        final String pinyin;
        final String element;
        final int simplified;
        final int kangxi;
        final String structure;
        final char gender;
        final String info;

        Zi(String zi, String pinyin, String element, int simplified, int kangxi, String structure, char gender, String info) {
            this.zi = zi;
            this.pinyin = pinyin;
            this.element = element;
            this.simplified = simplified;
            this.kangxi = kangxi;
            this.structure = structure;
            this.gender = gender;
            this.info = info;
        }

        int tone() {
            for (char c : pinyin.toCharArray()) {
                if ("āēīōūǖ".indexOf(c) >= 0) return 1;
                if ("áéíóúǘ".indexOf(c) >= 0) return 2;
                if ("ǎěǐǒǔǚ".indexOf(c) >= 0) return 3;
                if ("àèìòùǜ".indexOf(c) >= 0) return 4;
            }
            return 0;
        }

        // 平 for the first two tones, 仄 for the last two
        boolean level() {
            return tone() == 1 || tone() == 2;
        }

        String prosody() {
            switch (tone()) {
                case 1: return "阴平";
                case 2: return "阳平";
                case 3: return "上声";
                case 4: return "去声";
                default: return "";
            }
        }
    }

    static final Zi[] GIVEN = {
            new Zi("宇", "yǔ", "土", 6, 6, "上下", 'm', "屋宇，喻胸怀宽广"),
            new Zi("轩", "xuān", "土", 7, 10, "左右", 'm', "高大，气宇轩昂"),
            new Zi("浩", "hào", "水", 10, 11, "左右", 'm', "水势盛大，胸怀浩然"),
            new Zi("然", "rán", "金", 12, 12, "上下", 'm', "如此，自然而然"),
            new Zi("泽", "zé", "水", 8, 17, "左右", 'm', "恩泽，润泽万物"),
            new Zi("博", "bó", "水", 12, 12, "左右", 'm', "广博，学识丰富"),
            new Zi("睿", "ruì", "金", 14, 14, "上下", 'm', "聪慧，目光深远"),
            new Zi("哲", "zhé", "火", 10, 10, "上下", 'm', "明智，贤哲"),
            new Zi("俊", "jùn", "火", 9, 9, "左右", 'm', "才智出众，容貌俊秀"),
            new Zi("辰", "chén", "土", 7, 7, "半包围", 'm', "时光，星辰"),
            new Zi("铭", "míng", "金", 11, 14, "左右", 'm', "铭记，镌刻于心"),
            new Zi("晨", "chén", "金", 11, 11, "上下", 'm', "清晨，朝气蓬勃"),
            new Zi("逸", "yì", "土", 11, 15, "半包围", 'm', "安闲，超逸脱俗"),
            new Zi("峻", "jùn", "土", 10, 10, "左右", 'm', "高大，品格峻拔"),
            new Zi("瀚", "hàn", "水", 19, 20, "左右", 'm', "广大，浩瀚无边"),
            new Zi("杰", "jié", "木", 8, 12, "上下", 'm', "才能出众"),
            new Zi("明", "míng", "火", 8, 8, "左右", 'm', "光明，明白事理"),
            new Zi("远", "yuǎn", "土", 7, 17, "半包围", 'm', "志向远大"),
            new Zi("恒", "héng", "水", 9, 10, "左右", 'm', "持久，有恒心"),
            new Zi("欣", "xīn", "木", 8, 8, "左右", 'f', "喜悦，欣欣向荣"),
            new Zi("怡", "yí", "土", 8, 9, "左右", 'f', "和悦，心旷神怡"),
            new Zi("婉", "wǎn", "土", 11, 11, "左右", 'f', "温顺，婉约"),
            new Zi("雅", "yǎ", "木", 12, 12, "左右", 'f', "高雅，文雅"),
            new Zi("琪", "qí", "木", 12, 13, "左右", 'f', "美玉"),
            new Zi("萱", "xuān", "木", 12, 15, "上下", 'f', "萱草，忘忧"),
            new Zi("涵", "hán", "水", 11, 12, "左右", 'f', "包容，有涵养"),
            new Zi("诗", "shī", "金", 8, 13, "左右", 'f', "诗歌，富有文采"),
            new Zi("悦", "yuè", "金", 10, 11, "左右", 'f', "喜悦，愉快"),
            new Zi("静", "jìng", "金", 14, 16, "左右", 'f', "安静，娴静"),
            new Zi("妍", "yán", "水", 7, 7, "左右", 'f', "美丽，妍丽"),
            new Zi("瑶", "yáo", "火", 14, 15, "左右", 'f', "美玉，珍贵"),
            new Zi("嘉", "jiā", "木", 14, 14, "上下", 'f', "美好，嘉许"),
            new Zi("彤", "tóng", "火", 7, 7, "左右", 'f', "红色，红润"),
            new Zi("曦", "xī", "火", 20, 20, "左右", 'f', "晨光，光明"),
            new Zi("安", "ān", "土", 6, 6, "上下", 'n', "平安，安定"),
            new Zi("宁", "níng", "火", 5, 14, "上下", 'n', "安宁，宁静"),
            new Zi("清", "qīng", "水", 11, 12, "左右", 'n', "清澈，纯洁"),
            new Zi("文", "wén", "水", 4, 4, "独体", 'n', "文采，温文尔雅"),
            new Zi("子", "zǐ", "水", 3, 3, "独体", 'n', "对人的美称"),
            new Zi("可", "kě", "木", 5, 5, "半包围", 'n', "可爱，可贵"),
            new Zi("乐", "lè", "火", 5, 15, "独体", 'n', "快乐，乐观"),
            new Zi("禾", "hé", "木", 5, 5, "独体", 'n', "禾苗，生机盎然"),
            new Zi("诺", "nuò", "火", 10, 16, "左右", 'n', "承诺，信守诺言"),
            new Zi("思", "sī", "金", 9, 9, "上下", 'n', "思考，思虑周全"),
            new Zi("言", "yán", "木", 7, 7, "独体", 'n', "言语，言而有信")};

    static final Zi[] SURNAMES = {
            new Zi("王", "wáng", "土", 4, 4, "独体", 'n', "姓"), new Zi("李", "lǐ", "木", 7, 7, "上下", 'n', "姓"),
            new Zi("张", "zhāng", "火", 7, 11, "左右", 'n', "姓"), new Zi("刘", "liú", "金", 6, 15, "左右", 'n', "姓"),
            new Zi("陈", "chén", "火", 7, 16, "左右", 'n', "姓"), new Zi("杨", "yáng", "木", 7, 13, "左右", 'n', "姓"),
            new Zi("黄", "huáng", "土", 11, 12, "上下", 'n', "姓"), new Zi("赵", "zhào", "火", 9, 14, "半包围", 'n', "姓"),
            new Zi("吴", "wú", "木", 7, 7, "上下", 'n', "姓"), new Zi("周", "zhōu", "金", 8, 8, "半包围", 'n', "姓"),
            new Zi("徐", "xú", "金", 10, 10, "左右", 'n', "姓"), new Zi("孙", "sūn", "水", 6, 10, "左右", 'n', "姓"),
            new Zi("马", "mǎ", "火", 3, 10, "独体", 'n', "姓"), new Zi("朱", "zhū", "木", 6, 6, "独体", 'n', "姓"),
            new Zi("胡", "hú", "水", 9, 11, "左右", 'n', "姓"), new Zi("郭", "guō", "木", 10, 15, "左右", 'n', "姓"),
            new Zi("何", "hé", "水", 7, 7, "左右", 'n', "姓"), new Zi("林", "lín", "木", 8, 8, "左右", 'n', "姓"),
            new Zi("罗", "luó", "火", 8, 20, "上下", 'n', "姓"), new Zi("高", "gāo", "木", 10, 10, "上下", 'n', "姓"),
            new Zi("欧", "ōu", "土", 8, 15, "左右", 'n', "姓"), new Zi("阳", "yáng", "土", 6, 17, "左右", 'n', "姓")};

    /** A character of the list, or one the list lacks: then only the character itself is known. */
    static Zi lookup(String ch) {
        for (Zi z : GIVEN) if (z.zi.equals(ch)) return z;
        for (Zi z : SURNAMES) if (z.zi.equals(ch)) return z;
        return new Zi(ch, "", "", 0, 0, "", 'n', "");
    }

    static List<Zi> chars(String text) {
        List<Zi> list = new ArrayList<>();
        if (text == null) return list;
        text.codePoints().forEach(cp -> list.add(lookup(new String(Character.toChars(cp)))));
        return list;
    }

    /** Given-name characters for a gender: 1 boy, 2 girl, anything else either. */
    static List<Zi> givenFor(int gender) {
        List<Zi> list = new ArrayList<>();
        for (Zi z : GIVEN) {
            if (z.gender == 'n' || gender == 1 && z.gender == 'm' || gender == 2 && z.gender == 'f'
                    || gender != 1 && gender != 2) list.add(z);
        }
        return list;
    }

    // ---------------------------------------------------------------- elements

    static int elementIndex(String element) {
        for (int i = 0; i < ELEMENTS.length; i++) if (ELEMENTS[i].equals(element)) return i;
        return -1;
    }

    static int generates(int e) {
        return (e + 1) % 5;
    }

    static int controls(int e) {
        return (e + 2) % 5;
    }

    // element of a grid number by its last digit: 1-2 木, 3-4 火, 5-6 土, 7-8 金, 9-0 水
    static int numberElement(int n) {
        int d = n % 10;
        return d == 0 ? 4 : (d - 1) / 2;
    }

    static boolean lucky(int n) {
        return LUCKY.contains(n <= 0 ? 1 : (n - 1) % 80 + 1);
    }

    // ---------------------------------------------------------------- grids (五格) and talents (三才)

    /** The five grids of a full name: 天, 人, 地, 总, 外. */
    static int[] grids(List<Zi> surname, List<Zi> given) {
        int tian = surname.size() == 1 ? surname.get(0).kangxi + 1 : sumKangxi(surname);
        int ren = (surname.isEmpty() ? 0 : surname.get(surname.size() - 1).kangxi) + (given.isEmpty() ? 0 : given.get(0).kangxi);
        int di = given.size() == 1 ? given.get(0).kangxi + 1 : sumKangxi(given);
        int zong = sumKangxi(surname) + sumKangxi(given);
        int wai = tian + di - ren;
        return new int[]{tian, ren, di, zong, wai};
    }

    static int sumKangxi(List<Zi> list) {
        int sum = 0;
        for (Zi z : list) sum += z.kangxi;
        return sum;
    }

    /** 三才 of the 天, 人 and 地 grids: 2 when both steps flow (生 or 同), 1 when one does, 0 else. */
    static int talents(int[] grids) {
        int tian = numberElement(grids[0]), ren = numberElement(grids[1]), di = numberElement(grids[2]);
        int good = 0;
        if (generates(tian) == ren || tian == ren) good++;
        if (generates(ren) == di || ren == di) good++;
        return good;
    }

    // ---------------------------------------------------------------- pillars (八字)

    static final Pattern NUMBER = Pattern.compile("\\d+");

    /**
     * A birth time sent as "yyyy-MM-dd HH:mm" (any separators, hour and minute optional), as
     * "yyyyMMdd", or as Unix seconds; null when it is none of these.
     */
    static LocalDateTime parseBirthday(String text) {
        if (text == null) return null;
        List<Integer> parts = new ArrayList<>();
        List<String> raw = new ArrayList<>();
        Matcher m = NUMBER.matcher(text);
        while (m.find()) {
            raw.add(m.group());
        }
        try {
            if (raw.size() == 1 && raw.get(0).length() >= 9) {
                long seconds = Long.parseLong(raw.get(0));
                if (raw.get(0).length() >= 12) seconds /= 1000;
                return LocalDateTime.ofEpochSecond(seconds, 0, ZoneOffset.UTC);
            }
            if (raw.size() == 1 && raw.get(0).length() == 8) {
                String s = raw.get(0);
                return LocalDateTime.of(Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(4, 6)),
                        Integer.parseInt(s.substring(6, 8)), 0, 0);
            }
            if (raw.size() < 3) return null;
            for (String s : raw) parts.add(Integer.parseInt(s));
            return LocalDateTime.of(parts.get(0), parts.get(1), parts.get(2),
                    parts.size() > 3 ? parts.get(3) : 0, parts.size() > 4 ? parts.get(4) : 0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // A birth time as Unix seconds counts its wall-clock time as UTC: the app shows these seconds
    // in GMT+0 (AppUtils.formatTimestamp) and sends that text back (name/unlocks, a record's query).
    static long epochSeconds(LocalDateTime time) {
        return time == null ? 0 : time.toEpochSecond(ZoneOffset.UTC);
    }

    /** The four pillars: stems[0..3] and branches[0..3] for year, month, day and hour. */
    static final class Pillars {
        final LocalDateTime time;
        final int[] stems = new int[4];
        final int[] branches = new int[4];
        final int yearOfPillar;

        Pillars(LocalDateTime time) {
            this.time = time;
            LocalDate date = time.toLocalDate();
            int y = date.getYear();
            // the year turns at 立春 (about 4 February)
            boolean beforeSpring = date.isBefore(LocalDate.of(y, 2, 4));
            yearOfPillar = beforeSpring ? y - 1 : y;
            stems[0] = Math.floorMod(yearOfPillar - 4, 10);
            branches[0] = Math.floorMod(yearOfPillar - 4, 12);
            // month branch: the last term start on or before the date (before 6 January: 子)
            int monthBranch = 0;
            for (int i = 0; i < TERM_START.length; i++) {
                if (!date.isBefore(LocalDate.of(y, TERM_START[i][0], TERM_START[i][1]))) monthBranch = (i + 1) % 12;
            }
            branches[1] = monthBranch;
            int fromTiger = Math.floorMod(monthBranch - 2, 12);
            stems[1] = ((stems[0] % 5) * 2 + 2 + fromTiger) % 10;
            int day = (int) Math.floorMod(ChronoUnit.DAYS.between(JIAZI_DAY, date), 60L);
            stems[2] = day % 10;
            branches[2] = day % 12;
            branches[3] = (time.getHour() + 1) / 2 % 12;
            // from 23:00 the 子 hour is the next day's first, so it takes the next day's stem
            int hourDayStem = time.getHour() == 23 ? stems[2] + 1 : stems[2];
            stems[3] = ((hourDayStem % 5) * 2 + branches[3]) % 10;
        }

        String ganzhi(int pillar) {
            return STEMS[stems[pillar]] + BRANCHES[branches[pillar]];
        }

        int[] elementCounts() {
            int[] counts = new int[5];
            for (int i = 0; i < 4; i++) {
                counts[STEM_ELEMENT[stems[i]]]++;
                counts[BRANCH_ELEMENT[branches[i]]]++;
            }
            return counts;
        }

        int dayElement() {
            return STEM_ELEMENT[stems[2]];
        }

        // strong when at least four of the other seven signs are the day master's element or feed it
        boolean strong() {
            int dm = dayElement(), support = 0;
            for (int i = 0; i < 4; i++) {
                int se = STEM_ELEMENT[stems[i]], be = BRANCH_ELEMENT[branches[i]];
                if (i != 2 && (se == dm || generates(se) == dm)) support++;
                if (be == dm || generates(be) == dm) support++;
            }
            return support >= 4;
        }

        /** Favourable elements: a weak day master wants what feeds it and its own; a strong one what drains it. */
        List<Integer> needed() {
            int dm = dayElement();
            List<Integer> list = new ArrayList<>();
            if (strong()) {
                list.add(controls(dm));
                list.add(generates(dm));
                list.add(Math.floorMod(dm - 2, 5));
            } else {
                list.add(Math.floorMod(dm - 1, 5));
                list.add(dm);
            }
            return list;
        }

        List<Integer> lacking() {
            List<Integer> list = new ArrayList<>();
            int[] counts = elementCounts();
            for (int i = 0; i < 5; i++) if (counts[i] == 0) list.add(i);
            return list;
        }
    }

    static String tenGod(int dayStem, int stem) {
        int e0 = STEM_ELEMENT[dayStem], e1 = STEM_ELEMENT[stem];
        boolean same = dayStem % 2 == stem % 2;
        if (e1 == e0) return same ? "比肩" : "劫财";
        if (e1 == generates(e0)) return same ? "食神" : "伤官";
        if (e1 == controls(e0)) return same ? "偏财" : "正财";
        if (e0 == controls(e1)) return same ? "七杀" : "正官";
        return same ? "偏印" : "正印";
    }

    static String longevity(int dayStem, int branch) {
        int start = LONGEVITY_START[dayStem];
        int stage = dayStem % 2 == 0 ? Math.floorMod(branch - start, 12) : Math.floorMod(start - branch, 12);
        return LONGEVITY[stage];
    }

    /** Spirit stars a branch carries for a chart: 天乙贵人, 文昌 (by day stem), 驿马, 桃花 (by year branch). */
    static List<String[]> spiritStars(Pillars p, int branch) {
        List<String[]> stars = new ArrayList<>();
        int[][] noble = {{1, 7}, {0, 8}, {11, 9}, {11, 9}, {1, 7}, {0, 8}, {1, 7}, {2, 6}, {3, 5}, {3, 5}};
        int[] literary = {5, 6, 8, 9, 8, 9, 11, 0, 2, 3};
        int[] horse = {2, 11, 8, 5};
        int[] peach = {9, 6, 3, 0};
        int d = p.stems[2], y = p.branches[0];
        if (noble[d][0] == branch || noble[d][1] == branch) stars.add(new String[]{"天乙贵人", "逢凶化吉，多得贵人相助"});
        if (literary[d] == branch) stars.add(new String[]{"文昌", "聪明好学，利于学业"});
        if (horse[y % 4] == branch) stars.add(new String[]{"驿马", "主走动迁移，宜向外发展"});
        if (peach[y % 4] == branch) stars.add(new String[]{"桃花", "人缘佳，待人亲和"});
        return stars;
    }

    static String starNames(List<String[]> stars) {
        StringBuilder sb = new StringBuilder();
        for (String[] s : stars) {
            if (sb.length() > 0) sb.append(",");
            sb.append(s[0]);
        }
        return sb.toString();
    }

    static JsonArray starArray(List<String[]> stars) {
        JsonArray array = new JsonArray();
        for (String[] s : stars) {
            JsonObject o = new JsonObject();
            o.addProperty("shensha", s[0]);
            o.addProperty("info", s[1]);
            array.add(o);
        }
        return array;
    }

    /** Age at which the first luck pillar starts: days to the next (or since the last) term, three days a year. */
    static int luckStartAge(LocalDate date, boolean forward) {
        LocalDate best = null;
        for (int y = date.getYear() - 1; y <= date.getYear() + 1; y++) {
            for (int[] t : TERM_START) {
                LocalDate term = LocalDate.of(y, t[0], t[1]);
                if (forward && term.isAfter(date) && (best == null || term.isBefore(best))) best = term;
                if (!forward && !term.isAfter(date) && (best == null || term.isAfter(best))) best = term;
            }
        }
        long days = Math.abs(ChronoUnit.DAYS.between(date, best));
        return (int) Math.max(1, Math.round(days / 3.0));
    }

    static int sexagenary(int stem, int branch) {
        return Math.floorMod(6 * stem - 5 * branch, 60);
    }

    // ---------------------------------------------------------------- scores

    /** A name's score out of 100: grid luck, talents, tones, and elements the chart needs. */
    static int score(List<Zi> surname, List<Zi> given, Pillars pillars) {
        int[] g = grids(surname, given);
        int score = 80;
        for (int i = 1; i <= 3; i++) score += lucky(g[i]) ? 4 : -2;
        score += talents(g) * 2;
        List<Zi> all = new ArrayList<>(surname);
        all.addAll(given);
        if (!sameLevel(all)) score += 2;
        if (pillars != null) {
            List<Integer> need = pillars.needed();
            for (Zi z : given) if (need.contains(elementIndex(z.element))) score += 2;
        }
        return Math.max(60, Math.min(99, score));
    }

    static boolean sameLevel(List<Zi> chars) {
        Set<Boolean> levels = new LinkedHashSet<>();
        for (Zi z : chars) if (z.tone() != 0) levels.add(z.level());
        return levels.size() <= 1;
    }

    static String level(int score) {
        return score >= 95 ? "上上" : score >= 90 ? "上" : score >= 85 ? "中上" : "中";
    }

    static String star(int score) {
        return String.valueOf(score >= 95 ? 5 : score >= 90 ? 4 : score >= 85 ? 3 : 2);
    }

    // ---------------------------------------------------------------- answer pieces

    static JsonObject charJson(Zi z) {
        JsonObject o = new JsonObject();
        o.addProperty("zi", z.zi);
        o.addProperty("pinyin", z.pinyin);
        o.addProperty("five_elements", z.element);
        o.addProperty("info", z.info);
        o.addProperty("surname_stroke", z.kangxi);
        o.addProperty("simplified_stroke", z.simplified);
        o.addProperty("prosody", z.prosody());
        o.addProperty("structure", z.structure);
        return o;
    }

    static JsonArray charsJson(String surname, String given) {
        JsonArray array = new JsonArray();
        for (Zi z : chars(surname)) array.add(charJson(z));
        for (Zi z : chars(given)) array.add(charJson(z));
        return array;
    }

    static String meaning(String given) {
        StringBuilder sb = new StringBuilder();
        Set<String> seen = new LinkedHashSet<>();
        for (Zi z : chars(given)) {
            if (z.info.isEmpty() || !seen.add(z.zi)) continue;
            if (sb.length() > 0) sb.append("；");
            sb.append(z.zi).append("：").append(z.info);
        }
        return sb.toString();
    }

    static String prosodyText(List<Zi> all) {
        return sameLevel(all) ? "声调同属一类，读来略显平直" : "平仄相间，读来抑扬顿挫";
    }

    static String structureText(List<Zi> all) {
        Set<String> kinds = new LinkedHashSet<>();
        for (Zi z : all) if (!z.structure.isEmpty()) kinds.add(z.structure);
        return kinds.size() <= 1 ? "字形结构相同，略显单调" : "字形结构搭配错落有致";
    }

    static JsonObject gridJson(String title, int number) {
        JsonObject o = new JsonObject();
        boolean good = lucky(number);
        String element = ELEMENTS[numberElement(number)];
        o.addProperty("num", number);
        o.addProperty("ci", good ? "吉" : "凶");
        o.addProperty("type", title);
        o.addProperty("cijie", title + "数理" + number + (good ? "，属吉数，主顺遂平稳" : "，属凶数，宜以他格调和"));
        o.addProperty("five_elements", element);
        JsonArray lines = new JsonArray();
        lines.add(title + "：" + number);
        lines.add("五行属" + element);
        lines.add(good ? "吉" : "凶");
        o.add("panci", lines);
        return o;
    }
}
