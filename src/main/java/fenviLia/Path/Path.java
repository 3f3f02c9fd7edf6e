/*
 * Holds the application's relative request names as public static String fields, grouped under
 * headings by feature, with no methods and no state beyond the fields. Callers read them through
 * the class name; no instance is needed. Each value is a name ending in .htm with no host part,
 * and for most fields the value is the field name followed by .htm. No field is final, so these
 * are not compile-time constants: code reads whatever value is currently assigned, and the fields
 * cannot serve as case labels in a switch.
 */
package fenviLia.Path;

/**
 * 存放应用路径
 */
public class Path {

	/**
	 * Most fields follow the pattern action_group, where the part after the last underscore is
	 * shared by related paths, such as kyActive or trainingFile. Keeping the value equal to the
	 * field name plus .htm lets a maintainer find either one from the other.
	 */
	public static String findStuGradeOnly_StuGradeOnly = "findStuGradeOnly_StuGradeOnly.htm";
	/**
	 * The field name and the value differ here. The value has an underscore and a lower-case
	 * login, so trace this path by searching for the value text, not the field name.
	 */
	public static String fenviLiaLogin = "fenviLia_login.htm";
	public static String fenviLia_login_auto = "fenviLia_login_auto.htm";
	/**
	 * As with the login entry above, the value does not repeat the field name. Searching for
	 * fenviLiaFindSystem will not find the request name fenviLia_system.htm.
	 */
	public static String fenviLiaFindSystem = "fenviLia_system.htm";
	public static String findAppNew_fenviLiaIndex = "findAppNew_fenviLiaIndex.htm";
	public static String fenviLia_findSchoolRollByUsid_SchoolRoll = "fenviLia_findSchoolRollByUsid_SchoolRoll.htm";
	public static String fenviLia_selectSchoolRollIntegrityByUsid_SchoolRoll  = "fenviLia_selectSchoolRollIntegrityByUsid_SchoolRoll.htm";
	public static String findSchoolRollBySrid_fenviLiaSchoolRollManage = "findSchoolRollBySrid_fenviLiaSchoolRollManage.htm";
	public static String findAreaAndCityByAaxzqh_fenviLiaSchoolRollManage = "findAreaAndCityByAaxzqh_fenviLiaSchoolRollManage.htm";
	public static String findCityByPeid_fenviLiaSchoolRollManage = "findCityByPeid_fenviLiaSchoolRollManage.htm";
	public static String findAreaByCyid_fenviLiaSchoolRollManage = "findAreaByCyid_fenviLiaSchoolRollManage.htm";
	public static String findAllProvince_fenviLiaSchoolRollManage = "findAllProvince_fenviLiaSchoolRollManage.htm";
	public static String submitSchoolRollManageEdit_fenviLiaSchoolRollManage = "submitSchoolRollManageEdit_fenviLiaSchoolRollManage.htm";
	public static String findSyssetAll_fenviLiaSyssetAll = "findSyssetAll_fenviLiaSyssetAll.htm";
	public static String appfindAppKyActiveAll = "appfindAppKyActiveAll.htm";
	/**
	 * The kyActive group covers add, list count, find by Tid, edit, upload submit, filtered list,
	 * filtered delete and single delete. The trainingFile, demoTea and srTask groups below use the
	 * same set of verbs with their own suffix and id, so renaming within one group changes none of
	 * the others.
	 */
	public static String appaddKyActive_kyActive = "appaddKyActive_kyActive.htm";
	public static String appfindListCount_kyActive = "appfindListCount_kyActive.htm";
	public static String appfindKyActiveByTid_kyActive = "appfindKyActiveByTid_kyActive.htm";
	public static String appeditKyActive_kyActive = "appeditKyActive_kyActive.htm";
	public static String appuploadKyActiveSubmit_kyActive = "appuploadKyActiveSubmit_kyActive.htm";
	/**
	 * The Select variants pair with the plain ones above. findListCountSelect sits beside
	 * findListCount, and deleteKyActiveSelect sits beside deleteKyActive, each with its own path
	 * string.
	 */
	public static String appfindListCountSelect_kyActive = "appfindListCountSelect_kyActive.htm";
	public static String appdeleteKyActiveSelect_kyActive = "appdeleteKyActiveSelect_kyActive.htm";
	public static String appdeleteKyActive_kyActive = "appdeleteKyActive_kyActive.htm";
	/**
	 * This entry and the next three end in kyAction rather than kyActive, even where the action
	 * part names KyActive. This one also starts with upper-case APP. String comparison is
	 * case-sensitive, so copy the exact case when matching.
	 */
	public static String APPkyActionPicAdd_kyAction = "APPkyActionPicAdd_kyAction.htm";
	public static String appfindkyActionPicByTid_kyAction = "appfindkyActionPicByTid_kyAction.htm";
	public static String appkyActionPicDel_kyAction = "appkyActionPicDel_kyAction.htm";
	public static String appauditKyActive_kyAction = "appauditKyActive_kyAction.htm";
	/**
	 * The audit lookup for this group is keyed by Tid, the same id used by the find-by-Tid entry
	 * above, so the record and its audit history use one key.
	 */
	public static String appfindTaauditExpByTid_kyActive = "appfindTaauditExpByTid_kyActive.htm";
	/**
	 * The method part matches fenviLia_listTeacherByCsid_srTask, but the suffix differs. The two
	 * strings are separate paths even though the names read alike.
	 */
	public static String fenviLia_listTeacherByCsid_kyActive = "fenviLia_listTeacherByCsid_kyActive.htm";

