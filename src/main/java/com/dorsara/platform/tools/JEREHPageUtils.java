/*
 * Holds paging state for a list: the page size (10 by default), the current page, the total item
 * count and the loaded items, plus flags for load errors and for whether data came back. The page
 * total is recomputed on every read. The next-page flag is recomputed whenever that total is
 * positive.
 */
package com.dorsara.platform.tools;

import java.io.Serializable;
import java.util.List;

public class JEREHPageUtils implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private int pageSize;//每页显示的条数
	private int pageIndex = 0;//当前页数
	private int pageTotal = 0;//页数总数
	private int totalCount = 0;//总条数
	private boolean haveNext = false;//是否存在下一页
	private boolean haveUp = false;//是否存在上一页
	private List<?> item;//数据结果集
	private boolean loadError;//加载数据时有没有错误
	private boolean haveResultData;//有没有结果数据
	
	public JEREHPageUtils(){
		pageSize = 10;
	}
	
	public int getPageIndex() {
		// An unset index of 0 is reported as page 1.
		return pageIndex==0?1:pageIndex;
	}
	
	public String getPageInfo(String title){
		return "当前第"+getPageIndex()+"页,共"+getPageTotal()+"页,总计"+getTotalCount()+(title.equalsIgnoreCase("")?"条数据":title);
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageTotal() {
		// Takes the ceiling of totalCount / pageSize, so 25 items at 10 per page give 3 pages. It
		// overwrites any value from setPageTotal, and a pageSize of 0 throws ArithmeticException.
		if (totalCount % pageSize == 0) {
			pageTotal = (totalCount / pageSize);
		} else {
			pageTotal = (totalCount / pageSize) + 1;
		}
		return pageTotal;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public boolean isHaveNext() {
		if(getPageTotal()>0){
			haveNext = getPageIndex()<getPageTotal();
		}
		return haveNext;
	}

	public void setHaveNext(boolean haveNext) {
		this.haveNext = haveNext;
	}

	public List<?> getItem() {
		return item;
	}

	public void setItem(List<?> item) {
		this.item = item;
	}

	public boolean isHaveUp() {
		if(getPageTotal()>0){
			// Reads the raw pageIndex and only ever sets the flag to true, so clearing it needs
			// setHaveUp(false).
			if(pageIndex>1){
				haveUp = true;
			}
		}
		return haveUp;
	}

	public void setHaveUp(boolean haveUp) {
		this.haveUp = haveUp;
	}
	
	public int getLastCount(){
		// Counts the items left after the current page, so 25 items on page 2 at size 10 give 5.
		// On page 3 the result goes negative, at -5.
		return getTotalCount()-getPageIndex()*getPageSize();
	}

	public boolean isLoadError() {
		return loadError;
	}

	public void setLoadError(boolean loadError) {
		this.loadError = loadError;
	}

	public boolean isHaveResultData() {
		return haveResultData;
	}

	public void setHaveResultData(boolean haveResultData) {
		this.haveResultData = haveResultData;
	}
	
}
