/*
 * Runs static, stateless read-only queries on the fi route for voucher handling. It loads an
 * organization's enabled change-field rules and finds which voucher ids have business-voucher
 * entry rows. It also finds which vouchers appear in the FAH event tracker.
 * queryFahVoucherWithParam reads a system parameter first and queries the tracker only when that
 * parameter is not TRUE.
 */
package kd.fi.bd.business.dao;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.db.SqlBuilder;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.fi.bd.util.BatchProcessUtil;

/**
 * <p>Description: dap凭证查询底层dao</p>
 */
public class DapVoucherDao {

    // 凭证变更字段规则
    private static final String AI_VCHCHANGE_FIELD = "ai_vchchangefield";

    // ================= 凭证变更字段规则 =================

    /**
     * 根据组织查询已启用的凭证变更字段规则
     *
     * @param orgId 待查询组织
     * @return 凭证变更字段规则
     */
    public static DynamicObject[] getVoucherChangeFieldRule(Long orgId) {
        // Restricts the load to rules the base-data visibility filter grants to orgId.
        QFilter filter = BaseDataServiceHelper.getBaseDataFilter(AI_VCHCHANGE_FIELD, orgId);
        // Only rules whose enable field equals "1" are returned, so disabled rules never reach
        // callers.
        QFilter enable = new QFilter("enable", "=", "1");
        return BusinessDataServiceHelper.load(AI_VCHCHANGE_FIELD,
                "id, org, applyapp, applybill, usebizvoucheredit, entryentity.voucherfield",
                new QFilter[]{filter, enable});
    }

    // ================= 查询凭证数据 =================

    /**
     * 查询存在业务凭证分录的凭证id
     *
     * @param voucherIds 凭证集合
     * @return 存在业务凭证分录的凭证id
     */
    public static Set<Long> queryBizVoucherEntry(List<Long> voucherIds) {
        Set<Long> hasBizVchEntrySet = new HashSet<>(voucherIds.size());
        SqlBuilder sql = new SqlBuilder();
        // The inner join keeps only business vouchers with at least one entry row. distinct
        // collapses the one row per entry that a voucher with several entries would otherwise
        // yield.
        sql.append("select distinct bizHdr.fglvoucherid voucherid from t_ai_bizvoucher bizHdr ")
                .append("inner join t_ai_bizvoucherentry tab on tab.fid = bizHdr.fid where ")
                .appendIn(" bizHdr.fglvoucherid ", voucherIds.toArray());
        try (DataSet dataSet = DB.queryDataSet(DapVoucherDao.class.getName(), DBRoute.of("fi"), sql)) {
            for (Row row : dataSet) {
                hasBizVchEntrySet.add(row.getLong("voucherid"));
            }
        }
        return hasBizVchEntrySet;
    }

    /**
     * 查询FAH生成的凭证
     *
     * @param voucherIds 凭证id
     * @return 凭证id
     */
    public static Set<Long> queryFahGeneratedVoucher(List<Long> voucherIds) {
        // Sized to the input list because the result can hold at most one id per requested
        // voucher.
        Set<Long> fahGeneratedIdSet = new HashSet<>(voucherIds.size());
        SqlBuilder sql = new SqlBuilder();
        sql.append("select fgl_header_id voucherid from t_fah_evt_tracker where ")
                .appendIn("fgl_header_id ", voucherIds.toArray());
        try (DataSet dataSet = BatchProcessUtil
                .batchQueryDataSet(voucherIds, voucherIdList -> DB.queryDataSet(DapVoucherDao.class.getName(),
                        DBRoute.of("fi"), sql))) {
            for (Row row : dataSet) {
                fahGeneratedIdSet.add(row.getLong("voucherid"));
            }
        }
        return fahGeneratedIdSet;
    }

    /**
     * 查询系统参数的值是否为TRUE
     *
     * @param keyName 参数名称
     * @return true/false
     */
    public static boolean querySysParams(String keyName) {
        SqlBuilder sql = new SqlBuilder();
        sql.append("select fvalue from t_ai_sysparam where fkey = ? ", new Object[]{keyName});
        // Stays null when no row matches keyName, which makes the method return false.
        String fvalue = null;
        try (DataSet dataSet = DB.queryDataSet(DapVoucherDao.class.getName(), DBRoute.of("fi"), sql)) {
            for (Row row : dataSet) {
                // If several rows share the key, the last one read wins.
                fvalue = row.getString("fvalue");
            }
        }
        // The comparison ignores case, so "true" or "True" also count, and a null value safely
        // yields false.
        return "TRUE".equalsIgnoreCase(fvalue);
    }

    /**
     * 如果参数为TRUE则不过滤fah生成的凭证，返回false的场景会查询fah生成的凭证
     *
     * @param keyName    参数名称
     * @param voucherIds 凭证id
     * @return 凭证id
     */
    public static Set<Long> queryFahVoucherWithParam(String keyName, List<Long> voucherIds) {
        // A TRUE parameter returns an immutable empty set, so callers exclude nothing and the
        // tracker is never queried.
        if (querySysParams(keyName)) {
            return Collections.emptySet();
        } else {
            return queryFahGeneratedVoucher(voucherIds);
        }
    }
}
