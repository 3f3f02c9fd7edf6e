/*
 * Holds the settings for one menu item and, for an item that opens a level, the settings of that
 * level; GoldMenu reads it field by field to build script calls. Three flags place the item in the
 * tree: rootFirst, haveSub and end. The int fields take the public constant codes declared beside
 * them. Every field except id, parentId, rawName and the two raw image URLs starts with a default,
 * so a caller needs to set only what differs. The class holds plain state and its setters do no
 * checks.
 */
package com.ir.core.tapestry.jwc.goldmenu;

public class GoldMenuModel {
	
	/**
	 * When true, GoldMenu emits a level-start call right after this item, built from this model's
	 * level fields.
	 */
	private boolean haveSub;
	/**
	 * When true, GoldMenu emits a level-close call after this item; an item that also has haveSub
	 * set therefore opens a level and closes it at once.
	 */
	private boolean end;
	/**
	 * When true, GoldMenu opens a level before this item and writes the item without its parentId.
	 */
	private boolean rootFirst;
	
	public final static int type_vertically = 0;
	public final static int type_horizontal = 1;
	private int type = type_horizontal;
	
	/**
	 * GoldMenu switches on rawType against these codes and writes the matching digit as the first
	 * array value. Text and HTML items use rawName, and image items use the two rawImgUrl fields.
	 */
	public final static int raw_type_str = 0;
	public final static int raw_type_html = 1;
	public final static int raw_type_img = 2;
	private int rawType = raw_type_str;
	
	/**
	 * lowerLeverPlace is written as the second value of the level-start array, right after a fixed
	 * 1.
	 */
	public final static int lower_lever_place_init = 0;
	public final static int lower_lever_place_left = 1;
	public final static int lower_lever_place_right = 2;
	public final static int lower_lever_place_up = 3;
	public final static int lower_lever_place_below = 4;
	private int lowerLeverPlace = lower_lever_place_right;

	/**
	 * shadowType is written into the level-start array right after a fixed 80.
	 */
	public final static int shadow_type_none = 0;
	public final static int shadow_type_simple = 1;
	public final static int shadow_type_complex = 2;
	private int shadowType = shadow_type_simple;
	
	/**
	 * These codes are shared by three fields. borderType and shadowBorderType go into the item
	 * call, and levelBorderType goes into the level-start call.
	 */
	public final static int border_type_none = 0;
	public final static int border_type_default = 1;
	public final static int border_type_double = 2;
	public final static int border_type_dolt = 3;
	public final static int border_type_dashed = 4;
	private int borderType = border_type_none;
	private int shadowBorderType = border_type_none;
	private int levelBorderType = border_type_default;
	
	/**
	 * align and valign are written into the item call as raw ints, in that order.
	 */
	public final static int align_left = 0;
	public final static int align_center = 1;
	public final static int align_right = 2;
	private int align = align_center;
	
	public final static int valign_top = 0;
	public final static int valign_center = 1;
	public final static int valign_button = 2;
	private int valign = valign_center;
	
	
	/**
	 * id and parentId start as null. A non-root item's parentId is written as given, and GoldMenu
	 * does not look up whether it names an earlier item.
	 */
	private String id;
	private String parentId;
	/**
	 * These offsets follow lowerLeverPlace in the level-start array.
	 */
	private int lowerLeverPosX = -5;
	private int lowerLeverPosY = -8;
	/**
	 * Both colours are single-quoted in the level-start call; levelBorderToPeriphery is written
	 * just before the outer colour.
	 */
	private String levelBolderColor = "#CC9933";
	private String levelBolderOuterColor = "#CC9933";
	private int levelBorderToPeriphery = 1;
	/**
	 * These five values, down to levelTransparence, follow the position values in the level-start
	 * array in the order levelBorder, levelBorderFill, distanceLeft, distanceRight,
	 * levelTransparence; the defaults give 0,0,8,5,70.
	 */
	private int levelBorder = 0;
	private int levelBorderFill = 0;
	private int distanceLeft = 8;
	private int distanceRight = 5;
	
