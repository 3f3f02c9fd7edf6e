package com.lannotix.education.fragment;

/**
 * 主页——学生（旧版教育首页使用），与新版学生主页 StrudentFragment_new 相同。
 */
public class StudentFragment extends StrudentFragment_new {
}
