/*
 * Checks ViewIds by reflection: every declared field must be a distinct public static final int,
 * 417 in all, named resId or resIdLower plus a capital letter and an optional digit. The helper
 * runs groups the values by Lower flag and digit suffix, and two tests compare those groups to
 * check a fixed range and an order that rises run by run, ending at resIdLowerA7.
 */
package app.res;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IntSummaryStatistics;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/**
 * Tests of ViewIds: its fields are distinct int constants, and their values keep the order
 * that the class's Javadoc states.
 */
class ViewIdsTest {
    /**
     * Group 1 is set only for names with Lower; group 2 is the digit suffix, empty when absent, so
     * resIdB gives "" and resIdLowerA7 gives "7".
     */
    private static final Pattern NAME = Pattern.compile("resId(Lower)?[A-Z](\\d?)");

    @Test
    void everyFieldIsADistinctIntConstant() throws IllegalAccessException {
        // Case labels must be distinct constants, so this compiles only while resIdA and
        // resIdLowerA7 are constant expressions with different values.
        String matched = switch (ViewIds.resIdLowerA7) {
            case ViewIds.resIdA -> "resIdA";
            case ViewIds.resIdLowerA7 -> "resIdLowerA7";
            default -> "none";
        };
        assertEquals("resIdLowerA7", matched);
        Set<Integer> seen = new HashSet<>();
        for (Field field : ViewIds.class.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            assertTrue(Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)
                    && Modifier.isFinal(modifiers), field.getName());
            assertEquals(int.class, field.getType(), field.getName());
            // HashSet.add returns false for a repeated value, so a shared ID fails on the later
            // field.
            assertTrue(seen.add(field.getInt(null)), field.getName() + " shares its ID");
        }
        assertEquals(417, seen.size());
    }

    @Test
    void valuesLieInTheStatedRangeWithResIdLowerA7Largest() throws IllegalAccessException {
        IntSummaryStatistics all = new IntSummaryStatistics();
        // combine merges each run's count, minimum and maximum into one total.
        runs(true).values().forEach(all::combine);
        runs(false).values().forEach(all::combine);
        assertTrue(all.getMin() >= 2131361798, "smallest " + all.getMin());
        assertTrue(all.getMax() <= 2131364391, "largest " + all.getMax());
        assertEquals(all.getMax(), ViewIds.resIdLowerA7);
    }

    @Test
    void eachLowerRunLiesBelowItsUpperRunAndTheNextLowerRunAbove() throws IllegalAccessException {
        Map<String, IntSummaryStatistics> lower = runs(true);
        Map<String, IntSummaryStatistics> upper = runs(false);
        List<String> suffixes = new ArrayList<>(lower.keySet());
        // TreeMap sorts keys as strings, so "" comes before "0" through "7".
        assertEquals(List.of("", "0", "1", "2", "3", "4", "5", "6", "7"), suffixes);
        // Upper names have no suffix "7", so only the first eight suffixes appear there.
        assertEquals(suffixes.subList(0, 8), new ArrayList<>(upper.keySet()));
        assertEquals(1, lower.get("7").getCount());
        for (int i = 0; i < 8; i++) {
            String suffix = suffixes.get(i);
            IntSummaryStatistics next = lower.get(suffixes.get(i + 1));
            // Together these checks chain the runs as lower "" < upper "" < lower "0" < … < upper
            // "6" < lower "7".
            assertTrue(lower.get(suffix).getMax() < upper.get(suffix).getMin(), "run " + suffix);
            assertTrue(upper.get(suffix).getMax() < next.getMin(), "run after " + suffix);
        }
    }

    /** The fields' values, as runs keyed by name suffix, of the lower names or the upper ones. */
    private static Map<String, IntSummaryStatistics> runs(boolean lower)
            throws IllegalAccessException {
        Map<String, IntSummaryStatistics> runs = new TreeMap<>();
        for (Field field : ViewIds.class.getDeclaredFields()) {
            Matcher name = NAME.matcher(field.getName());
            assertTrue(name.matches(), field.getName());
            // Keeps a field when the presence of Lower in its name matches the requested flag.
            if ((name.group(1) != null) == lower) {
                runs.computeIfAbsent(name.group(2), suffix -> new IntSummaryStatistics())
                        .accept(field.getInt(null));
            }
        }
        return runs;
    }
}
