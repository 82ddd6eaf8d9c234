/*
 * Holds one brew's numeric state, weighted ingredient totals, inserted item ids and a short event
 * log, and converts it to and from one pipe-separated string. Weights are stored as integer
 * hundredths and read back as floats. encode writes thirteen fields in a fixed order, and decode
 * reads them back by position.
 */
package com.zalrotia.brew;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Состояние варки. Все веса — целые сотые (1 = 0.01). Кодек полей:
 * temp | lvl | up*100 | dn*100 | cook | age | n | fresh | soulFlag | litFlag | w(k=v,..) | items(id,..) | log(e;e..)
 */
public class BrewState {

    public int temp = 1;
    public int lvl = 3;
    public float up, dn;
    public int cook;
    public int age;
    public int n;
    public int fresh = 100;
    public boolean soul;
    public boolean lit = true;

    public final Map<String, Integer> w = new LinkedHashMap<>();  // sum раз * 100
    public final List<String> items = new ArrayList<>();          // id вложенного (с дублями)
    public final List<String> log = new ArrayList<>();            // age~kind~arg

    public float get(String key) {
        Integer v = w.get(key);
        return v == null ? 0f : v / 100f;
    }

    public void bump(String key, float value) {
        if (value <= 0f) return;
        // Non-positive values are ignored. Positive values are rounded to hundredths and added to
        // any existing total, so bump("x", 1.5f) twice stores 300 and get("x") returns 3.0.
        w.merge(key, Math.round(value * 100f), Integer::sum);
    }

    public void logEvent(String kind, String arg) {
        // Entries read age~kind~arg, with a null arg written as empty. The loop below then trims
        // the list to its 20 newest entries by dropping the oldest first.
        log.add(age + "~" + kind + "~" + (arg == null ? "" : arg));
        while (log.size() > 20) log.remove(0);
    }

    public String encode() {
        StringBuilder weights = new StringBuilder();
        for (Map.Entry<String, Integer> e : w.entrySet()) {
            if (weights.length() > 0) weights.append(',');
            weights.append(e.getKey()).append('=').append(e.getValue());
        }
        StringBuilder itemsEnc = new StringBuilder();
        for (String id : items) {
            if (itemsEnc.length() > 0) itemsEnc.append(',');
            itemsEnc.append(id);
        }
        // up and dn are scaled by 100 and rounded, so 0.37 is written as 37 and decodes back as
        // 0.37; the two flags are written as 1 or 0.
        return temp + "|" + lvl + "|" + Math.round(up * 100f) + "|" + Math.round(dn * 100f)
                + "|" + cook + "|" + age + "|" + n + "|" + fresh + "|" + (soul ? 1 : 0) + "|" + (lit ? 1 : 0)
                + "|" + weights + "|" + itemsEnc + "|" + String.join(";", log);
    }

    public static BrewState decode(String raw) {
        BrewState s = new BrewState();
        // The -1 limit keeps trailing empty fields, so a state with no weights, items or log still
        // yields all thirteen slots.
        String[] f = raw.split("\\|", -1);
        // With fewer than two fields the defaults are returned. Each later field is read only if
        // present, so a shorter string decodes with defaults for the missing tail, and a parse
        // failure keeps the fields already read.
        if (f.length < 2) return s;
        try {
            s.temp = Integer.parseInt(f[0]);
            s.lvl = Integer.parseInt(f[1]);
            if (f.length > 2) s.up = Integer.parseInt(f[2]) / 100f;
            if (f.length > 3) s.dn = Integer.parseInt(f[3]) / 100f;
            if (f.length > 4) s.cook = Integer.parseInt(f[4]);
            if (f.length > 5) s.age = Integer.parseInt(f[5]);
            if (f.length > 6) s.n = Integer.parseInt(f[6]);
            if (f.length > 7) s.fresh = Integer.parseInt(f[7]);
            if (f.length > 8) s.soul = "1".equals(f[8]);
            if (f.length > 9) s.lit = "1".equals(f[9]);
            if (f.length > 10 && !f[10].isEmpty()) {
                for (String part : f[10].split(",")) {
                    // Weight parts without '=' or with an empty name are skipped.
                    int eq = part.indexOf('=');
                    if (eq > 0) s.w.put(part.substring(0, eq), Integer.parseInt(part.substring(eq + 1)));
                }
            }
            if (f.length > 11 && !f[11].isEmpty()) {
                for (String id : f[11].split(",")) if (!id.isEmpty()) s.items.add(id);
            }
            if (f.length > 12 && !f[12].isEmpty()) {
                for (String entry : f[12].split(";")) if (!entry.isEmpty()) s.log.add(entry);
            }
        } catch (NumberFormatException e) {
            // битые данные — оставшиеся поля остаются по умолчанию
        }
        return s;
    }
}
