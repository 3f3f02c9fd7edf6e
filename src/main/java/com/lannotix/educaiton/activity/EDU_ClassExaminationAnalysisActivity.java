package com.lannotix.educaiton.activity;

/**
 * 考试分析（教师端入口）。考试、年级、学校、班级与学生的分析都按登录用户的级别（uslv、uslvid）
 * 向服务器查询，与 EDU_ClassGovermentExaminationAnalysisActivity 是同一个界面。
 */
public class EDU_ClassExaminationAnalysisActivity extends EDU_ClassGovermentExaminationAnalysisActivity {
}