	/**
	 * This entry and the add entry below begin with capital App, while the rest of the
	 * trainingFile group begins with lower-case app. Keep each spelling as written when comparing.
	 */
	public static String ApppageTrainingFileTypeManage = "ApppageTrainingFileTypeManage.htm";// 查询培训的分类信息；
	public static String AppaddTrainingFile_trainingFile="AppaddTrainingFile_trainingFile.htm";//新增培训；
	public static String appfindListCount_trainingFile="appfindListCount_trainingFile.htm";//查询列表；
    /**
     * Records in this group are keyed by Tfid, both for the single-record lookup here and for the
     * audit lookup at the end of the group.
     */
    public static String appfindTrainingFileByTfid_trainingFile="appfindTrainingFileByTfid_trainingFile.htm";//根据ID查询培训；
    public static String appeditTrainingFile_trainingFile="appeditTrainingFile_trainingFile.htm";//编辑培训；
    public static String appfindListCountSelect_trainingFile="appfindListCountSelect_trainingFile.htm";//根据查询查询列表；
    public static String appuploadTrainingFileSubmit_trainingFile="appuploadTrainingFileSubmit_trainingFile.htm";//上报培训；
    public static String appdeleteTrainingFileSelect_trainingFile="appdeleteTrainingFileSelect_trainingFile.htm";//根据查询删除；
    public static String appdeleteTrainingFile_trainingFile="appdeleteTrainingFile_trainingFile.htm";//根据tfid删除；
    public static String appauditTrainingFile_trainingFile="appauditTrainingFile_trainingFile.htm";//审核；
    /**
     * This entry closes the trainingFile group. Unlike kyActive, the group has its own audit
     * submit and audit-history paths, and it has no picture add or delete entries.
     */
    public static String appfindAuditExpByTfid_trainingFile="appfindAuditExpByTfid_trainingFile.htm";//根据培训Id查询审核

