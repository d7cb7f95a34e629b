/*
 * Tests DapVoucherDao against an in-memory H2 database and an in-memory entity store, both filled
 * once per class. setUp points the property db.fi at H2, seeds four tables and stores three
 * change-field rules. Each test then calls one static DAO method and checks the returned set,
 * array or flag against that fixture.
 */
package kd.fi.bd.business.dao;

import static java.util.Arrays.asList;
import static java.util.Collections.singleton;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.DriverManager;
import java.util.stream.LongStream;

import org.junit.BeforeClass;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class DapVoucherDaoTest {

    private static final DynamicObject RULE = rule(100L, "1");

    @BeforeClass
    public static void setUp() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, and H2 runs
        // the INIT script on every connection, so schema.sql must tolerate repeated runs.
        System.setProperty("db.fi", "jdbc:h2:mem:fi;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
        // Both entry rows point at biz voucher 1 (voucher 10), while voucher 20 has none.
        DriverManager.getConnection(System.getProperty("db.fi")).createStatement().execute(
                "insert into t_ai_bizvoucher values (1, 10), (2, 20); insert into t_ai_bizvoucherentry values (1), (1);"
                        + "insert into t_fah_evt_tracker values (1500), (5000);"
                        + "insert into t_ai_sysparam values ('on', 'true'), ('off', 'FALSE')");
        // Only RULE matches both org 100 and enable "1".
        BusinessDataServiceHelper.STORE.put("ai_vchchangefield", asList(RULE, rule(100L, "0"), rule(200L, "1")));
    }

    private static DynamicObject rule(Long org, String enable) {
        DynamicObject rule = new DynamicObject();
        rule.put("org", org);
        rule.put("enable", enable);
        return rule;
    }

    @Test
    public void loadsOnlyTheOrgsEnabledRules() {
        // The stub filter compares with Objects.equals, so org must be a Long and enable the
        // String "1".
        assertArrayEquals(new DynamicObject[]{RULE}, DapVoucherDao.getVoucherChangeFieldRule(100L));
    }

    @Test
    public void findsVouchersWithBizVoucherEntriesOnce() {
        // Voucher 20 has no entries and 99 no biz voucher, and the two entries of 10 must yield it
        // once.
        assertEquals(singleton(10L), DapVoucherDao.queryBizVoucherEntry(asList(10L, 20L, 99L)));
    }

    @Test
    public void findsTrackedVouchersOverSeveralBatches() {
        // With batches of 1000, ids 1–2500 split into 1–1000, 1001–2000 and 2001–2500. Tracker
        // 1500 falls in the second batch and 5000 in none.
        assertEquals(singleton(1500L),
                DapVoucherDao.queryFahGeneratedVoucher(LongStream.rangeClosed(1, 2500).boxed().collect(toList())));
    }

    @Test
    public void readsSysParamAsTrueIgnoringCase() {
        assertTrue(DapVoucherDao.querySysParams("on"));
        // The stored value 'FALSE' must read as false, as must a parameter with no row.
        assertFalse(DapVoucherDao.querySysParams("off"));
        assertFalse(DapVoucherDao.querySysParams("missing"));
    }

    @Test
    public void skipsTrackerOnlyWhenParamIsTrue() {
        // When the parameter is true, the result is expected empty even though 1500 is tracked.
        assertTrue(DapVoucherDao.queryFahVoucherWithParam("on", asList(1500L)).isEmpty());
        assertEquals(singleton(1500L), DapVoucherDao.queryFahVoucherWithParam("off", asList(1500L, 20L)));
    }
}
