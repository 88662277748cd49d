/*
 * Checks JSONUtil's dotted-path lookups into one fixed reply and its reflective filling of beans.
 * parseObj converts the value at a path to the asked class and parseArray returns a list. A
 * missing segment or a JSON null gives null, and a missing array gives an empty list. The bean
 * cases show keys matched to setters, unknown keys skipped, nested objects and lists of beans
 * built recursively, and string values turned into numbers.
 */
package com.dorsara.platform.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorsara.system.model.PhoneCommArea;
import com.dorsara.system.model.PhoneCommPartStructure;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class JSONUtilTest {
	private final JSONUtil util = new JSONUtil();
	/**
	 * REPLY mixes a string total, a number beyond int range, nested objects, arrays and an
	 * explicit null, so each conversion path is reached.
	 */
	private static final String REPLY = "{\"total\":\"12\",\"actionErrors\":[\"e1\",\"e2\"],\"fieldErrors\":{\"a\":[\"x\"]},"
			+ "\"data\":{\"status\":1,\"attachId\":12345678901,\"registerInfo\":{\"actionMessage\":\"ok\"},\"obj\":null}}";

	@Test
	public void dottedPathsReachValuesOfTheAskedType() throws Exception {
		assertEquals("ok", util.parseObj(String.class, REPLY, "data.registerInfo.actionMessage"));
		// "12" is a JSON string here, so this shows a string converted to Integer.
		assertEquals(12, util.parseObj(Integer.class, REPLY, "total"));
		assertEquals(1, util.parseObj(int.class, REPLY, "data.status"));
		// 12345678901 exceeds Integer.MAX_VALUE (2147483647), so it can only be read back as a
		// long.
		assertEquals(12345678901L, util.parseObj(Long.class, REPLY, "data.attachId"));
		assertEquals(Arrays.asList("e1", "e2"), util.parseArray(String.class, REPLY, "actionErrors"));
		// an object asked for as String is its JSON text, which HttpJSONClient parses again
		String fe = (String) util.parseObj(String.class, REPLY, "fieldErrors");
		assertEquals("x", new JSONObject(fe).getJSONArray("a").getString(0));
	}

	@Test
	public void missingOrNullPathGivesNullOrEmptyList() throws Exception {
		assertNull(util.parseObj(String.class, REPLY, "data.none.here"));
		assertNull(util.parseObj(PhoneCommArea.class, REPLY, "data.obj"));
		assertTrue(util.parseArray(String.class, REPLY, "actionMessages").isEmpty());
	}

	@Test
	public void beansAreFilledThroughSettersWithNestedBeansAndLists() throws Exception {
		String areas = "[{\"areaId\":37,\"areaName\":\"山东\",\"isLeaf\":true,\"levelId\":\"2\",\"nope\":1,"
				+ "\"attributes\":{\"areaId\":5,\"precinct\":1}},{\"areaId\":38,\"leaf\":false}]";
		// A null path parses the whole text as the array.
		List<PhoneCommArea> list = util.parseArray(PhoneCommArea.class, areas, null);
		assertEquals(2, list.size());
		PhoneCommArea a = list.get(0);
		assertEquals(37, a.getAreaId());
		assertEquals("山东", a.getAreaName());
		// levelId is the string "2" in the input but comes out as the int 2, and the unknown key
		// nope is ignored without failing.
		assertEquals(2, a.getLevelId());
		// The first element sets the leaf flag through its isLeaf key.
		assertTrue(a.isLeaf());
		assertEquals(5, a.getAttributes().getAreaId());
		assertTrue(a.getAttributes().isPrecinct());
		assertFalse(list.get(1).isLeaf());

		String part = "{\"data\":{\"obj\":{\"structureId\":9,\"commAttachmentDetails\":[{\"attachmentDetailId\":71,"
				+ "\"fileName\":\"a.jpg\",\"pathName\":\"trade/\"}]}}}";
		PhoneCommPartStructure p = (PhoneCommPartStructure) util.parseObj(PhoneCommPartStructure.class, part, "data.obj");
		assertEquals(9, p.getStructureId());
		assertEquals(71, p.getCommAttachmentDetails().get(0).getAttachmentDetailId());
		assertEquals("trade/", p.getCommAttachmentDetails().get(0).getPathName());
	}
}
