// Stand-in for the platform's SQL builder.
package kd.bos.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SqlBuilder {

    final StringBuilder sql = new StringBuilder();
    final List<Object> params = new ArrayList<>();

    public SqlBuilder append(String sql, Object... params) {
        this.sql.append(sql);
        Collections.addAll(this.params, params);
        return this;
    }

    public SqlBuilder appendIn(String field, Object[] values) {
        return append(field + " in (" + String.join(", ", Collections.nCopies(values.length, "?")) + ")", values);
    }
}