	/**
	 * shadowColor is single-quoted in the level-start array, after shadowType and a fixed 4.
	 */
	private String shadowColor = "#FFCA61";
	private int levelTransparence = 70;
	/**
	 * There is no default, so a text or HTML item whose rawName is never set is written with the
	 * text null.
	 */
	private String rawName;
	/**
	 * These -1 defaults are written for every raw type, not only for image items.
	 */
	private int rawImgWidth = -1;
	private int rawImgHeight = -1;
	private int rawImgBorder = 0;
	/**
	 * These URLs are read only for raw_type_img items and start as null.
	 */
	private String rawImgUrlMouseAway;
	private String rawImgUrlMouseOver;
	/**
	 * These link fields default to empty strings, which are written as "" in the item call.
	 */
	private String url = "";
	private String urlTarget = "";
	private String urlTitle = "";
	private String urlState = "";
	/**
	 * The left icon is empty by default: no URLs and zero size and border.
	 */
	private String leftIconUrlMouseAway = "";
	private String leftIconUrlMouseOver = "";
	private int leftIconWidth = 0;
	private int leftIconHeight = 0;
	private int leftIconBorder = 0;
	/**
	 * While true, GoldMenu ignores the two rightIconUrl fields and uses its own asset URLs; set it
	 * to false to use them.
	 */
	private boolean rightIconDefault = true;
	private String rightIconUrlMouseAway = "";
	private String rightIconUrlMouseOver = "";
	/**
	 * The 6 by 5 size and the border apply whichever source supplies the right-icon URLs.
	 */
	private int rightIconWidth = 6;
	private int rightIconHeight = 5;
	private int rightIconBorder = 0;
	/**
	 * The colours and font settings below are double-quoted into the item call in mouse-away,
	 * mouse-over pairs; a fixed 0 sits between the two background colours.
	 */
	private String bgColorMouseAway = "#FFFFFF";
	private String bgColorMouseOver = "#CC9933";
	private String borderColorMouseAway = "#CC9933";
	private String borderColorMouseOver = "#CC9933";
	private String fontColorMouseAway = "#996633";
	private String fontColorMouseOver = "#FFFFFF";
	private String fontSettingMouseAway = "bold 9pt Arial";
	private String fontSettingMouseOver = "bold 9pt Arial";
	/**
	 * width and height become the last two arguments of the item call, after the closing bracket
	 * of the array.
	 */
	private int width = 0;
	private int height = 20;
	
	
	public int getAlign() {
		return align;
	}
	public void setAlign(int align) {
		this.align = align;
	}
	public String getBgColorMouseAway() {
		return bgColorMouseAway;
	}
	public void setBgColorMouseAway(String bgColorMouseAway) {
		this.bgColorMouseAway = bgColorMouseAway;
	}
	public String getBgColorMouseOver() {
		return bgColorMouseOver;
	}
	public void setBgColorMouseOver(String bgColorMouseOver) {
		this.bgColorMouseOver = bgColorMouseOver;
	}
	public int getBorderType() {
		return borderType;
	}
	public int getShadowBorderType() {
		return shadowBorderType;
	}
	public void setBorderType(int borderType) {
		this.borderType = borderType;
	}
	public void setShadowBorderType(int shadowBorderType) {
		this.shadowBorderType = shadowBorderType;
	}
	public String getBorderColorMouseAway() {
		return borderColorMouseAway;
	}
	public void setBorderColorMouseAway(String borderColorMouseAway) {
		this.borderColorMouseAway = borderColorMouseAway;
	}
	public String getBorderColorMouseOver() {
		return borderColorMouseOver;
	}
	public void setBorderColorMouseOver(String borderColorMouseOver) {
		this.borderColorMouseOver = borderColorMouseOver;
	}
	public int getDistanceRight() {
		return distanceRight;
	}
	public void setDistanceRight(int distanceRight) {
		this.distanceRight = distanceRight;
	}
	public int getDistanceLeft() {
		return distanceLeft;
	}
	public void setDistanceLeft(int distanceLeft) {
		this.distanceLeft = distanceLeft;
	}
	public boolean isEnd() {
		return end;
	}
	/**
	 * The value set here takes effect only through GoldMenu's level-close step for this item.
	 */
	public void setEnd(boolean end) {
		this.end = end;
	}
	public String getFontColorMouseAway() {
		return fontColorMouseAway;
	}
	public void setFontColorMouseAway(String fontColorMouseAway) {
		this.fontColorMouseAway = fontColorMouseAway;
	}
	public String getFontColorMouseOver() {
		return fontColorMouseOver;
	}
	public void setFontColorMouseOver(String fontColorMouseOver) {
		this.fontColorMouseOver = fontColorMouseOver;
	}
	public String getFontSettingMouseAway() {
		return fontSettingMouseAway;
	}
	public void setFontSettingMouseAway(String fontSettingMouseAway) {
		this.fontSettingMouseAway = fontSettingMouseAway;
	}
	