    /**
     * The demoTea group uses the fenviLia_ prefix instead of app, but keeps the same verb set as
     * the groups above, keyed by Dtid.
     */
    public static String fenviLia_addDemoTea_demoTea = "fenviLia_addDemoTea_demoTea.htm";
    public static String fenviLia_findListCount_demoTea = "fenviLia_findListCount_demoTea.htm";
    public static String fenviLia_findDemoTeaByDtid_demoTea = "fenviLia_findDemoTeaByDtid_demoTea.htm";
    public static String fenviLia_editDemoTea_demoTea = "fenviLia_editDemoTea_demoTea.htm";
    public static String fenviLia_findListCountSelect_demoTea = "fenviLia_findListCountSelect_demoTea.htm";
    public static String fenviLia_uploadDemoTeaSubmit_demoTea = "fenviLia_uploadDemoTeaSubmit_demoTea.htm";
    public static String fenviLia_deleteDemoTeaSelect_demoTea = "fenviLia_deleteDemoTeaSelect_demoTea.htm";
    public static String fenviLia_deleteDemoTea_demoTea = "fenviLia_deleteDemoTea_demoTea.htm";
    public static String fenviLia_findAuditExpByDtid_demoTea = "fenviLia_findAuditExpByDtid_demoTea.htm";
    /**
     * The next entries, down to the course-type entry, fetch option lists (demo type, level,
     * course type) for this group, rather than records.
     */
    public static String fenviLia_findAllDemoteaType_demoTea = "fenviLia_findAllDemoteaType_demoTea.htm";
    /**
     * The method part matches fenviLia_findAllTralevel_srTask under a different suffix. The two
     * strings are distinct, so changing one does not change the other.
     */
    public static String fenviLia_findAllTralevel_demoTea ="fenviLia_findAllTralevel_demoTea.htm";
    /**
     * The audit submit for demoTea sits after its option-list entries, not next to the
     * audit-history lookup above, so look for both when changing the audit flow.
     */
    public static String fenviLia_auditdemoTea_demoTea ="fenviLia_auditdemoTea_demoTea.htm";	
    public static String fenviLia_findAllDtcourseType_demoTea = "fenviLia_findAllDtcourseType_demoTea.htm";
    
//    教研任务开始
    /**
     * @Title fenviLia_addSrTask
     * @Description 新增教研任务
     * */
    public static String fenviLia_addSrTask_srTask = "fenviLia_addSrTask_srTask.htm";
    /**
     * @Title fenviLia_findListCount
     * @Description 查询教研任务列表
     * */
    public static String fenviLia_findListCount_srTask = "fenviLia_findListCount_srTask.htm";
    /**
     * @Title fenviLia_findSrTaskByRpid
     * @Description 根据 任务Id 查询教研任务详情
     * */
    public static String fenviLia_findSrTaskByRpid_srTask = "fenviLia_findSrTaskByRpid_srTask.htm";
    /**
     * @Title fenviLia_editSrTask
     * @Description 编辑教研任务
     * */
    public static String fenviLia_editSrTask_srTask = "fenviLia_editSrTask_srTask.htm";
    /**
     * @Title fenviLia_uploadSrTaskSubmit
     * @Description 任务 上报
     * */
    public static String fenviLia_uploadSrTaskSubmit_srTask = "fenviLia_uploadSrTaskSubmit_srTask.htm";
    /**
     * @Title fenviLia_findListCountSelect
     * @Description 教研任务条件查询
     * */
    public static String fenviLia_findListCountSelect_srTask = "fenviLia_findListCountSelect_srTask.htm";
    /**
     * @Title fenviLia_deleteSrTaskSelect
     * @Description 教研任务批量删除
     * */
    public static String fenviLia_deleteSrTaskSelect_srTask = "fenviLia_deleteSrTaskSelect_srTask.htm";
    /**
     * @Title fenviLia_deleteSrTask
     * @Description 根据教研任务id删除教研任务
     * */
    public static String fenviLia_deleteSrTask_srTask = "fenviLia_deleteSrTask_srTask.htm";
    /**
     * @Title fenviLia_findAuditExpByRpid
     * @Description 根据教研任务id查询审核情况
     * */
    public static String fenviLia_findAuditExpByRpid_srTask = "fenviLia_findAuditExpByRpid_srTask.htm";
    /**
     * @Title fenviLia_findAllTralevel
     * @Description 职务等级下拉
     * */
    public static String fenviLia_findAllTralevel_srTask = "fenviLia_findAllTralevel_srTask.htm";
    /**
     * @Title fenviLia_auditSrTask
     * @Description 任务审核
     * */
    public static String fenviLia_auditSrTask_srTask = "fenviLia_auditSrTask_srTask";
    /**
     * @Title fenviLia_listTeacherByCsid
     * @Description 查询全部教师列表
     * */
    public static String fenviLia_listTeacherByCsid_srTask = "fenviLia_listTeacherByCsid_srTask.htm";
    /**
     * @Title app_findListCount_teacherManage
     * @Description 教师查询教研任务zhautai
     * */
    public static String app_findListCount_teacherManage = "app_findListCount_teacherManage.htm";
//  教研任务结束
	
    
    
    
	// 账号信息
	public static String app_findTeacher_lookByTcid_teacher = "app_findTeacher_lookByTcid_teacher.htm";
	/**
	 * These lookups are keyed by the id named in each path: Peid, Cyid, Aaid, then Tnid. The same
	 * set appears again with the _fenviLiaSchoolRollManage and _bjStudentNew suffixes, and each set
	 * is its own group of paths.
	 */
	public static String app_findAllProvince_teacherManage = "app_findAllProvince_teacherManage.htm";
	public static String app_findCityByPeid_teacherManage = "app_findCityByPeid_teacherManage.htm";
	public static String app_findAreaByCyid_teacherManage = "app_findAreaByCyid_teacherManage.htm";
	public static String app_selectTownByAaid_teacherManage = "app_selectTownByAaid_teacherManage.htm";
	public static String app_findCampusByTnid_teacherManage = "app_findCampusByTnid_teacherManage.htm";
	/**
	 * This entry follows a page_..._show pattern, as do several later entries such as the grade
	 * and result-analysis pages. The submit entry on the next line pairs with it for the edit
	 * form.
	 */
	public static String app_page_teacherEdit_show = "app_page_teacherEdit_show.htm";
	public static String app_submitteacherEdit_teacherManage = "app_submitteacherEdit_teacherManage.htm";
	/**
	 * Unlike the app_-prefixed entries around it, this one uses the fenviLia_ prefix and the
	 * TeacherManage suffix with a capital T, so it is a separate string from the _teacherManage
	 * group.
	 */
	public static String fenviLia_selectTeaherInfoIntegrityByUsid_TeacherManage = "fenviLia_selectTeaherInfoIntegrityByUsid_TeacherManage.htm";
	// 教学设施  高中
	public static String app_findListCount_Infrastructurehighs = "app_findListCount_Infrastructurehighs.htm";
	/**
	 * The picture lookup for this facility group is keyed by Highschid. The add entry on the next
	 * line ends in Infrastructurehighscool, not Infrastructurehighs, so it has a suffix of its
	 * own.
	 */
	public static String app_findInfrastructureSchPicByHighschid_Infrastructurehighs ="app_findInfrastructureSchPicByHighschid_Infrastructurehighs.htm";
	public static String app_highschoolPicAdd_Infrastructurehighscool ="app_highschoolPicAdd_Infrastructurehighscool.htm";
	// 教学设施  宿舍
	public static String app_infrastructureDorPicAdd_infrastructureDor = "app_infrastructureDorPicAdd_infrastructureDor.htm";
	/**
	 * Despite the heading above, this entry and the next add pictures for two other facility
	 * groups, Infrastructureprescool and infrastructureObl. Each keeps its own suffix.
	 */
	public static String app_infrastructurpreschoolPicAdd_Infrastructureprescool = "app_infrastructurpreschoolPicAdd_Infrastructureprescool.htm";
	public static String app_addInfrastructureOblPic_infrastructureObl = "app_addInfrastructureOblPic_infrastructureObl.htm";
	// 教学设施  初中
	public static String app_infrastructureSchPicAdd_InfrastructureSch ="app_infrastructureSchPicAdd_InfrastructureSch.htm";
	/**
	 * Each facility group pairs a list entry with a picture lookup keyed by its own id: Iesid
	 * here, Iedid for infrastructureDor, Preschid for Infrastructurepreschool and Ieoid for
	 * infrastructureObl.
	 */
	public static String app_findListCount_InfrastructureSch ="app_findListCount_InfrastructureSch.htm";
	public static String app_findInfrastructureSchPicByIesid_InfrastructureSch = "app_findInfrastructureSchPicByIesid_InfrastructureSch.htm";
	public static String app_findListCount_infrastructureDor = "app_findListCount_infrastructureDor.htm";
	public static String app_findInfrastructureDorPicByIedid_infrastructureDor = "app_findInfrastructureDorPicByIedid_infrastructureDor.htm";
	public static String app_findListCount_Infrastructurepreschool = "app_findListCount_Infrastructurepreschool.htm";
	/**
	 * The action part reads InfrastructureSchPic even though the suffix and key belong to the
	 * preschool group. The action part alone does not tell which group a path belongs to, so check
	 * the suffix.
	 */
	public static String app_findInfrastructureSchPicByPreschid_Infrastructurepreschool = "app_findInfrastructureSchPicByPreschid_Infrastructurepreschool.htm";
	/**
	 * The infrastructureObl group lists with listInfrastructureObl, not the findListCount wording
	 * used by the other facility groups.
	 */
	public static String app_listInfrastructureObl_infrastructureObl = "app_listInfrastructureObl_infrastructureObl.htm";
	public static String app_findInfrastructureOblPicByIeoid_infrastructureObl = "app_findInfrastructureOblPicByIeoid_infrastructureObl.htm";

