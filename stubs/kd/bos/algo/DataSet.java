// Stand-in for the platform's data set: a list of rows.
package kd.bos.algo;

import java.util.ArrayList;

public class DataSet extends ArrayList<Row> implements AutoCloseable {

    public DataSet union(DataSet other) {
        DataSet all = new DataSet();
        all.addAll(this);
        all.addAll(other);
        return all;
    }

    @Override
    public void close() {
    }
}
