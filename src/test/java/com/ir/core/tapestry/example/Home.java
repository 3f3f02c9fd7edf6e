/*
 * Supplies the example page's components with their data and listeners: chart data, a menu tree,
 * pictures, page numbers for the pagination links, and answers to the name-check and city-list
 * requests. Those two requests read their input from the cycle's listener parameters and replace
 * them with the reply. register and upload turn the submitted form values into the page message
 * and the uploaded file list.
 */
package com.ir.core.tapestry.example;

import com.ir.core.tapestry.IrBasePage;
import com.ir.core.tapestry.jwc.goldmenu.GoldMenuModel;
import com.ir.core.tapestry.jwc.moveImg.MoveImgModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.annotations.InjectObject;
import org.apache.tapestry.multipart.MultipartDecoder;
import org.apache.tapestry.request.IUploadFile;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/** The example's page: it uses every component of com.ir's library and hands them what they need. */
public abstract class Home extends IrBasePage implements IExternalPage {

	/** User names already taken: the ValidateTextField check. */
	static final List<String> TAKEN = Arrays.asList("admin", "张三");

	public abstract String getMessage();
	public abstract void setMessage(String message);
	public abstract int getCurrentPage();
	public abstract void setCurrentPage(int currentPage);
	public abstract String getUserName();
	public abstract boolean isNameTaken();
	public abstract Integer getHour();
	public abstract Integer getMinute();
	public abstract Integer getSecond();
	public abstract String getFileNames();
	public abstract List<String> getUploaded();
	public abstract void setUploaded(List<String> uploaded);

	@InjectObject("infrastructure:multipartDecoder")
	public abstract MultipartDecoder getDecoder();

	/** The chart method of the JFreeChart component: visits of each quarter of the year. */
	public JFreeChart createChart(String year) {
		return visits(year);
	}

	public static JFreeChart visits(String year) {
		DefaultCategoryDataset data = new DefaultCategoryDataset();
		// The year must be numeric or parseInt throws. For example, 2024 % 7 = 1 gives Q1 35, Q2
		// 60, Q3 85 and Q4 110.
		int seed = Integer.parseInt(year) % 7;
		for (int quarter = 1; quarter <= 4; quarter++)
			data.addValue(seed * 10 + quarter * 25, "visits", "Q" + quarter);
		// The three false flags turn off the legend, tooltips and URLs.
		return ChartFactory.createBarChart("Visits " + year, "Quarter", "Visits", data,
				PlotOrientation.VERTICAL, false, false, false);
	}

	/** The menu: 首页, 组件 (with 图表 under it) and 关于. */
	public List<GoldMenuModel> getMenu() {
		// The tree is linked by parentId: home has none, parts and about hang under home, and
		// chart hangs under parts. The returned list puts each parent before its children.
		GoldMenuModel home = item("home", null, "首页", "app");
		home.setRootFirst(true);
		GoldMenuModel parts = item("parts", "home", "组件", "");
		parts.setHaveSub(true);
		GoldMenuModel chart = item("chartItem", "parts", "图表", "#chart");
		chart.setEnd(true);
		GoldMenuModel about = item("about", "home", "关于", "#links");
		about.setEnd(true);
		return Arrays.asList(home, parts, chart, about);
	}

	private static GoldMenuModel item(String id, String parentId, String name, String url) {
		GoldMenuModel model = new GoldMenuModel();
		model.setId(id);
		model.setParentId(parentId);
		model.setRawName(name);
		model.setUrl(url);
		model.setWidth(80);
		return model;
	}

	public List<MoveImgModel> getPictures() {
		List<MoveImgModel> pictures = new ArrayList<MoveImgModel>();
		for (int i = 1; i <= 3; i++) {
			MoveImgModel picture = new MoveImgModel();
			picture.setImgSrc("img/" + i + ".png");
			pictures.add(picture);
		}
		return pictures;
	}

	/** Pagination's listener, also the listener of the DirectLink lastPage. */
	public void turnPage(int pageNo) {
		setCurrentPage(pageNo);
	}

	/** The external link (getExternalLinkUrl) opens this page at a page number. */
	public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
		// Expects at least one parameter, and it must be an Integer. getExternalParameters
		// supplies 3, so the external link opens page 3.
		setCurrentPage(((Integer) parameters[0]).intValue());
	}

	public Object[] getExternalParameters() {
		return new Object[] { Integer.valueOf(3) };
	}

	public Object[] getLastPageParameters() {
		// Page number 20, the parameter list for the lastPage link.
		return new Object[] { Integer.valueOf(20) };
	}

	/** ValidateTextField's listener: is the user name free? */
	public void checkName(IRequestCycle cycle) {
		String name = (String) cycle.getListenerParameters()[0];
		// The reply replaces the request's parameters with one Boolean, true when the name is
		// free. A null name is not in TAKEN, so it counts as free.
		cycle.setListenerParameters(new Object[] { Boolean.valueOf(!TAKEN.contains(name)) });
	}

	/** CitySelect's listener: the cities (texts, values) of a province. */
	public void listCities(IRequestCycle cycle) {
		String province = (String) cycle.getListenerParameters()[0];
		List<String> texts = new ArrayList<String>();
		List<String> values = new ArrayList<String>();
		if ("贵州".equals(province)) {
			texts.addAll(Arrays.asList("贵阳", "遵义", "赤水"));
			values.addAll(Arrays.asList("520100", "520300", "520381"));
		} else if ("云南".equals(province)) {
			texts.addAll(Arrays.asList("昆明", "大理"));
			values.addAll(Arrays.asList("530100", "532901"));
		}
		// texts and values are parallel lists, where item i of one matches item i of the other. An
		// unknown or null province gets two empty lists.
		cycle.setListenerParameters(new Object[] { texts, values });
	}

	public void register() {
		// Either branch replaces the message, and a null hour, minute or second is printed as
		// "null" by string concatenation.
		if (isNameTaken())
			setMessage("用户名已被使用");
		else
			setMessage("已注册：" + getUserName() + "，到达时间 " + getHour() + ":" + getMinute() + ":" + getSecond());
	}

	/** MultiFileUpload's form: the files sent, each read through the multipart decoder. */
	public void upload() {
		List<String> uploaded = new ArrayList<String>();
		// getFileNames must not be null. An empty string still yields one name, "", to look up.
		for (String name : getFileNames().split(",")) {
			IUploadFile file = getDecoder().getFileUpload(name);
			// Files missing from the request, or of size zero, are left out.
			if (file != null && file.getSize() > 0)
				uploaded.add(file.getFileName() + "（" + file.getSize() + " 字节）");
		}
		// Set even when empty, so a previous upload's list is replaced. The message changes only
		// when nothing was uploaded.
		setUploaded(uploaded);
		if (uploaded.isEmpty())
			setMessage("请选择要上传的文件");
	}
}