	/**
	 * 教学成绩首页
	 */
	public static String fenviLia_page_stuGradeOnlyNew_show = "fenviLia_page_stuGradeOnlyNew_show.htm";
    /**
     * One path serves both the score-group and the score-trend data, as the combined action part
     * shows.
     */
    public static String fenviLia_ExamScoreGroupAndExamScoreTrend_ResultAnalysisIn = "fenviLia_ExamScoreGroupAndExamScoreTrend_ResultAnalysisIn.htm";
    public static String fenviLia_page_resultAnalysisOn_show = "fenviLia_page_resultAnalysisOn_show.htm";
	
	/**
	 * 试卷
	 */
	public static String fenviLia_findExamPaperStu_fenviLiaExamPaper = "fenviLia_findExamPaperStu_fenviLiaExamPaper.htm";
	public static String findAllSchoolCalendar_fenviLiaClasswideMeeting = "findAllSchoolCalendar_fenviLiaClasswideMeeting.htm";//获取所有学期
    /**
     * Only this ClasswideMeeting entry carries the appQc prefix. The others in the group start
     * directly with the action name.
     */
    public static String appQcfindShtBySccyear_fenviLiaClasswideMeeting = "appQcfindShtBySccyear_fenviLiaClasswideMeeting.htm";
    public static String findNjByCsid_fenviLiaClasswideMeeting = "findNjByCsid_fenviLiaClasswideMeeting.htm";
    /**
     * Two class lookups are keyed by Njid. This one also takes Sccyear, while the findBjByNjid
     * entry below takes only Njid. The bjStudentNew group further down has the same year-qualified
     * variant.
     */
    public static String findBjByNjidAndSccyear_fenviLiaClasswideMeeting = "findBjByNjidAndSccyear_fenviLiaClasswideMeeting.htm";
    public static String addClassRecordAddSubmit_fenviLiaClasswideMeeting = "addClassRecordAddSubmit_fenviLiaClasswideMeeting.htm";
    public static String findListCount_fenviLiaClasswideMeeting = "findListCount_fenviLiaClasswideMeeting.htm";
    public static String deleteClassRecordInfoByCrtid_fenviLiaClasswideMeeting = "deleteClassRecordInfoByCrtid_fenviLiaClasswideMeeting.htm";
    public static String findClassRecordThemeByCsid_fenviLiaClasswideMeeting = "findClassRecordThemeByCsid_fenviLiaClasswideMeeting.htm";
    public static String findBjByNjid_fenviLiaClasswideMeeting = "findBjByNjid_fenviLiaClasswideMeeting.htm";
    /**
     * Comments on a record are read by Crid here and added by the next entry. Deletion further up
     * is keyed by Crtid, which is a different id.
     */
    public static String findClassRecordComByCrid_fenviLiaClasswideMeeting = "findClassRecordComByCrid_fenviLiaClasswideMeeting.htm";
    public static String addClassRecordCom_fenviLiaClasswideMeeting = "addClassRecordCom_fenviLiaClasswideMeeting.htm";
   
