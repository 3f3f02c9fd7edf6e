package com.lannotix.education.fragment;

/**
 * 通知公告（旧版教育首页使用），与新版 EducaionFragment_new 相同。
 */
public class EducaionFragment extends EducaionFragment_new {
}
