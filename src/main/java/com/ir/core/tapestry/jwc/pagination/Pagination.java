/*
 * Works out the window of at most nine page numbers shown around the current page, and holds the
 * current page, total pages and click listener that the template uses.
 */
package com.ir.core.tapestry.jwc.pagination;

import java.util.ArrayList;
import java.util.List;

import org.apache.tapestry.BaseComponent;
import org.apache.tapestry.IActionListener;

public abstract class Pagination extends BaseComponent
{
		//设置当前页码
		public abstract void setCurrentPageNo(int currentPageNo);
		
		//获取当前页码
		public abstract int getCurrentPageNo();

		//获取点击方法
		public abstract IActionListener getPaginationListener();
		
		//获取总页数
		public abstract int getTotalPageNo();
		
		@SuppressWarnings("unchecked")
		public List<Integer> getPageNoList()
		{
				// While the request is rewinding, it returns null and builds no list.
				if (getPage().getRequestCycle().isRewinding()) {
					return null;
				}

				final List<Integer> numList = new ArrayList<Integer>();
				int topNo = 9;
				int startNum = 1;
				// With 20 pages, current page 10 gives 6..14, current page 18 gives 12..20 and
				// current page 3 gives 1..9. With 7 pages, all of 1..7 show, and with 0 pages the
				// list is empty.
				if (getTotalPageNo() < 10) {
					topNo = getTotalPageNo();
				} else if (getCurrentPageNo() > 4) {
					startNum = getCurrentPageNo() - 4;
					if (getTotalPageNo() - getCurrentPageNo() > 4) {
						topNo = getCurrentPageNo() + 4;
					} else {
						topNo = getTotalPageNo();
						if(topNo > 9)
						{
							startNum = topNo - 8;
						}
						else
						{
							startNum = 1;
						}
					}
				}
				for (int i = startNum; i <= topNo; i++) {
					numList.add(i);
				}
				return numList;
		}

}