    /**
     * 课程表
     */
    public static String fenviLia_findTimeTable_fenviLiaTimeTable = "fenviLia_findTimeTable_fenviLiaTimeTable.htm";
    /**
     * The three timetable entries share the fenviLiaTimeTable suffix. The first fetches a table,
     * the second fetches a Bjid from a Usid, and the third fetches one day's table by Usid.
     */
    public static String fenviLia_findBjidByUsid_fenviLiaTimeTable = "fenviLia_findBjidByUsid_fenviLiaTimeTable.htm";
    public static String fenviLia_findDayTimeTableByUsid_fenviLiaTimeTable = "fenviLia_findDayTimeTableByUsid_fenviLiaTimeTable.htm";
    
    public static String fenviLia_findUserInfo_fenviLiaUserInfo = "fenviLia_findUserInfo_fenviLiaUserInfo.htm";//查询账号信息
    /**
     * These user-info entries share the fenviLiaUserInfo suffix with the phone and SMS entries
     * near the end of the class.
     */
    public static String fenviLia_updateFenviLiaHeadPortrait_fenviLiaUserInfo ="fenviLia_updateFenviLiaHeadPortrait_fenviLiaUserInfo.htm";//修改头像
    public static String fenviLia_updatePwd_fenviLiaLogin = "/fenviLia_updatePwd_fenviLiaLogin.htm";//修改密码
    public static String fenviLia_updateFeedBack_FeedBackBean = "fenviLia_updateFeedBack_FeedBackBean.htm";//新增意见反馈
    /**
     * This has the same description as fenviLia_updatePwd_fenviLiaLogin but a different string, so each
     * field names its own path. Changing one leaves the other as it was.
     */
    public static String FenviLia_updatePwd_Accountnumber = "FenviLia_updatePwd_Accountnumber.htm";//修改密码
    /**
     * Several fields start with capital FenviLia while most use fenviLia. The field name and the
     * value keep the same case, so copy it exactly.
     */
    public static String FenviLia_findSlCr_FenviLiaShoolCalendar = "FenviLia_findSlCr_FenviLiaShoolCalendar.htm";//查询校历
    public static String FenviLia_updateTeacherLogin_TeacherLogBean = "FenviLia_updateTeacherLogin_TeacherLogBean.htm";// 班主任添加班主任日志
    
