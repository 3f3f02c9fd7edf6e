/*
 * Serializable value object with a resource's detailed fields: id, name, price, pay type, browse
 * and download counters and file details, plus a free-text Intro. It has no award, hot or supply
 * flags. It keeps names only for school phase and subject, while class, chapter and node appear as
 * ids alone.
 */
package com.lannotix.education.project.vo;

import java.io.Serializable;

public class ResourceDetail implements Serializable {
	/**
	 * Fixed at 1L, so serialized forms are matched by this value rather than by a UID computed
	 * from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private int Id;
	private String Name;
	private String Intro;
	/**
	 * IsFree is a Boolean wrapper and stays null until set; unboxing it while unset throws
	 * NullPointerException.
	 */
	private Boolean IsFree;
	private int Money;
	private int PayType;
	private int SchoolPhaseId;
	private int SubjectId;
	private int ClassId;
	private int ChapterId;
	/**
	 * Counters default to 0 and are stored with no bounds checks.
	 */
	private int BrowseCount;
	private int DownloadCount;
	/**
	 * NodeId sits apart from the other ids but behaves the same: a plain int defaulting to 0.
	 */
	private int NodeId;
	private int FileSize;
	private String FileExtension;
	private String SchoolPhaseName;
	private String SubjectName;
	public int getBrowseCount() {
		return BrowseCount;
	}
	public void setBrowseCount(int browseCount) {
		BrowseCount = browseCount;
	}
	public int getChapterId() {
		return ChapterId;
	}
	public void setChapterId(int chapterId) {
		ChapterId = chapterId;
	}
	public int getClassId() {
		return ClassId;
	}
	public void setClassId(int classId) {
		ClassId = classId;
	}
	public int getDownloadCount() {
		return DownloadCount;
	}
	public void setDownloadCount(int downloadCount) {
		DownloadCount = downloadCount;
	}
	public String getFileExtension() {
		return FileExtension;
	}
	public void setFileExtension(String fileExtension) {
		FileExtension = fileExtension;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getIntro() {
		return Intro;
	}
	public void setIntro(String intro) {
		Intro = intro;
	}
	public Boolean getIsFree() {
		return IsFree;
	}
	public void setIsFree(Boolean isFree) {
		IsFree = isFree;
	}
	public int getMoney() {
		return Money;
	}
	public void setMoney(int money) {
		Money = money;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getNodeId() {
		return NodeId;
	}
	public void setNodeId(int nodeId) {
		NodeId = nodeId;
	}
	public int getPayType() {
		return PayType;
	}
	public void setPayType(int payType) {
		PayType = payType;
	}
	public int getSchoolPhaseId() {
		return SchoolPhaseId;
	}
	public void setSchoolPhaseId(int schoolPhaseId) {
		SchoolPhaseId = schoolPhaseId;
	}
	public String getSchoolPhaseName() {
		return SchoolPhaseName;
	}
	public void setSchoolPhaseName(String schoolPhaseName) {
		SchoolPhaseName = schoolPhaseName;
	}
	public int getSubjectId() {
		return SubjectId;
	}
	public void setSubjectId(int subjectId) {
		SubjectId = subjectId;
	}
	public String getSubjectName() {
		return SubjectName;
	}
	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}
	public int getFileSize() {
		return FileSize;
	}
	public void setFileSize(int fileSize) {
		FileSize = fileSize;
	}
	
	
}