	public String getFontSettingMouseOver() {
		return fontSettingMouseOver;
	}
	public void setFontSettingMouseOver(String fontSettingMouseOver) {
		this.fontSettingMouseOver = fontSettingMouseOver;
	}
	public boolean isHaveSub() {
		return haveSub;
	}
	public void setHaveSub(boolean haveSub) {
		this.haveSub = haveSub;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getLeftIconBorder() {
		return leftIconBorder;
	}
	public void setLeftIconBorder(int leftIconBorder) {
		this.leftIconBorder = leftIconBorder;
	}
	public int getLeftIconHeight() {
		return leftIconHeight;
	}
	public void setLeftIconHeight(int leftIconHeight) {
		this.leftIconHeight = leftIconHeight;
	}
	public String getLeftIconUrlMouseAway() {
		return leftIconUrlMouseAway;
	}
	public void setLeftIconUrlMouseAway(String leftIconUrlMouseAway) {
		this.leftIconUrlMouseAway = leftIconUrlMouseAway;
	}
	public String getLeftIconUrlMouseOver() {
		return leftIconUrlMouseOver;
	}
	public void setLeftIconUrlMouseOver(String leftIconUrlMouseOver) {
		this.leftIconUrlMouseOver = leftIconUrlMouseOver;
	}
	public int getLeftIconWidth() {
		return leftIconWidth;
	}
	public void setLeftIconWidth(int leftIconWidth) {
		this.leftIconWidth = leftIconWidth;
	}
	public String getLevelBolderColor() {
		return levelBolderColor;
	}
	public void setLevelBolderColor(String levelBolderColor) {
		this.levelBolderColor = levelBolderColor;
	}
	public String getLevelBolderOuterColor() {
		return levelBolderOuterColor;
	}
	public void setLevelBolderOuterColor(String levelBolderOuterColor) {
		this.levelBolderOuterColor = levelBolderOuterColor;
	}
	public int getLevelBorder() {
		return levelBorder;
	}
	public void setLevelBorder(int levelBorder) {
		this.levelBorder = levelBorder;
	}
	public int getLevelBorderFill() {
		return levelBorderFill;
	}
	public void setLevelBorderFill(int levelBorderFill) {
		this.levelBorderFill = levelBorderFill;
	}
	public int getLevelBorderToPeriphery() {
		return levelBorderToPeriphery;
	}
	public void setLevelBorderToPeriphery(int levelBorderToPeriphery) {
		this.levelBorderToPeriphery = levelBorderToPeriphery;
	}
	public int getLevelBorderType() {
		return levelBorderType;
	}
	public void setLevelBorderType(int levelBorderType) {
		this.levelBorderType = levelBorderType;
	}
	public int getLevelTransparence() {
		return levelTransparence;
	}
	public void setLevelTransparence(int levelTransparence) {
		this.levelTransparence = levelTransparence;
	}
	public int getLowerLeverPlace() {
		return lowerLeverPlace;
	}
	public void setLowerLeverPlace(int lowerLeverPlace) {
		this.lowerLeverPlace = lowerLeverPlace;
	}
	public int getLowerLeverPosX() {
		return lowerLeverPosX;
	}
	public void setLowerLeverPosX(int lowerLeverPosX) {
		this.lowerLeverPosX = lowerLeverPosX;
	}
	public int getLowerLeverPosY() {
		return lowerLeverPosY;
	}
	public void setLowerLeverPosY(int lowerLeverPosY) {
		this.lowerLeverPosY = lowerLeverPosY;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public int getRawImgBorder() {
		return rawImgBorder;
	}
	public void setRawImgBorder(int rawImgBorder) {
		this.rawImgBorder = rawImgBorder;
	}
	public int getRawImgHeight() {
		return rawImgHeight;
	}
	public void setRawImgHeight(int rawImgHeight) {
		this.rawImgHeight = rawImgHeight;
	}
	public String getRawImgUrlMouseAway() {
		return rawImgUrlMouseAway;
	}
	public void setRawImgUrlMouseAway(String rawImgUrlMouseAway) {
		this.rawImgUrlMouseAway = rawImgUrlMouseAway;
	}
	public String getRawImgUrlMouseOver() {
		return rawImgUrlMouseOver;
	}
	public void setRawImgUrlMouseOver(String rawImgUrlMouseOver) {
		this.rawImgUrlMouseOver = rawImgUrlMouseOver;
	}
	public int getRawImgWidth() {
		return rawImgWidth;
	}
	public void setRawImgWidth(int rawImgWidth) {
		this.rawImgWidth = rawImgWidth;
	}
	public String getRawName() {
		return rawName;
	}
	public void setRawName(String rawName) {
		this.rawName = rawName;
	}
	public int getRawType() {
		return rawType;
	}
	/**
	 * Accepts any int; GoldMenu handles only raw_type_str, raw_type_html and raw_type_img.
	 */
	public void setRawType(int rawType) {
		this.rawType = rawType;
	}
	public int getRightIconBorder() {
		return rightIconBorder;
	}
	public void setRightIconBorder(int rightIconBorder) {
		this.rightIconBorder = rightIconBorder;
	}
	public int getRightIconHeight() {
		return rightIconHeight;
	}
	public void setRightIconHeight(int rightIconHeight) {
		this.rightIconHeight = rightIconHeight;
	}
	public String getRightIconUrlMouseAway() {
		return rightIconUrlMouseAway;
	}
	public void setRightIconUrlMouseAway(String rightIconUrlMouseAway) {
		this.rightIconUrlMouseAway = rightIconUrlMouseAway;
	}
	public String getRightIconUrlMouseOver() {
		return rightIconUrlMouseOver;
	}
	public void setRightIconUrlMouseOver(String rightIconUrlMouseOver) {
		this.rightIconUrlMouseOver = rightIconUrlMouseOver;
	}
	public int getRightIconWidth() {
		return rightIconWidth;
	}
	public void setRightIconWidth(int rightIconWidth) {
		this.rightIconWidth = rightIconWidth;
	}
	public boolean isRootFirst() {
		return rootFirst;
	}
	/**
	 * Setting this on an item that is not the first top-level item opens an extra level before it.
	 */
	public void setRootFirst(boolean rootFirst) {
		this.rootFirst = rootFirst;
	}
	
	public String getShadowColor() {
		return shadowColor;
	}
	public void setShadowColor(String shadowColor) {
		this.shadowColor = shadowColor;
	}


	public int getShadowType() {
		return shadowType;
	}
	public void setShadowType(int shadowType) {
		this.shadowType = shadowType;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getUrlState() {
		return urlState;
	}
	public void setUrlState(String urlState) {
		this.urlState = urlState;
	}
	public String getUrlTarget() {
		return urlTarget;
	}
	public void setUrlTarget(String urlTarget) {
		this.urlTarget = urlTarget;
	}
	public String getUrlTitle() {
		return urlTitle;
	}
	public void setUrlTitle(String urlTitle) {
		this.urlTitle = urlTitle;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public boolean isRightIconDefault() {
		return rightIconDefault;
	}
	/**
	 * Set this to false before assigning custom right-icon URLs, or those URLs are replaced.
	 */
	public void setRightIconDefault(boolean rightIconDefault) {
		this.rightIconDefault = rightIconDefault;
	}
	public int getValign() {
		return valign;
	}
	public void setValign(int valign) {
		this.valign = valign;
	}
	
}