    /**
     * 班级成绩
     */
    public static String fenviLia_findMonexamByTcid_bjTeaScore = "fenviLia_findMonexamByTcid_bjTeaScore.htm"; // 根据班主任查询班级
    public static String fenviLia_findNjByMeid_bjTeaScore = "fenviLia_findNjByMeid_bjTeaScore.htm"; // 获取最新班级
    public static String fenviLia_selectIsNocunzai_bjTeaScore = "fenviLia_selectIsNocunzai_bjTeaScore.htm"; // 加载班级数据
    /**
     * The class-score group mixes suffixes: bjTeaScore for class selection, ResultAnalysisSh and
     * resultAnalysisSh for averages and ranking, and fenviLiaExamPaper for the paper entries. Each
     * suffix is a separate string, even where only the case differs.
     */
    public static String fenviLia_selectMaxByNjname_bjTeaScore =  "fenviLia_selectMaxByNjname_bjTeaScore.htm"; // 切换班级
    public static String FenviLia_findBjAvg_ResultAnalysisSh = "FenviLia_findBjAvg_ResultAnalysisSh.htm"; // 总分平均分
    public static String fenviLia_studentMc_resultAnalysisSh = "fenviLia_studentMc_resultAnalysisSh.htm"; // 排名
    public static String FenviLia_findBjAvgDeil_ResultAnalysisSh = "FenviLia_findBjAvgDeil_ResultAnalysisSh.htm"; // 教师分析
    /**
     * These two share the _fenviLiaExamPaper suffix with the student paper entry under the heading
     * above. Together they give a Stu entry and a Tea entry for papers.
     */
    public static String fenviLia_findStidByNjid_fenviLiaExamPaper = "fenviLia_findStidByNjid_fenviLiaExamPaper.htm";
    public static String fenviLia_findExamPaperTea_fenviLiaExamPaper  = "fenviLia_findExamPaperTea_fenviLiaExamPaper.htm";
    /**
     * 教师评价模块
     */
    public static String app_teacherStartInfo = "app_teacherStartInfo.htm"; // 教过的班级
    /**
     * From here to the end of the evaluation block, the field names carry no group suffix, and
     * each value is just the field name plus .htm.
     */
    public static String app_loadfindBxq_serchByXn = "app_loadfindBxq_serchByXn.htm"; // 加载xn选了的时间段
    public static String app_findAllCampus_campus = "app_findAllCampus_campus.htm"; // 加载学年
    /**
     * The _one variant and the plain entry on the next line both load class students by ids. They
     * are separate strings, one for the first load and one for reloading after another class is
     * chosen.
     */
    public static String app_selfindbjstudentsbyids_one = "app_selfindbjstudentsbyids_one.htm"; // 加载班级学生
    public static String app_selfindbjstudentsbyids = "app_selfindbjstudentsbyids.htm"; // 重新选择班级加载
    public static String app_findchoicetcnowbjbyids = "app_findchoicetcnowbjbyids.htm"; // 查询相同select班级
    /**
     * The evaluation block has two save entries: this one for a teacher's evaluation of one
     * student, and a later one for a student's score of a teacher.
     */
    public static String app_tcjudgeevaonestudentsave = "app_tcjudgeevaonestudentsave.htm"; // 执行学生评价提交
    public static String app_sellooktcevaedbjstudentsnewmanagebyids = "app_sellooktcevaedbjstudentsnewmanagebyids.htm"; //发起评价里面的班级
    public static String app_bzrlooktcevaqkmanagebyids = "app_bzrlooktcevaqkmanagebyids.htm"; // 右边评价总情况
    public static String app_seltcevahistorynewmanage = "app_seltcevahistorynewmanage.htm"; // 历史评价双周
    public static String app_selevaedbjstudentsnewbyids = "app_selevaedbjstudentsnewbyids.htm"; // 查询已经评价的学生
    public static String app_findteacherlookevabasedata = "app_findteacherlookevabasedata.htm"; // 引导信息提示
    public static String app_findbzrinnjloadseachbyusid_csid = "app_findbzrinnjloadseachbyusid_csid.htm"; // 班级加载
    public static String app_csidloadseachfaqievatimebycsid = "app_csidloadseachfaqievatimebycsid.htm"; // 加载列表
    public static String app_bzrlookevateacherdata = "app_bzrlookevateacherdata.htm"; // 查看班主任评价信息
    public static String app_findAllSchoolCalendar_campus = "app_findAllSchoolCalendar_campus.htm"; // 查看学期
    public static String app_evastudnetloofindnjbyids = "app_evastudnetloofindnjbyids.htm"; // 查看学期和学年查询年级
    public static String app_findseachtimeintingbyids = "app_findseachtimeintingbyids.htm"; // 入口
    public static String app_findstudentlookevanew = "app_findstudentlookevanew.htm"; // 加载学生id到bzpj
    public static String app_studentstujudgeteacher ="app_studentstujudgeteacher.htm"; // 根据班级和年级加载任课老师
    public static String app_studentjudgeteachersave="app_studentjudgeteachersave.htm"; // 学生评分教师提交
    public static String app_selstulookinitiatingEvaluation="app_selstulookinitiatingEvaluation.htm"; // 查看学生时间段
    public static String app_findByCsId_nj_campus="app_findByCsId_nj_campus.htm"; // 查看年级
    public static String app_alreadyevaluationteacherRecord="app_alreadyevaluationteacherRecord.htm"; // 查看改年级已经评价的老师
    public static String app_findlookjudgeteacherByelid="app_findlookjudgeteacherByelid.htm"; // 查看这个时间段自己的评价结果
    
    
    
    
    
    public static String app_findAppNew_appIndex = "app_findAppNew_appIndex.htm";// 校园大数据状态
    public static String app_title = "app_title.htm";// 获取个人信息
    /**
     * The ResultAnalysisMg entries are keyed by Mebid, apart from the first, which looks up exams
     * by Uslv and Uslvid.
     */
    public static String fenviLia_findMonExamByUslvAndUslvid_fenviLiaResultAnalysisMg = "fenviLia_findMonExamByUslvAndUslvid_fenviLiaResultAnalysisMg.htm";// 获取考试科目
    public static String fenviLia_findNjByMebid_ResultAnalysisMg = "fenviLia_findNjByMebid_ResultAnalysisMg.htm";// 获取班级
    public static String fenviLia_findPieChartByMebid_ResultAnalysisMg = "fenviLia_findPieChartByMebid_ResultAnalysisMg.htm";// 班级饼图
    public static String fenviLia_findLineChartByMebid_ResultAnalysisMg = "fenviLia_findLineChartByMebid_ResultAnalysisMg.htm";// 班级线图
    public static String fenviLia_findPjfListCount_ResultAnalysisMg = "fenviLia_findPjfListCount_ResultAnalysisMg.htm";// 评价分列表
    public static String fenviLia_findPjfListDeil_ResultAnalysisMg = "fenviLia_findPjfListDeil_ResultAnalysisMg.htm";// 评价分详情
    public static String fenviLia_findCampusByMebid_ResultAnalysisMg = "fenviLia_findCampusByMebid_ResultAnalysisMg.htm";//获取校区
    /**
     * The log list and log delete share the TeacherLogBean suffix with the log add entry in the
     * account block above.
     */
    public static String FenviLia_findTeacherLog_TeacherLogBean = "FenviLia_findTeacherLog_TeacherLogBean.htm";// 日志管理 全部 根据老师
    public static String FenviLia_delTeacherLog_TeacherLogBean = "FenviLia_delTeacherLog_TeacherLogBean.htm";// 删除 日志
    public static String page_wrongTopicApp_show = "page_wrongTopicApp_show.htm";// 错题本总页面
    public static String app_findTeacherCommuniCationList = "app_findTeacherCommuniCationList.htm";// 教师沟通列表
    
