package com.lannotix.education.fragment;

/**
 * 主页——教师（旧版教育首页使用），与新版教师主页 TeacherFragment_new 相同。
 */
public class TeacherFragment extends TeacherFragment_new {
}
