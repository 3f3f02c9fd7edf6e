/*
 * Serializable value object describing one resource: its id, name, price and pay type, four
 * Boolean flags, the ids and names of the categories it sits under, usage counters and file
 * details. It holds no logic; every field is plain storage with one getter and one setter.
 */
package com.lannotix.education.project.vo;

import java.io.Serializable;

public class Resource implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java serialization from computing a new one from the class
	 * shape, so adding or removing fields does not by itself make earlier serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private int Id;
	private String Name;
	/**
	 * Money and PayType are raw ints; this class gives no unit or meaning to their values.
	 */
	private int Money;
	private int PayType;
	/**
	 * The flags use the Boolean wrapper, so they start as null rather than false; unboxing an
	 * unset flag, such as in an if condition, throws NullPointerException.
	 */
	private Boolean IsAward;
	private Boolean IsFree;
	private Boolean IsHot;
	private Boolean IsSupply;
	/**
	 * Each of the eight category ids below has a matching name field further down; the class does
	 * not keep an id and its name in step, so callers must set both.
	 */
	private int SchoolPhaseId;
	private int SubjectId;
	private int ClassId;
	private int ChapterId;
	private int NodeId;
	private int SpecialId;
	private int CateId;
	private int SubCateId;
	/**
	 * The counters are plain ints with no range checks and default to 0 when never set.
	 */
	private int BrowseCount;
	private int DownloadCount;
	private int FavoritesCount;
	/**
	 * FileSize is stored as an int, and like FileExtension it is kept without any checks.
	 */
	private int FileSize;
	private String FileExtension;
	private String SchoolPhaseName;
	private String SubjectName;
	private String ClassName;
	private String ChapterName;
	private String NodeName;
	private String SpecialName;
	private String CateName;
	private String SubCateName;
	/**
	 * Years is kept as a String, so it is returned exactly as set, with no numeric parsing or
	 * validation.
	 */
	private String Years;
	
	public void setId(int id) {
		Id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getMoney() {
		return Money;
	}
	public void setMoney(int money) {
		Money = money;
	}
	public int getPayType() {
		return PayType;
	}
	public void setPayType(int payType) {
		PayType = payType;
	}
	public Boolean getIsAward() {
		return IsAward;
	}
	public void setIsAward(Boolean isAward) {
		IsAward = isAward;
	}
	public Boolean getIsFree() {
		return IsFree;
	}
	public void setIsFree(Boolean isFree) {
		IsFree = isFree;
	}
	public Boolean getIsHot() {
		return IsHot;
	}
	public void setIsHot(Boolean isHot) {
		IsHot = isHot;
	}
	public Boolean getIsSupply() {
		return IsSupply;
	}
	public void setIsSupply(Boolean isSupply) {
		IsSupply = isSupply;
	}
	public int getSchoolPhaseId() {
		return SchoolPhaseId;
	}
	public void setSchoolPhaseId(int schoolPhaseId) {
		SchoolPhaseId = schoolPhaseId;
	}
	public int getSubjectId() {
		return SubjectId;
	}
	public void setSubjectId(int subjectId) {
		SubjectId = subjectId;
	}
	public int getClassId() {
		return ClassId;
	}
	public void setClassId(int classId) {
		ClassId = classId;
	}
	public int getChapterId() {
		return ChapterId;
	}
	public void setChapterId(int chapterId) {
		ChapterId = chapterId;
	}
	public int getNodeId() {
		return NodeId;
	}
	public void setNodeId(int nodeId) {
		NodeId = nodeId;
	}
	public int getSpecialId() {
		return SpecialId;
	}
	public void setSpecialId(int specialId) {
		SpecialId = specialId;
	}
	public int getCateId() {
		return CateId;
	}
	public void setCateId(int cateId) {
		CateId = cateId;
	}
	public int getSubCateId() {
		return SubCateId;
	}
	public void setSubCateId(int subCateId) {
		SubCateId = subCateId;
	}
	public int getBrowseCount() {
		return BrowseCount;
	}
	public void setBrowseCount(int browseCount) {
		BrowseCount = browseCount;
	}
	public int getDownloadCount() {
		return DownloadCount;
	}
	public void setDownloadCount(int downloadCount) {
		DownloadCount = downloadCount;
	}
	public int getFavoritesCount() {
		return FavoritesCount;
	}
	public void setFavoritesCount(int favoritesCount) {
		FavoritesCount = favoritesCount;
	}
	public String getFileExtension() {
		return FileExtension;
	}
	public void setFileExtension(String fileExtension) {
		FileExtension = fileExtension;
	}
	public String getSchoolPhaseName() {
		return SchoolPhaseName;
	}
	public void setSchoolPhaseName(String schoolPhaseName) {
		SchoolPhaseName = schoolPhaseName;
	}
	public String getSubjectName() {
		return SubjectName;
	}
	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}
	public String getClassName() {
		return ClassName;
	}
	public void setClassName(String className) {
		ClassName = className;
	}
	public String getChapterName() {
		return ChapterName;
	}
	public void setChapterName(String chapterName) {
		ChapterName = chapterName;
	}
	public String getNodeName() {
		return NodeName;
	}
	public void setNodeName(String nodeName) {
		NodeName = nodeName;
	}
	public String getSpecialName() {
		return SpecialName;
	}
	public void setSpecialName(String specialName) {
		SpecialName = specialName;
	}
	public String getCateName() {
		return CateName;
	}
	public void setCateName(String cateName) {
		CateName = cateName;
	}
	public String getSubCateName() {
		return SubCateName;
	}
	public void setSubCateName(String subCateName) {
		SubCateName = subCateName;
	}
	public int getId() {
		return Id;
	}
	public String getYears() {
		return Years;
	}
	public void setYears(String years) {
		Years = years;
	}
	
	public int getFileSize() {
		return FileSize;
	}
	public void setFileSize(int fileSize) {
		FileSize = fileSize;
	}
	
	

}
