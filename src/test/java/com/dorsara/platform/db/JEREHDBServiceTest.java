/*
 * Robolectric tests of JEREHDBService on the database that JEREHDBCopyTools.initDB copies before
 * each test. They cover saveOrUpdate replacing a row with the same key, reads through raw SQL with
 * list, singleLoadBySQL and count, both delete forms, and ordering by last login time. They also
 * cover BaseDataControlService's code cache, which drops a row cached 30 days ago and keeps one
 * cached today.
 */
package com.dorsara.platform.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorsara.platform.entity.PhoneLocalFile;
import com.dorsara.platform.tools.JEREHCommonDateTools;
import com.dorsara.platform.tools.JEREHDBCopyTools;
import com.dorsara.system.common.datacontrol.BaseDataControlService;
import com.dorsara.system.model.CommGuideViewInfo;
import com.dorsara.system.model.LocalFileInfo;
import com.dorsara.system.model.PhoneCommBaseCodeDetail;
import com.dorsara.system.model.PhoneCommVipInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JEREHDBServiceTest {
	private Context ctx;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		// as GuideViewActivity does on start: copy the shipped database
		new JEREHDBCopyTools(ctx).initDB();
	}

	@Test
	public void shippedDatabaseIsCopiedOnceAndKeepsRows() {
		// The guide table starts empty in the copied database.
		assertEquals(0, JEREHDBService.count(ctx, CommGuideViewInfo.class));
		CommGuideViewInfo g = new CommGuideViewInfo();
		g.setId("1");
		g.setViewed(true);
		JEREHDBService.saveOrUpdate(ctx, g);
		// Saving the same id twice still leaves one row.
		JEREHDBService.saveOrUpdate(ctx, g);
		// A second initDB must not replace the database: the row saved before it is still counted.
		new JEREHDBCopyTools(ctx).initDB();
		assertEquals(1, JEREHDBService.count(ctx, CommGuideViewInfo.class));
	}

	@Test
	public void saveListUpdateDeleteRoundTrip() {
		for (int id = 1; id <= 2; id++) {
			PhoneLocalFile f = new PhoneLocalFile();
			f.setFileId(id);
			f.setBizId(70 + id);
			f.setBizType("NOTICE");
			f.setFilePath("/sd/a" + id + ".jpg");
			f.setIsFile(true);
			JEREHDBService.saveOrUpdate(ctx, f);
		}
		List<PhoneLocalFile> top = JEREHDBService.list(ctx, PhoneLocalFile.class,
				"select * from Phone_Local_File order by file_id desc LIMIT 1");
		assertEquals(2, top.get(0).getFileId());
		assertEquals(72, top.get(0).getBizId());
		assertEquals("/sd/a2.jpg", top.get(0).getFilePath());

		PhoneLocalFile f = top.get(0);
		f.setState(3);
		// Saving a loaded row with its key updates it; the count below stays 2.
		JEREHDBService.saveOrUpdate(ctx, f);
		PhoneLocalFile again = JEREHDBService.singleLoadBySQL(ctx, PhoneLocalFile.class,
				"select * from Phone_Local_File where biz_type = 'NOTICE' and biz_id = 72");
		assertEquals(3, again.getState());
		assertEquals(2, JEREHDBService.count(ctx, "select * from Phone_Local_File"));

		// The raw-SQL delete form.
		JEREHDBService.delete(ctx, "delete from Phone_Local_File where biz_id=72");
		assertNull(JEREHDBService.singleLoadBySQL(ctx, PhoneLocalFile.class,
				"select * from Phone_Local_File where biz_id=72"));

		LocalFileInfo info = new LocalFileInfo();
		info.setId("d1");
		info.setFinished(false);
		JEREHDBService.saveOrUpdate(ctx, info);
		// is_finished!=1 matches the row saved with finished false.
		assertEquals(1, JEREHDBService.list(ctx, LocalFileInfo.class, "SELECT * FROM Local_File_Info WHERE is_finished!=1").size());
		// The delete form that takes a class, a column name and a value.
		JEREHDBService.delete(ctx, LocalFileInfo.class, "id", "d1");
		assertEquals(0, JEREHDBService.count(ctx, LocalFileInfo.class));
	}

	@Test
	public void lastSavedUserComesFirst() throws Exception {
		for (int id : new int[] { 1, 2, 1 }) {
			PhoneCommVipInfo u = new PhoneCommVipInfo();
			u.setVipId(id);
			u.setVipAccount("u" + id);
			JEREHDBService.saveOrUpdate(ctx, u);
			// The 5 ms pause keeps the saves' times apart, so the expected order follows the order
			// of saves.
			Thread.sleep(5);
		}
		List<PhoneCommVipInfo> users = JEREHDBService.list(ctx, PhoneCommVipInfo.class,
				"SELECT * FROM Phone_Comm_Vip_Info order by last_login_time desc limit 5");
		// Two rows, not three: the second save of id 1 updated its row.
		assertEquals(2, users.size());
		// User 1 was saved last, so it comes first.
		assertEquals("u1", users.get(0).getVipAccount());
	}

	@Test
	public void codeCacheKeepsOnlyFreshRows() {
		String[][] rows = { { "3", JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd") },
				{ "4", JEREHCommonDateTools.getAfterDate("yyyy-MM-dd", -30) } };
		for (String[] r : rows) {
			PhoneCommBaseCodeDetail d = new PhoneCommBaseCodeDetail();
			d.setId("CD200005_" + r[0]);
			d.setTypeNo("CD200005");
			d.setValue(Integer.valueOf(r[0]));
			d.setText("t" + r[0]);
			d.setIsUse(true);
			d.setCacheDate(r[1]);
			JEREHDBService.saveOrUpdate(ctx, d);
		}
		List<PhoneCommBaseCodeDetail> fresh = BaseDataControlService.getBaseDataListCache(ctx, "CD200005");
		assertEquals(1, fresh.size());
		assertEquals("3", fresh.get(0).getValue());
		assertEquals("t3", fresh.get(0).getText());
		assertTrue(fresh.get(0).getIsUse());
		// isDefault was never set and reads back as false.
		assertFalse(fresh.get(0).getIsDefault());
	}
}
