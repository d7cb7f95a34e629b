package kd.fi.bd.util;

import java.util.List;
import java.util.function.Function;

import kd.bos.algo.DataSet;

/**
 * <p>Description: 分批处理工具</p>
 */
public class BatchProcessUtil {

    // 每批数量
    private static final int BATCH_SIZE = 1000;

    /**
     * 分批查询并合并结果
     *
     * @param ids   待查询id
     * @param query 每批的查询
     * @return 所有批次的结果
     */
    public static DataSet batchQueryDataSet(List ids, Function<List, DataSet> query) {
        DataSet result = null;
        int from = 0;
        // Runs at least once, so an empty list still gives a DataSet.
        do {
            DataSet batch = query.apply(ids.subList(from, Math.min(from + BATCH_SIZE, ids.size())));
            result = result == null ? batch : result.union(batch);
            from += BATCH_SIZE;
        } while (from < ids.size());
        return result;
    }
}
