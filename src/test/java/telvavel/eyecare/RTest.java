/*
 * Checks the resource ids in R by reflection. The first test checks that every int outside
 * styleable is distinct and starts with 0x7f. It also checks that each nested class has its own
 * middle byte and that the low 16 bits of its ids run from zero with no gaps. The second test
 * checks each styleable index against the id of the attr its name ends with.
 */
package telvavel.eyecare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public final class RTest {
    @Test
    public void idsAreUniqueAndPackedByTypeAndEntry() throws Exception {
        Set<Integer> ids = new HashSet<>();
        Map<Integer, String> classByTypeByte = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type == R.styleable.class) {
                continue;
            }
            Set<Integer> entries = new HashSet<>();
            int typeByte = -1;
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() != int.class) {
                    continue;
                }
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertTrue(name + " is not unique", ids.add(id));
                // Ids split as 0xPPTTEEEE: 0x7f020003 has type byte 0x02 and entry 3.
                assertEquals(name + " top byte", 0x7f, id >>> 24);
                if (typeByte < 0) {
                    typeByte = (id >> 16) & 0xff;
                    // put returns the class already holding this type byte, so non-null means two
                    // classes share it.
                    String other = classByTypeByte.put(typeByte, type.getSimpleName());
                    assertTrue(name + " shares its type byte with " + other, other == null);
                }
                assertEquals(name + " type byte", typeByte, (id >> 16) & 0xff);
                entries.add(id & 0xffff);
            }
            // Entries are distinct, so holding every value below the count means they are exactly
            // 0..n-1; {0,2} fails on entry 1.
            for (int entry = 0; entry < entries.size(); entry++) {
                assertTrue(type.getSimpleName() + " lacks entry " + entry, entries.contains(entry));
            }
        }
    }

    @Test
    public void styleableIndexesPointAtTheirAttr() throws Exception {
        for (Field index : R.styleable.class.getDeclaredFields()) {
            if (index.getType() != int.class) {
                continue;
            }
            String name = index.getName();
            Field set = null;
            for (Field field : R.styleable.class.getDeclaredFields()) {
                // The longest matching array name wins, so index "A_B_c" pairs with "A_B" rather
                // than "A".
                if (field.getType() == int[].class && name.startsWith(field.getName() + "_")
                        && (set == null || field.getName().length() > set.getName().length())) {
                    set = field;
                }
            }
            assertNotNull(name + " has no set", set);
            // The part after the array name and its underscore names the attr.
            String attr = name.substring(set.getName().length() + 1);
            int[] attrs = (int[]) set.get(null);
            assertEquals(name, R.attr.class.getField(attr).getInt(null), attrs[index.getInt(null)]);
        }
    }
}
