/*
 * Checks that a BrewState survives its own pipe-separated encoding, that decode keeps the defaults
 * for whatever it cannot read, and that BrewData.fromTag keeps only well-formed tank lines.
 */
package com.zalrotia.brew;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

/** The saved form of a brew and of all brews. */
class BrewStateTest {

    @Test
    void aBrewSurvivesItsOwnEncoding() {
        BrewState s = new BrewState();
        s.temp = -2;
        s.lvl = 2;
        s.up = 0.456f;
        s.dn = 3f;
        s.cook = 7;
        s.age = 9;
        s.n = 2;
        s.fresh = 55;
        s.soul = true;
        s.lit = false;
        // Weights are stored in hundredths, so 1.25 becomes 125; a zero bump leaves the entry as
        // it was.
        s.bump("sweet", 1.25f);
        s.bump("sweet", 0f);
        s.w.put("_off", 12);
        s.items.addAll(List.of("minecraft:sugar", "minecraft:sugar"));
        s.logEvent("add", "minecraft:sugar");
        s.logEvent("stir", null);
        BrewState back = BrewState.decode(s.encode());
        assertEquals(s.encode(), back.encode());
        // up keeps two decimals, so 0.456 reads back as 0.46.
        assertEquals(0.46f, back.up, 1e-6f);
        assertEquals(Map.of("sweet", 125, "_off", 12), back.w);
        // Each log entry is age~kind~detail; a null detail leaves the last field empty.
        assertEquals(List.of("9~add~minecraft:sugar", "9~stir~"), back.log);
        for (int i = 0; i < 25; i++) s.logEvent("heat", String.valueOf(i));
        // The log keeps the newest 20: of 27 entries the first seven go, so heat~5 comes first.
        assertEquals(20, s.log.size());
        assertEquals("9~heat~5", s.log.get(0));
    }

    @Test
    void shortAndBrokenStringsKeepTheDefaultsTheyCannotRead() {
        String defaults = new BrewState().encode();
        assertEquals(defaults, BrewState.decode("").encode());
        assertEquals(defaults, BrewState.decode("x|1").encode());

        BrewState two = BrewState.decode("2|1");
        assertEquals(List.of(2, 1, 100, 0), List.of(two.temp, two.lvl, two.fresh, two.cook));
        assertTrue(two.lit);

        // Weight pairs with no =, an empty key or a non-number value are skipped; the items and
        // log fields here read back empty.
        BrewState bad = BrewState.decode("1|3|0|0|0|0|2|100|0|1|a=5,noeq,=3,b=x,c=7|minecraft:sugar|0~add~x");
        assertEquals(Map.of("a", 5), bad.w);
        assertEquals(2, bad.n);
        assertTrue(bad.items.isEmpty() && bad.log.isEmpty());
    }

    @Test
    void fromTagKeepsBadLinesOut() {
        CompoundTag tag = new CompoundTag();
        // Each line is key;state: a line with no ;, an empty key or a non-number key is dropped,
        // and only the first ; splits, so "a;b" stays as two log entries.
        tag.putString("tanks", "5;2|1\nnokey\n;1|1\nabc;1|1\n7;3|2|0|0|0|0|0|100|0|1|||0~x~a;b");
        Map<Long, BrewState> tanks = BrewData.fromTag(tag).all();
        assertEquals(List.of(5L, 7L), List.copyOf(tanks.keySet()));
        assertEquals(2, tanks.get(5L).temp);
        assertEquals(List.of("0~x~a", "b"), tanks.get(7L).log);
        assertTrue(BrewData.fromTag(new CompoundTag()).all().isEmpty());
    }
}
