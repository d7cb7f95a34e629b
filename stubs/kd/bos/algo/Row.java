// Stand-in for the platform's row: values by column label in any case.
package kd.bos.algo;

import java.util.TreeMap;

public class Row extends TreeMap<String, Object> {

    public Row() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    public Long getLong(String label) {
        return (Long) get(label);
    }

    public String getString(String label) {
        return (String) get(label);
    }
}