    /**
     * This string differs from fenviLia_page_resultAnalysisOn_show only in the case of the letter R.
     * String.equals treats them as two different strings, so they name two separate paths.
     */
    public static String fenviLia_page_ResultAnalysisOn_show = "fenviLia_page_ResultAnalysisOn_show.htm";
    public static String fenviLia_findAllSchoolCalendar_bjStudentNew = "fenviLia_findAllSchoolCalendar_bjStudentNew.htm";
    /**
     * The entries from here down to Tnid repeat the province, city, area, town and campus chain
     * from the teacherManage block. The entry after the Sccyear lookup reaches a campus directly
     * from Aaid, skipping the town step.
     */
    public static String fenviLia_findAllProvince_bjStudentNew = "fenviLia_findAllProvince_bjStudentNew.htm";
    public static String fenviLia_findCityByPeid_bjStudentNew = "fenviLia_findCityByPeid_bjStudentNew.htm";
    public static String fenviLia_findAreaByCyid_bjStudentNew = "fenviLia_findAreaByCyid_bjStudentNew.htm";
    public static String fenviLia_selectTownByAaid_bjStudentNew = "fenviLia_selectTownByAaid_bjStudentNew.htm";
    public static String fenviLia_findCampusByTnid_bjStudentNew = "fenviLia_findCampusByTnid_bjStudentNew.htm";
    public static String fenviLia_findShtBySccyear_bjStudentNew = "fenviLia_findShtBySccyear_bjStudentNew.htm";
    public static String fenviLia_findCampusByAaid_bjStudentNew = "fenviLia_findCampusByAaid_bjStudentNew.htm";
    public static String fenviLia_findNjByCsid_bjStudentNew = "fenviLia_findNjByCsid_bjStudentNew.htm";
    public static String fenviLia_findBjByNjidAndSccyear_bjStudentNew = "fenviLia_findBjByNjidAndSccyear_bjStudentNew.htm";
    /**
     * The merits-and-punishments list and the student-info entry below sit with the bjStudentNew
     * lookups, but they have their own suffixes.
     */
    public static String fenviLia_findListCountMeritsPunishments_bjStuPunishments = "fenviLia_findListCountMeritsPunishments_bjStuPunishments.htm";
    public static String fenviLia_findBjStudentInfo_BjStudentInfo = "fenviLia_findBjStudentInfo_BjStudentInfo.htm";
    
    // 测试信息
    public static String app_findSysTry_SysTry = "app_findSysTry_SysTry.htm";
    
    //课堂点名
    public static String app_findHongWorkPage_AppHongWork = "app_findHongWorkPage_AppHongWork.htm"; // 查询默认开课列表
    /**
     * The roll-call entries narrow step by step: default class list, then grades by date, then
     * classes by date and grade, then the head teacher's name by class. Insert and delete share
     * the AppHongWork suffix.
     */
    public static String app_findnjBydateList_AppHongWork = "app_findnjBydateList_AppHongWork.htm"; // 查询年级列表
    public static String app_findBjByDateAndNj_AppHongWork = "app_findBjByDateAndNj_AppHongWork.htm"; // 根据年级查询班级列表
    public static String app_findStNameByteacher_AppHongWork = "app_findStNameByteacher_AppHongWork.htm"; // 根据班级id，查询班主任老师姓名
	public static String app_insertHongWork_AppHongWork = "app_insertHongWork_AppHongWork.htm"; // 新增点名记录
    public static String app_deleteHongWork_AppHongWork = "app_deleteHongWork_AppHongWork.htm"; // 删除点名记录
    
