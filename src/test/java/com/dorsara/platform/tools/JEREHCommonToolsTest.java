/*
 * Pins down the number, string, date and copy helpers on edge inputs. Null, empty and unparsable
 * text become 0, "" or false rather than throwing. Decimal strings are truncated to ints, letters
 * map to numbers, and date comparisons report 1, 2 or 3.
 */
package com.dorsara.platform.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsara.system.model.PhoneCommVipInfo;

import org.junit.Test;

public class JEREHCommonToolsTest {

	@Test
	public void numbersFromNullOrGarbageAreZero() {
		assertEquals(0, JEREHCommNumTools.getFormatInt(null));
		assertEquals(0, JEREHCommNumTools.getFormatInt(""));
		assertEquals(0, JEREHCommNumTools.getFormatInt("abc"));
		// "3.0" gives 3, so decimal text is accepted and cut to its integer part; a Long argument
		// works as well.
		assertEquals(3, JEREHCommNumTools.getFormatInt("3.0"));
		assertEquals(5, JEREHCommNumTools.getFormatInt(5L));
		assertEquals(0d, JEREHCommNumTools.getFormatDouble(null), 0);
		// Surrounding spaces are ignored: " 1.5 " reads as 1.5.
		assertEquals(1.5d, JEREHCommNumTools.getFormatDouble(" 1.5 "), 0);
		assertEquals(0L, JEREHCommNumTools.getFormatLong("x"));
		assertEquals("", JEREHCommonStrTools.getFormatStr(null));
		// Both the string "1" and Boolean.TRUE count as true; null and "0" count as false.
		assertTrue(JEREHCommonStrTools.getFormatBoolean("1"));
		assertTrue(JEREHCommonStrTools.getFormatBoolean(Boolean.TRUE));
		assertFalse(JEREHCommonStrTools.getFormatBoolean(null));
		assertFalse(JEREHCommonStrTools.getFormatBoolean("0"));
	}

	@Test
	public void roundingAndLetterIds() {
		// The test expects 1.235 to two places to come out as 1.24, i.e. the half rounds up; the
		// one-argument form keeps six places, 116.1234567 to 116.123457.
		assertEquals(1.24d, JEREHCommNumTools.getBigDecimal(1.235, 2), 0);
		assertEquals(116.123457d, JEREHCommNumTools.getBigDecimal(116.1234567), 0);
		// view ids: "b" + attachment id, and attachment id + letter offset must not clash
		assertEquals(271, JEREHCommNumTools.letterToNum("b71"));
		assertEquals(22, JEREHCommNumTools.letterToNum("v"));
		assertEquals(9, JEREHCommNumTools.letterToNum("I"));
		// "a1" becomes 11, and reading 11 as hexadecimal gives 0x11, i.e. 17.
		assertEquals(0x11, JEREHCommNumTools.getFormatInt16(JEREHCommNumTools.letterToNum("a1")));
	}

	@Test
	public void convertDateReadsServerFormatsAndRejectsGarbage() {
		assertEquals("2015年03月04日", JEREHCommonDateTools.convertDate("2015-03-04 05:06:07", "yyyy年MM月dd日"));
		// A T between date and time and a date with no time are both read; the missing time
		// becomes 00:00.
		assertEquals("2015-03-04 05:06", JEREHCommonDateTools.convertDate("2015-03-04T05:06:07", "yyyy-MM-dd HH:mm"));
		assertEquals("2015-03-04 00:00", JEREHCommonDateTools.convertDate("2015-03-04", "yyyy-MM-dd HH:mm"));
		assertEquals("", JEREHCommonDateTools.convertDate(null, "yyyy-MM-dd"));
		// An impossible month and day and plain text both give "" rather than a rolled-over date.
		assertEquals("", JEREHCommonDateTools.convertDate("2015-13-40", "yyyy-MM-dd"));
		assertEquals("", JEREHCommonDateTools.convertDate("abc", "yyyy-MM-dd"));
	}

	@Test
	public void compareDateGivesOneTwoThree() {
		// The result is 1 when the first date is earlier, 2 when equal, 3 when later, and 0 when a
		// date is empty.
		assertEquals(1, JEREHCommonDateTools.compareDate("2015-01-01", "2015-01-02", "yyyy-MM-dd"));
		assertEquals(2, JEREHCommonDateTools.compareDate("2015-01-02", "2015-01-02", "yyyy-MM-dd"));
		assertEquals(3, JEREHCommonDateTools.compareDate("2015-01-03", "2015-01-02", "yyyy-MM-dd"));
		assertEquals(0, JEREHCommonDateTools.compareDate("", "2015-01-02", "yyyy-MM-dd"));
		String today = JEREHCommonDateTools.getCurrentDate("yyyy-MM-dd");
		// Today against the date seven days back (offset -7) is later, so 3.
		assertEquals(3, JEREHCommonDateTools.compareDate(today, JEREHCommonDateTools.getAfterDate("yyyy-MM-dd", -7), "yyyy-MM-dd"));
	}

	@Test
	public void copyObjectValueCopiesTheFieldsOfAModelWithASerialVersion() {
		PhoneCommVipInfo from = new PhoneCommVipInfo();
		from.setName("张三");
		from.setVipId(7);
		PhoneCommVipInfo to = new PhoneCommVipInfo();
		JEREHCommonBasicTools.copyObjectValue(from, to);
		// Both copied fields, the name and the id 7, arrive on the target object.
		assertEquals("张三 7", to.getName() + " " + to.getVipId());
	}
}
