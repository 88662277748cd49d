/*
 * Serializable bean used in two ways: as a question with its title, type name and options, where
 * each option is again this type carrying optionId and optionTitle, or as a single answer that
 * pairs itemId with optionId together with roleType and roleTypeId.
 */
package com.example.jereh.model;

import java.io.Serializable;
import java.util.List;

/**
 * Questionnaire question with its options (list), or one answer sent back.
 */
public class PhoneQuestionTitleEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private int itemId;
	private String questionTitle;
	private String questionTypeName;
	private int optionId;
	private String optionTitle;
	/**
	 * Options are stored as instances of this same class.
	 */
	private List<PhoneQuestionTitleEntity> list;
	/**
	 * roleType and roleTypeId are plain ints, so an answer built without them holds 0 for both.
	 */
	private int roleType;
	private int roleTypeId;

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getQuestionTitle() {
		return questionTitle;
	}

	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}

	public String getQuestionTypeName() {
		return questionTypeName;
	}

	public void setQuestionTypeName(String questionTypeName) {
		this.questionTypeName = questionTypeName;
	}

	public int getOptionId() {
		return optionId;
	}

	public void setOptionId(int optionId) {
		this.optionId = optionId;
	}

	public String getOptionTitle() {
		return optionTitle;
	}

	public void setOptionTitle(String optionTitle) {
		this.optionTitle = optionTitle;
	}

	public List<PhoneQuestionTitleEntity> getList() {
		return list;
	}

	public void setList(List<PhoneQuestionTitleEntity> list) {
		this.list = list;
	}

	public int getRoleType() {
		return roleType;
	}

	public void setRoleType(int roleType) {
		this.roleType = roleType;
	}

	public int getRoleTypeId() {
		return roleTypeId;
	}

	public void setRoleTypeId(int roleTypeId) {
		this.roleTypeId = roleTypeId;
	}
}