    //作文
    public static String app_selectComposition_AppComposition = "app_selectComposition_AppComposition.htm";// 查询作文列表
    /**
     * All four composition entries share the AppComposition suffix. The list, detail and two
     * cascade lookups differ only in the action part.
     */
    public static String app_selectCompositionList_AppComposition = "app_selectCompositionList_AppComposition.htm";// 查询作文详情
    public static String app_selectCompositionCarrier_AppComposition = "app_selectCompositionCarrier_AppComposition.htm";// 根据校区id，获取年级列表
    public static String app_selectCompositionNj_AppComposition = "app_selectCompositionNj_AppComposition.htm";// 根据年级id，获取班级列表
    
    // 校园通知校讯通
    public static String app_selectNoticeByNoticeTitieByPaging_FenviLia_NoticeController = "app_selectNoticeByNoticeTitieByPaging_FenviLia_Notice.htm";// 查询通知列表
    public static String app_selectNoticeByNid_FenviLia_Notice = "app_selectNoticeByNid_FenviLia_Notice.htm";// 查询通知详情
        
    //发送验证码找回密码
    public static String fenviLia_sendSmsByPhoneNumber_fenviLiaUserInfo = "fenviLia_sendSmsByPhoneNumber_fenviLiaUserInfo.htm"; // 发送验证码找回密码
    /**
     * Changing the phone number and looking it up are both keyed by Usid. The SMS entry above is
     * keyed by phone number, as its name shows.
     */
    public static String fenviLia_updateUsersphoneByUsid_fenviLiaUserInfo = "fenviLia_updateUsersphoneByUsid_fenviLiaUserInfo.htm"; // 修改用户手机号
    public static String fenviLia_findPhoneNumByUsid_fenviLiaUserInfo = "fenviLia_findPhoneNumByUsid_fenviLiaUserInfo.htm"; // 根据用户ID查询手机号
    public static String scanLogin_AppLoginqr = "scanLogin_AppLoginqr.htm"; // 扫码登录
    
    //村朝会
    public static String fenviLia_findCunZhaoByUsid_FenviLiaCunZhao = "fenviLia_findCunZhaoByUsid_FenviLiaCunZhao.htm";  //教师--根据学生ID查询
    /**
     * The CunZhao entries query by Usid, by class id and time, or by student number and time, as
     * their comments state, and the last one inserts. All four share the FenviLiaCunZhao suffix.
     */
    public static String fenviLia_selectCunzhaochicun_FenviLiaCunZhao = "fenviLia_selectCunzhaochicun_FenviLiaCunZhao.htm";  //根据班级ID和时间查询
    public static String fenviLia_selectCunzhaodise_FenviLiaCunZhao = "fenviLia_selectCunzhaodise_FenviLiaCunZhao.htm";  //根据学号和时间ID查询
    public static String fenviLia_insertFenviLiaCunzhao_FenviLiaCunZhao ="fenviLia_insertFenviLiaCunzhao_FenviLiaCunZhao.htm";//增加村朝会
     
    //费用查询
    public static String selectStuexpensfsBeanByUsidOrSrid ="selectStuexpensfsBeanByUsidOrSrid.htm";
    public static String selectStuexpensfsByUsidOrSrid = "selectStuexpensfsByUsidOrSrid.htm";

    //便捷评价
    public static String stuCheckTeacherEvaluation = "stuCheckTeacherEvaluation_fenviLiaConvenienteValuate.htm";  //学生查看老师评价
    public static String teacherEvaluationStu ="teacherEvaluationStu_fenviLiaConvenienteValuate.htm";//便捷评价-教师端
    public static String teacherCheckStuEvaluation = "teacherCheckStuEvaluation_fenviLiaConvenienteValuate.htm";  //教师查看学生评价
    public static String randomGetTeacherEvaluation = "randomGetTeacherEvaluation_fenviLiaConvenienteValuate.htm";  //随机抽取老师评价
    public static String randomGetStuBeEvaluationInfo = "randomGetStuBeEvaluationInfo_fenviLiaConvenienteValuate.htm";  //随机抽取学生评价
    
    //老师荣誉
    public static String findAllPR_FenviLia_TeacherHonorManage = "findAllPR_FenviLia_TeacherHonorManage.htm";  //查询所有奖励信息
    public static String findAllLV_FenviLia_TeacherHonorManage = "findAllLV_FenviLia_TeacherHonorManage.htm";  //查询所有级别信息
    public static String add_TeacherHonor_FenviLia_TeacherHonorManage = "add_TeacherHonor_FenviLia_TeacherHonorManage.htm";  //新增老师荣誉
    public static String update_TeacherHonor_FenviLia_TeacherHonorManage = "update_TeacherHonor_FenviLia_TeacherHonorManage.htm";  //编辑老师荣誉
    public static String selectTeacherHonorByTcid_FenviLia_TeacherHonorManage = "selectTeacherHonorByTcid_FenviLia_TeacherHonorManage.htm";  //根据ID查询老师荣誉
    public static String selectTeacherHonorInfoByThid_FenviLia_TeacherHonorManage = "selectTeacherHonorInfoByThid_FenviLia_TeacherHonorManage.htm";  //查看老师荣誉
    
}
