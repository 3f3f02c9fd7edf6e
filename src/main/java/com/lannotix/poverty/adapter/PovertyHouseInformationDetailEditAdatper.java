/*
 * Builds one editable form for a household record and reports every edit to a Handler as a message
 * code. getView inflates the whole form in one pass: a photo row, paired field rows from the
 * detail bean, one block per family member, income rows from the income bean, then two grids of
 * check buttons built from option lists. Each value view either opens a popup that gets the
 * handler and a code, or toggles a button that posts to the handler directly. listLayouts tracks
 * member blocks so the add and delete controls work at the end of the list. changeList swaps the
 * record and rebuilds, and getView needs a non-null record because it reads the record's beans and
 * lists directly.
 */
package com.lannotix.poverty.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.SelectImagPopWindow;
import com.lannotix.education.popupwindow.StudentBirthdayPopWindow;
import com.lannotix.education.popupwindow.StudentEditListPopWindow;
import com.lannotix.education.popupwindow.StudentEditPopWindow;
import com.lannotix.education.popupwindow.StudentIdcardEditPopWindow;
import com.lannotix.education.popupwindow.StudentPhonePopWindow;
import com.lannotix.education.popupwindow.TeacherEditPopWindow;
import com.lannotix.poverty.popupwindow.PovertyAreaPopWindow;
import com.lannotix.poverty.popupwindow.PovertyIncomePopWindow;

import java.util.ArrayList;
import java.util.List;

import zh.CzjkApp.Beans.DetailDifficultBean;
import zh.CzjkApp.Beans.FamicoutBean;
import zh.CzjkApp.Beans.MembersBean;
import zh.CzjkApp.Beans.PrepareData;
import zh.CzjkApp.Beans.PrepareDataDifficultInfo;
import zh.CzjkApp.Beans.PrepareDataList;

/**
 * Turns off lint for inflating with a null parent and for ignoring convertView. getView and every
 * row helper inflate new views with no parent, so the layout attributes on the root of each row
 * file are not applied.
 */
@SuppressLint({"ViewHolder", "InflateParams"})
public class PovertyHouseInformationDetailEditAdatper extends BaseAdapter {

    private String colour = "#37b3d5";
    // Created from the application singleton, not from the constructor's context; the
    // constructor's context is kept separately for popups and for ImageLoader setup.
    private LayoutInflater inflater;
    // Gets every edit. Popups are handed it together with a message code, and the check buttons
    // and the add and delete controls post to it themselves. The list of codes is at getView.
    private Handler handler;
    // The record being edited. getItem and getEntity return it, and getView reads its member list,
    // its poor-cause list and its help-needs list. Nothing in this class writes into it; edits
    // only travel as handler messages.
    private PrepareDataDifficultInfo prepareDataDifficultInfo;
    // Option lists whose Aaa103 values fill the pick lists, and whose cause and help lists set
    // which check buttons are drawn. It is never null after the constructor, which puts an empty
    // instance in place of null.
    private PrepareDataList prepareDataList;
    // Set by readBeans. It is non-null whenever a non-null record has been read, because an empty
    // bean replaces a missing one.
    private DetailDifficultBean detailDifficultBean;
    private FamicoutBean famicoutBean;
    // The photo view and progress bar of the latest getView. Each rebuild replaces them, so the
    // getters return views of the current form, or null before the first build.
    private ImageView userImageView = null;
    private ProgressBar process;
    private Context context;
    // Member blocks in screen order; the block at position k was built with member index k.
    // getView clears the list, addPeople appends to it, and the delete control removes its last
    // entry, which keeps position and index equal.
    private List<RelativeLayout> listLayouts = new ArrayList<RelativeLayout>();
    // Group markers stored on each check button under R.id.tag_first. The shared listener in
    // addCheckBox reads them to decide which group list to reset.
    private final static int TypePoor = 1;
    private final static int TypeHelp = 2;
    // Check buttons of the poor-cause grid and of the help grid. clearButton resets a whole group
    // before the tapped button is set, which is how each grid allows at most one pressed button.
    private List<Button> pressButtonPoorList = new ArrayList<Button>();
    private List<Button> pressButtonHelpList = new ArrayList<Button>();
    // The left value view of the row last built by addNewLiner_, which is the total-income cell.
    // Code holding the adapter can reach it through the getter and setter below.
    private TextView incomeTextView;

    // Reads the beans before replacing a null option-list object, and readBeans does nothing for a
    // null record. A null record therefore leaves both beans null, and getView cannot run until
    // changeList supplies a record.
    public PovertyHouseInformationDetailEditAdatper(Context context, PrepareDataDifficultInfo prepareDataDifficultInfo, PrepareDataList prepareDataList, Handler handler) {
        this.prepareDataDifficultInfo = prepareDataDifficultInfo;
        // Views are inflated through the application context. The passed context is used only for
        // the popups and for the image loader's default configuration.
        this.inflater = LayoutInflater.from(MyApplication.getInstance());
        this.handler = handler;
        this.prepareDataList = prepareDataList;
        this.context = context;
        readBeans(prepareDataDifficultInfo);
        if (prepareDataList == null) {
            this.prepareDataList = new PrepareDataList();
        }
    }

    @Override
    public int getCount() {
        // The whole form is a single list item, so with a count of one the only position is 0 and
        // one getView call builds everything.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the record for any position, in line with the one-item model.
        return prepareDataDifficultInfo;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // Appends one two-column row to the given container: a title and value on the left, a title
    // and value on the right, each value view with its own listener. Concatenating with "" turns a
    // null into the text "null", which is why callers pass every value through checkValue first.
    // Titles here are always literals.
    private void addNewLiner(LinearLayout linearLayout, String title, String value, OnClickListener clickListener, String titleSub, String valueSub, OnClickListener clickListenerSub) {
        // Inflated with no parent; the row only gets layout params when addView attaches it to the
        // container.
        RelativeLayout layoutTemp = (RelativeLayout) inflater.inflate(R.layout.line_stu_infor_four_new, null);
        TextView show1 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
        TextView show2 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
        TextView value1 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
        TextView value2 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
        show1.setText(title + "");
        value1.setText(value + "");
        value1.setOnClickListener(clickListener);
        show2.setText(titleSub + "");
        value2.setText(valueSub + "");
        value2.setOnClickListener(clickListenerSub);
        linearLayout.addView(layoutTemp);
    }
    
    // Same row as addNewLiner, but it also stores the left value view as incomeTextView. When the
    // left title contains the total-income label, the row's imag1 image is hidden and an empty
    // value shows the placeholder "自动计算" instead of a blank. Each call overwrites incomeTextView.
    // getView calls this once, so the field points at the total-income cell of the latest build.
    private void addNewLiner_(LinearLayout linearLayout, String title, String value, OnClickListener clickListener, String titleSub, String valueSub, OnClickListener clickListenerSub) {
        RelativeLayout layoutTemp = (RelativeLayout) inflater.inflate(R.layout.line_stu_infor_four_new, null);
        TextView show1 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
        TextView show2 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
        TextView value1 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
        TextView value2 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
        show1.setText(title + "");
        value1.setText(value + "");
        value1.setOnClickListener(clickListener);
        setIncomeTextView(value1);
        show2.setText(titleSub + "");
        value2.setText(valueSub + "");
        value2.setOnClickListener(clickListenerSub);
        // Uses contains rather than equals because the caller's title carries a prefix and a
        // formula: "1.家庭总收入(元)(a+b+c+d+e)" contains "家庭总收入(元)", so the check matches.
        if (title.contains("家庭总收入(元)")) {
        	ImageView imageView = (ImageView) layoutTemp.findViewById(R.id.imag1);
        	imageView.setVisibility(View.GONE);
        	// The value has already been through checkValue, so a null total and an empty total
        	// both end here and show the placeholder.
        	if (TextUtils.isEmpty(value)) {
        		value1.setText("自动计算");
        	}
		}
        linearLayout.addView(layoutTemp);
    }

    // Same two-column row as addNewLiner, but line_liner_layout is first given a fixed height of
    // 200 pixels. getView uses it for the rows paired with an explanation field and for income
    // items 4 and 5.
    private void addNewLinerShort(LinearLayout linearLayout, String title, String value, OnClickListener clickListener, String titleSub, String valueSub, OnClickListener clickListenerSub) {
        RelativeLayout layoutTemp = (RelativeLayout) inflater.inflate(R.layout.line_stu_infor_four_new, null);
        LinearLayout linLayout = (LinearLayout) layoutTemp.findViewById(R.id.line_liner_layout);
        // Unlike the row root, which was inflated with no parent, this inner layout has params
        // from its parent inside the row, so its height can be changed in place and set back.
        LayoutParams params = linLayout.getLayoutParams();
        params.height = 200;
        linLayout.setLayoutParams(params);
        TextView show1 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
        TextView show2 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
        TextView value1 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
        TextView value2 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
        show1.setText(title + "");
        value1.setText(value + "");
        value1.setOnClickListener(clickListener);
        show2.setText(titleSub + "");
        value2.setText(valueSub + "");
        value2.setOnClickListener(clickListenerSub);
        linearLayout.addView(layoutTemp);
    }

    // Builds one member block: twelve value fields that open popups, five flag buttons and
    // thirteen titles, all tied to index i. It then appends the block to rootLayout and to
    // listLayouts. layout is used only as the anchor for centred popups. With a null entity, as
    // from the add control, every flag starts off and the value fields keep whatever the row
    // layout defines. The index goes with every edit: as arg1 and inside obj for the flags, and
    // through the view tag for the fields.
    private void addPeople(final LinearLayout layout, LinearLayout rootLayout, final MembersBean entity, final int i) {
        RelativeLayout layoutTemp = (RelativeLayout) inflater.inflate(R.layout.line_poverty_infor_four_new, null);
        TextView line_stu_title1 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
        TextView line_stu_title2 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
        TextView line_stu_title3 = (TextView) layoutTemp.findViewById(R.id.line_stu_title3);
        TextView line_stu_title4 = (TextView) layoutTemp.findViewById(R.id.line_stu_title4);
        TextView line_stu_title5 = (TextView) layoutTemp.findViewById(R.id.line_stu_title5);
        TextView line_stu_title6 = (TextView) layoutTemp.findViewById(R.id.line_stu_title6);
        TextView line_stu_title7 = (TextView) layoutTemp.findViewById(R.id.line_stu_title7);
        TextView line_stu_title8 = (TextView) layoutTemp.findViewById(R.id.line_stu_title8);
        TextView line_stu_title9 = (TextView) layoutTemp.findViewById(R.id.line_stu_title9);
        TextView line_stu_title10 = (TextView) layoutTemp.findViewById(R.id.line_stu_title10);
        TextView line_stu_title11 = (TextView) layoutTemp.findViewById(R.id.line_stu_title11);
        TextView line_stu_title12 = (TextView) layoutTemp.findViewById(R.id.line_stu_title12);
        TextView line_stu_title13 = (TextView) layoutTemp.findViewById(R.id.line_stu_title13);

        TextView line_stu_value1 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
        TextView line_stu_value2 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
        TextView line_stu_value3 = (TextView) layoutTemp.findViewById(R.id.line_stu_value3);
        TextView line_stu_value4 = (TextView) layoutTemp.findViewById(R.id.line_stu_value4);
        TextView line_stu_value5 = (TextView) layoutTemp.findViewById(R.id.line_stu_value5);
        TextView line_stu_value6 = (TextView) layoutTemp.findViewById(R.id.line_stu_value6);
        TextView line_stu_value7 = (TextView) layoutTemp.findViewById(R.id.line_stu_value7);
        TextView line_stu_value8 = (TextView) layoutTemp.findViewById(R.id.line_stu_value8);
        TextView line_stu_value9 = (TextView) layoutTemp.findViewById(R.id.line_stu_value9);
        TextView line_stu_value10 = (TextView) layoutTemp.findViewById(R.id.line_stu_value10);
        TextView line_stu_value11 = (TextView) layoutTemp.findViewById(R.id.line_stu_value11);
        TextView line_stu_value12 = (TextView) layoutTemp.findViewById(R.id.line_stu_value12);

        // The flag buttons toggle independently of each other, unlike the single-choice grids in
        // addCheckBox. The tag "i:true" or "i:false" holds both the member index and the state.
        // Example: tag "2:false" gives the check_press background, message 167 with arg1 2 and obj
        // "2:true", and the tag becomes "2:true". A second tap reverses all of this.
        OnClickListener clickListenerCheck1 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty tag makes the click do nothing; the setup further down gives all five
                // buttons a tag.
                String tag = (String) v.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    // Part 0 of the tag is the member index, parsed back to an int; part 1 is the
                    // state, compared as text.
                    int id = Integer.valueOf(tag.split(":")[0]);
                    String result = tag.split(":")[1];
                    if ("false".equals(result)) {
                        result = "true";
                        v.setBackgroundResource(R.drawable.check_press);
                    } else {
                        result = "false";
                        v.setBackgroundResource(R.drawable.check_normal);
                    }
                    // The message carries its own string for the new state in obj, so it does not
                    // depend on the tag rewrite that follows.
                    handler.obtainMessage(167, id, 0, id + ":" + result).sendToTarget();
                    v.setTag(id + ":" + result);
                }
            }
        };

        // Same toggle as the first flag listener; only the message code differs: 168 here, then
        // 169, 170 and 171 for buttons 3 to 5.
        OnClickListener clickListenerCheck2 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    int id = Integer.valueOf(tag.split(":")[0]);
                    String result = tag.split(":")[1];
                    if ("false".equals(result)) {
                        result = "true";
                        v.setBackgroundResource(R.drawable.check_press);
                    } else {
                        result = "false";
                        v.setBackgroundResource(R.drawable.check_normal);
                    }
                    handler.obtainMessage(168, id, 0, id + ":" + result).sendToTarget();
                    v.setTag(id + ":" + result);
                }
            }
        };

        OnClickListener clickListenerCheck3 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    int id = Integer.valueOf(tag.split(":")[0]);
                    String result = tag.split(":")[1];
                    if ("false".equals(result)) {
                        result = "true";
                        v.setBackgroundResource(R.drawable.check_press);
                    } else {
                        result = "false";
                        v.setBackgroundResource(R.drawable.check_normal);
                    }
                    handler.obtainMessage(169, id, 0, id + ":" + result).sendToTarget();
                    v.setTag(id + ":" + result);
                }
            }
        };

        OnClickListener clickListenerCheck4 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    int id = Integer.valueOf(tag.split(":")[0]);
                    String result = tag.split(":")[1];
                    if ("false".equals(result)) {
                        result = "true";
                        v.setBackgroundResource(R.drawable.check_press);
                    } else {
                        result = "false";
                        v.setBackgroundResource(R.drawable.check_normal);
                    }
                    handler.obtainMessage(170, id, 0, id + ":" + result).sendToTarget();
                    v.setTag(id + ":" + result);
                }
            }
        };

        OnClickListener clickListenerCheck5 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                String tag = (String) v.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    int id = Integer.valueOf(tag.split(":")[0]);
                    String result = tag.split(":")[1];
                    if ("false".equals(result)) {
                        result = "true";
                        v.setBackgroundResource(R.drawable.check_press);
                    } else {
                        result = "false";
                        v.setBackgroundResource(R.drawable.check_normal);
                    }
                    handler.obtainMessage(171, id, 0, id + ":" + result).sendToTarget();
                    v.setTag(id + ":" + result);
                }
            }
        };

        // Buttons 1 to 5 map in order to the entity flags IsCompanyMan, IsRelease, IsMover,
        // IsSoldier and IsGraduate, and to codes 167 to 171.
        Button button1 = (Button) layoutTemp.findViewById(R.id.button1);
        Button button2 = (Button) layoutTemp.findViewById(R.id.button2);
        Button button3 = (Button) layoutTemp.findViewById(R.id.button3);
        Button button4 = (Button) layoutTemp.findViewById(R.id.button4);
        Button button5 = (Button) layoutTemp.findViewById(R.id.button5);
        button1.setOnClickListener(clickListenerCheck1);
        button2.setOnClickListener(clickListenerCheck2);
        button3.setOnClickListener(clickListenerCheck3);
        button4.setOnClickListener(clickListenerCheck4);
        button5.setOnClickListener(clickListenerCheck5);
        // Only the exact string "1" counts as set. Null, "0", any other text, or a null entity all
        // start the button off. The tag set here is the starting state the listener flips.
        if (entity != null && "1".equals(entity.getIsCompanyMan())) {
            button1.setTag(i + ":true");
            button1.setBackgroundResource(R.drawable.check_press);
        } else {
            button1.setTag(i + ":false");
            button1.setBackgroundResource(R.drawable.check_normal);
        }
        if (entity != null && "1".equals(entity.getIsRelease())) {
            button2.setTag(i + ":true");
            button2.setBackgroundResource(R.drawable.check_press);
        } else {
            button2.setTag(i + ":false");
            button2.setBackgroundResource(R.drawable.check_normal);
        }
        if (entity != null && "1".equals(entity.getIsMover())) {
            button3.setTag(i + ":true");
            button3.setBackgroundResource(R.drawable.check_press);
        } else {
            button3.setTag(i + ":false");
            button3.setBackgroundResource(R.drawable.check_normal);
        }
        if (entity != null && "1".equals(entity.getIsSoldier())) {
            button4.setTag(i + ":true");
            button4.setBackgroundResource(R.drawable.check_press);
        } else {
            button4.setTag(i + ":false");
            button4.setBackgroundResource(R.drawable.check_normal);
        }
        if (entity != null && "1".equals(entity.getIsGraduate())) {
            button5.setTag(i + ":true");
            button5.setBackgroundResource(R.drawable.check_press);
        } else {
            button5.setTag(i + ":false");
            button5.setBackgroundResource(R.drawable.check_normal);
        }

        // Name field of member i. TeacherEditPopWindow gets code 142, the member index parsed from
        // the view's Integer tag, and the text currently shown, so the popup can start from the
        // existing value.
        OnClickListener clickListener90 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                TeacherEditPopWindow showEditPopWindow = new TeacherEditPopWindow(context, handler, 142, (TextView) v, "姓名",
                        Integer.valueOf(v.getTag().toString()), ((TextView) v).getText().toString());
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Relationship-to-head field, code 143, built the same way as the name field with index
        // and current text.
        OnClickListener clickListener91 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                TeacherEditPopWindow showEditPopWindow = new TeacherEditPopWindow(context, handler, 143, (TextView) v, "与户主关系",
                        Integer.valueOf(v.getTag().toString()), ((TextView) v).getText().toString());
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // ID card field, code 144. No index is passed to this popup; it gets the tapped view,
        // whose tag holds i.
        OnClickListener clickListener92 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentIdcardEditPopWindow showEditPopWindow = new StudentIdcardEditPopWindow(context, handler, 144, (TextView) v,
                        "身份证号", "居民身份证");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Sex pick list with two fixed entries, code 145. Like the other StudentEditListPopWindow
        // fields, it gets the view and not an explicit index.
        OnClickListener clickListener93 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                list_identity_type.add("男");
                list_identity_type.add("女");
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "性别", list_identity_type, handler, 145);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Health pick list, code 146, rebuilt on each tap from the Aaa103 of every PrepareData in
        // getHealthyList. A null list gives an empty pick list rather than an exception.
        OnClickListener clickListener94 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_native_place = new ArrayList<String>();
                List<PrepareData> list = prepareDataList.getHealthyList();
                if (list != null) {
                    for (PrepareData entity : list) {
                        list_native_place.add(entity.getAaa103());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "健康状况", list_native_place,
                        handler, 146);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Culture-level pick list from getCultureList, code 147, built the same way on each tap.
        OnClickListener clickListener95 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_native_place = new ArrayList<String>();
                List<PrepareData> list = prepareDataList.getCultureList();
                if (list != null) {
                    for (PrepareData entity : list) {
                        list_native_place.add(entity.getAaa103());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "文化程度", list_native_place,
                        handler, 147);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Disability pick list from getDisabilityList, code 148.
        OnClickListener clickListener96 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_native_place = new ArrayList<String>();
                List<PrepareData> list = prepareDataList.getDisabilityList();
                if (list != null) {
                    for (PrepareData entity : list) {
                        list_native_place.add(entity.getAaa103());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "残疾类别", list_native_place, handler,
                        148);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Free-text member fields through TeacherEditPopWindow with index and current text:
        // illness 149, labour ability 150, employment 151, workplace 152, workplace type 153.
        OnClickListener clickListener97 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                TeacherEditPopWindow showEditPopWindow = new TeacherEditPopWindow(context, handler, 149, (TextView) v, "长期患何种重大疾病",
                        Integer.valueOf(v.getTag().toString()), ((TextView) v).getText().toString());
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener98 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                TeacherEditPopWindow showEditPopWindow = new TeacherEditPopWindow(context, handler, 150, (TextView) v, "劳动能力",
                        Integer.valueOf(v.getTag().toString()), ((TextView) v).getText().toString());
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener99 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                TeacherEditPopWindow showEditPopWindow = new TeacherEditPopWindow(context, handler, 151, (TextView) v, "就业状况",
                        Integer.valueOf(v.getTag().toString()), ((TextView) v).getText().toString());
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener100 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                TeacherEditPopWindow showEditPopWindow = new TeacherEditPopWindow(context, handler, 152, (TextView) v, "工作单位",
                        Integer.valueOf(v.getTag().toString()), ((TextView) v).getText().toString());
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener101 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                TeacherEditPopWindow showEditPopWindow = new TeacherEditPopWindow(context, handler, 153, (TextView) v, "单位性质",
                        Integer.valueOf(v.getTag().toString()), ((TextView) v).getText().toString());
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Value fields 1 to 12 map in order to codes 142 to 153. Title 13 has no value field of
        // its own.
        line_stu_value1.setOnClickListener(clickListener90);
        line_stu_value2.setOnClickListener(clickListener91);
        line_stu_value3.setOnClickListener(clickListener92);
        line_stu_value4.setOnClickListener(clickListener93);
        line_stu_value5.setOnClickListener(clickListener94);
        line_stu_value6.setOnClickListener(clickListener95);
        line_stu_value7.setOnClickListener(clickListener96);
        line_stu_value8.setOnClickListener(clickListener97);
        line_stu_value9.setOnClickListener(clickListener98);
        line_stu_value10.setOnClickListener(clickListener99);
        line_stu_value11.setOnClickListener(clickListener100);
        line_stu_value12.setOnClickListener(clickListener101);
        // Each value field's tag is the Integer index. The TeacherEditPopWindow listeners read it
        // back with toString and Integer.valueOf, and the other popups get it through the view
        // they receive.
        line_stu_value1.setTag(i);
        line_stu_value2.setTag(i);
        line_stu_value3.setTag(i);
        line_stu_value4.setTag(i);
        line_stu_value5.setTag(i);
        line_stu_value6.setTag(i);
        line_stu_value7.setTag(i);
        line_stu_value8.setTag(i);
        line_stu_value9.setTag(i);
        line_stu_value10.setTag(i);
        line_stu_value11.setTag(i);
        line_stu_value12.setTag(i);
        line_stu_title1.setText("姓名");
        line_stu_title2.setText("与户主关系");
        line_stu_title3.setText("身份证号");
        line_stu_title4.setText("性别");
        line_stu_title5.setText("健康状况");
        line_stu_title6.setText("文化程度");
        line_stu_title7.setText("残疾类别");
        line_stu_title8.setText("长期患何种重大疾病");
        line_stu_title9.setText("劳动能力");
        line_stu_title10.setText("就业状况");
        line_stu_title11.setText("工作单位");
        line_stu_title12.setText("单位性质");
        line_stu_title13.setText("成员情况");
        // With a null entity these stay at the row layout's own text, so a new block opens with no
        // member data.
        if (entity != null) {
            line_stu_value1.setText(checkValue(entity.getName()));
            line_stu_value2.setText(checkValue(entity.getRelationShip()));
            line_stu_value3.setText(checkValue(entity.getIdCard()));
            line_stu_value4.setText(checkValue(entity.getSex()));
            line_stu_value5.setText(checkValue(entity.getHealthName()));
            line_stu_value6.setText(checkValue(entity.getCultureName()));
            line_stu_value7.setText(checkValue(entity.getDisabilityName()));
            line_stu_value8.setText(checkValue(entity.getDisease()));
            line_stu_value9.setText(checkValue(entity.getAbility()));
            line_stu_value10.setText(checkValue(entity.getJob()));
            line_stu_value11.setText(checkValue(entity.getWorkplace()));
            line_stu_value12.setText(checkValue(entity.getWorkKind()));
        }
        // Appending to the container and to listLayouts together keeps both in the same order,
        // which the delete control in getView relies on.
        rootLayout.addView(layoutTemp);

        listLayouts.add(layoutTemp);
    }

    // Lays out reasonList as rows of two check buttons in rootLayout and presses those whose
    // Aaa102 also appears in poolCauseList, the record's current selection. Tag is the message
    // code posted on each click, and type picks which group list the buttons join. Nothing is
    // drawn when reasonList is null or empty. The number of rows is size/2 rounded up: 5 options
    // give 3 rows, 4 give 2, 1 gives 1.
    private void addCheckBox(LinearLayout rootLayout, List<PrepareData> poolCauseList, List<PrepareData> reasonList, int Tag,
            int type) {
        if (reasonList != null && reasonList.size() != 0) {
            int count;
            // The size-one case gives the same answer as the odd branch would (1/2 + 1 = 1).
            if (reasonList.size() == 1) {
                count = 1;
            } else if (reasonList.size() % 2 == 0) {
                count = reasonList.size() / 2;
            } else {
                count = reasonList.size() / 2 + 1;
            }
            // Selected ids: each Aaa102 found in both lists, added once for each matching pair. A
            // duplicate can repeat an id here, which does not change the contains checks below.
            // poolCauseList must be non-null, and its Aaa102 values non-null, because the inner
            // loop calls size and equals on them.
            List<String> list = new ArrayList<String>();
            if (reasonList != null && reasonList.size() > 0) {
                for (int i = 0; i < reasonList.size(); i++) {
                    for (int j = 0; j < poolCauseList.size(); j++) {
                        String id = poolCauseList.get(j).getAaa102();
                        if (id.equals(reasonList.get(i).getAaa102())) {
                            list.add(id);
                        }
                    }
                }
            }
            // Single choice with deselect. The tag is read first, then the whole group is reset,
            // then the tapped button is set from the state it had before the reset. Example: A is
            // pressed and B is tapped; B was false, so after the reset B becomes true and A stays
            // off. Tap B again: its saved state was true, the reset turns it off and the result
            // false keeps it off, so nothing is selected. Only the tapped button's new state is
            // posted; buttons turned off by the reset post nothing.
            OnClickListener clickListenerCheck = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    String tag = (String) v.getTag();
                    if (!TextUtils.isEmpty(tag)) {
                        // Aaa102 must parse as an int, or Integer.valueOf throws
                        // NumberFormatException on the tap. clearButton parses every tag in the
                        // group the same way.
                        int id = Integer.valueOf(tag.split(":")[0]);
                        // The group marker sits under its own key, so the default tag stays free
                        // for the "id:state" text.
                        int type = Integer.valueOf(v.getTag(R.id.tag_first).toString());
                        String result = tag.split(":")[1];
                        if (type == TypeHelp) {
                            clearButton(pressButtonHelpList);
                        } else {
                            clearButton(pressButtonPoorList);
                        }
                        if ("true".equals(result)) {
                            result = "false";
                            v.setBackgroundResource(R.drawable.check_normal);
                        } else {
                            result = "true";
                            v.setBackgroundResource(R.drawable.check_press);
                        }
                        // obj is "id:true" or "id:false". getView passes 164 for the poor-cause
                        // grid and 165 for the help grid, and no arg values are set.
                        handler.obtainMessage(Tag, id + ":" + result).sendToTarget();
                        v.setTag(id + ":" + result);
                    }
                }
            };
            // Row i holds options 2i and 2i+1. With 5 options, row 0 takes 0 and 1, row 1 takes 2
            // and 3, and row 2 takes 4 and stops at 5.
            for (int i = 0; i < count; i++) {
                LinearLayout layoutTemp = (LinearLayout) inflater.inflate(R.layout.line_poverty_reson, null);
                Button button_check_1 = (Button) layoutTemp.findViewById(R.id.button_check_1);
                Button button_check_2 = (Button) layoutTemp.findViewById(R.id.button_check_2);
                TextView text_check_1 = (TextView) layoutTemp.findViewById(R.id.text_check_1);
                TextView text_check_2 = (TextView) layoutTemp.findViewById(R.id.text_check_2);
                for (int j = 1; j <= 2; j++) {
                    if (j == 1) {
                        int catculate = 2 * i;
                        button_check_1.setTag(R.id.tag_first, type);
                        button_check_1.setOnClickListener(clickListenerCheck);
                        text_check_1.setText(reasonList.get(catculate).getAaa103() + "");
                        if (list.contains(reasonList.get(catculate).getAaa102())) {
                            button_check_1.setTag(reasonList.get(catculate).getAaa102() + ":" + "true");
                            button_check_1.setBackgroundResource(R.drawable.check_press);
                        } else {
                            button_check_1.setTag(reasonList.get(catculate).getAaa102() + ":" + "false");
                            button_check_1.setBackgroundResource(R.drawable.check_normal);
                        }
                        // Registered in its group so clearButton resets it together with the
                        // others. Buttons skipped by the break below are never registered and
                        // never get a tag.
                        if (type == TypePoor) {
                            pressButtonPoorList.add(button_check_1);
                        } else {
                            pressButtonHelpList.add(button_check_1);
                        }
                    }
                    if (j == 2) {
                        int catculate = 2 * i + 1;
                        // odd-sized list: the last row only has a first entry
                        if (catculate >= reasonList.size()) {
                            break;
                        }
                        button_check_2.setTag(R.id.tag_first, type);
                        button_check_2.setOnClickListener(clickListenerCheck);
                        text_check_2.setText(reasonList.get(catculate).getAaa103() + "");
                        if (list.contains(reasonList.get(catculate).getAaa102())) {
                            button_check_2.setTag(reasonList.get(catculate).getAaa102() + ":" + "true");
                            button_check_2.setBackgroundResource(R.drawable.check_press);
                        } else {
                            button_check_2.setTag(reasonList.get(catculate).getAaa102() + ":" + "false");
                            button_check_2.setBackgroundResource(R.drawable.check_normal);
                        }
                        if (type == TypePoor) {
                            pressButtonPoorList.add(button_check_2);
                        } else {
                            pressButtonHelpList.add(button_check_2);
                        }
                    }
                }
                // Rows are added in order, so options appear left to right and then top to bottom
                // in reasonList order.
                rootLayout.addView(layoutTemp);
            }
        }
    }

    // Sets every button in the list to "id:false" with the normal background and keeps the id part
    // of each tag. Each button must carry a String tag "id:state" with a numeric id, or the cast,
    // split or parse throws. addCheckBox registers a button only after giving it such a tag.
    private void clearButton(List<Button> pressButtonList) {
        for (Button button : pressButtonList) {
            int id = Integer.valueOf(((String) button.getTag()).split(":")[0]);
            button.setTag(id + ":" + "false");
            button.setBackgroundResource(R.drawable.check_normal);
        }
    }

    // Rebuilds the entire form on each call, ignoring convertView, and points listLayouts, the
    // photo view, the progress bar and the income cell at the new views. Order: wire add and
    // delete, show every section, photo row, basic fields, member blocks, income rows, then the
    // cause and help grids. Codes: 99 to 139 for basic fields, not in screen order (nation 99, sex
    // 100, name 101), 140 and 141 for add and delete member, 142 to 153 for member fields, 155 to
    // 163 for income, 164 and 165 for the grids, 166 for address, 167 to 171 for member flags,
    // 9999 for the photo.
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.line_poverty_infor, null);
        // Drops blocks from any earlier build, so member indexes start again at 0 for this form.
        listLayouts.clear();

        // The section containers come from one layout. Basic fields go into liner_basic, members
        // into liner_connect_infor, income into liner_extend_infor, poor causes into
        // liner_traffic_infor and help needs into liner_help.
        final LinearLayout liner_basic = (LinearLayout) layout.findViewById(R.id.liner_basic);
        LinearLayout liner_assist_basic = (LinearLayout) layout.findViewById(R.id.liner_assist_basic);
        final LinearLayout liner_connect_infor = (LinearLayout) layout.findViewById(R.id.liner_connect_infor);
        LinearLayout liner_extend_infor = (LinearLayout) layout.findViewById(R.id.liner_extend_infor);
        LinearLayout liner_traffic_infor = (LinearLayout) layout.findViewById(R.id.liner_traffic_infor);
        LinearLayout liner_help = (LinearLayout) layout.findViewById(R.id.liner_help);
        TextView addItem = (TextView) layout.findViewById(R.id.addItme);
        TextView deleteItem = (TextView) layout.findViewById(R.id.deleteItem);

        // Removes only the last member block. The position of the last listLayouts entry is used
        // as the child index in liner_connect_infor, then the entry is dropped and 141 is posted
        // with no index, so the message means the last member was removed. A tap with no blocks
        // does nothing.
        deleteItem.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listLayouts.size() > 0) {
                    liner_connect_infor.removeViewAt(listLayouts.size() - 1);
                    listLayouts.remove(listLayouts.size() - 1);
                    handler.sendEmptyMessage(141);
                }
            }
        });

        // A new empty block gets the next index. With blocks 0 to 2 present, listLayouts.size() is
        // 3, so the new block and all its edits use index 3. Code 140 is posted after the block
        // exists.
        addItem.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                addPeople(layout, liner_connect_infor, null, listLayouts.size());
                handler.sendEmptyMessage(140);
            }
        });

        // Every section is made visible regardless of the record's content.
        liner_basic.setVisibility(View.VISIBLE);
        liner_assist_basic.setVisibility(View.VISIBLE);
        liner_connect_infor.setVisibility(View.VISIBLE);
        liner_extend_infor.setVisibility(View.VISIBLE);
        liner_traffic_infor.setVisibility(View.VISIBLE);
        liner_help.setVisibility(View.VISIBLE);

        // Photo row: a title, the image from the detail bean's Tpfile, and a tap that opens the
        // source chooser. The image and progress views are saved in fields for the getters.
        LinearLayout layoutTemp0 = (LinearLayout) inflater.inflate(R.layout.line_img_new, null);
        TextView show2p = (TextView) layoutTemp0.findViewById(R.id.line_stu_title2);
        userImageView = (ImageView) layoutTemp0.findViewById(R.id.img);
        process = (ProgressBar) layoutTemp0.findViewById(R.id.jindutiao);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Universal Image Loader must be initialised before displayImage. A default configuration
        // is built from the adapter's context if nothing has set one up yet.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
        String imagUri = detailDifficultBean.getTpfile();
        if (TextUtils.isEmpty(imagUri)) {
            imagUri = "drawable://2130837623";
        }
        // No display options or listeners are passed, so the loader's configured defaults apply to
        // this image.
        imageLoader.displayImage(imagUri, userImageView, null, null, null);
        userImageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Photo selection goes through SelectImagPopWindow with code 9999 and the image
                // view itself, anchored like the other popups at the centre of the form root.
                SelectImagPopWindow showEditPopWindow = new SelectImagPopWindow(context, handler, 9999, "选择获取方式",
                        userImageView);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        });

        show2p.setText("头像");
        liner_basic.addView(layoutTemp0);

        // Every listener from here on follows one pattern: build a new popup from the context, the
        // handler, a message code, the tapped TextView and a title, then show it centred over the
        // form root.
        OnClickListener clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 101, (TextView) v, "姓名");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener2 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                list_identity_type.add("男");
                list_identity_type.add("女");
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "性别",
                        list_identity_type, handler, 100);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Each row helper call pairs a left field and a right field of the detail bean. Values go
        // through checkValue so missing data shows as blank instead of "null".
        addNewLiner(liner_basic, "姓名", checkValue(detailDifficultBean.getName()), clickListener, "性别",
                checkValue(detailDifficultBean.getSex()), clickListener2);

        // Birthday picker, code 102. This popup takes the code after the view and title, while the
        // edit popups take it right after the handler.
        OnClickListener clickListener4 = new OnClickListener() {

			@Override
			public void onClick(View v) {
				StudentBirthdayPopWindow showEditPopWindow = new StudentBirthdayPopWindow(
						context, handler, (TextView) v, "出生日期", 102, "-");
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
				}
			}
		};

        OnClickListener clickListener5 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentIdcardEditPopWindow showEditPopWindow = new StudentIdcardEditPopWindow(context, handler, 104, (TextView) v,
                        "身份证号", "居民身份证");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // The inline empty checks do the same job as checkValue: an ID card or birthday that is
        // null or empty shows as blank.
        addNewLiner(liner_basic, "身份证号", TextUtils.isEmpty(detailDifficultBean.getIdCard()) ? "" : detailDifficultBean.getIdCard(),
                clickListener5, "出生日期", TextUtils.isEmpty(detailDifficultBean.getBirthday()) ? "" : detailDifficultBean.getBirthday(),
				clickListener4);

        // Political-status pick list from getPoliticalList, code 105, rebuilt from Aaa103 values
        // on each tap.
        OnClickListener clickListener6 = new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                List<PrepareData> list = prepareDataList.getPoliticalList();
                if (list != null) {
                    for (PrepareData entity : list) {
                        list_identity_type.add(entity.getAaa103());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "政治面貌",
                        list_identity_type, handler, 105);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Nation pick list from getNationsList, code 99.
        OnClickListener clickListener7 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_native_place = new ArrayList<String>();
                List<PrepareData> list = prepareDataList.getNationsList();
                if (list != null) {
                    for (PrepareData entity : list) {
                        list_native_place.add(entity.getAaa103());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "民族", list_native_place,
                        handler, 99);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Nation is on the left and political status on the right, so the row takes the two
        // listeners in the reverse of the order they were created.
        addNewLiner(liner_basic, "民族", checkValue(detailDifficultBean.getNationsName()), clickListener7, "政治面貌",
                checkValue(detailDifficultBean.getPoliticalName()), clickListener6);

        OnClickListener clickListener9 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_native_place = new ArrayList<String>();
                List<PrepareData> list = prepareDataList.getHealthyList();
                if (list != null) {
                    for (PrepareData entity : list) {
                        list_native_place.add(entity.getAaa103());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "健康状况", list_native_place,
                        handler, 106);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Disability pick list for the household head, code 103; the member blocks use a separate
        // code for the same list.
        OnClickListener clickListener10 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_native_place = new ArrayList<String>();
                List<PrepareData> list = prepareDataList.getDisabilityList();
                if (list != null) {
                    for (PrepareData entity : list) {
                        list_native_place.add(entity.getAaa103());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "残疾类别", list_native_place, handler,
                        103);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_basic, "健康状况", checkValue(detailDifficultBean.getHealthName()), clickListener9, "残疾类别",
                checkValue(detailDifficultBean.getDisabilityName()), clickListener10);

        // Address uses PovertyAreaPopWindow with code 166, which takes the code before the
        // handler, unlike the other popups.
        OnClickListener clickListener11 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                PovertyAreaPopWindow showEditPopWindow = new PovertyAreaPopWindow(context, 166, handler, (TextView) v, "家庭住址");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Registered-population count through the free-text popup, code 107.
        OnClickListener clickListener12 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 107, (TextView) v, "户籍人口(人)");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_basic, "家庭住址", checkValue(detailDifficultBean.getAddressname()), clickListener11, "户籍人口(人)",
                checkValue(detailDifficultBean.getHouseHolder()), clickListener12);

        // Marriage pick list from getMarriageList, code 108.
        OnClickListener clickListener13 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_native_place = new ArrayList<String>();
                List<PrepareData> list = prepareDataList.getMarriageList();
                if (list != null) {
                    for (PrepareData entity : list) {
                        list_native_place.add(entity.getAaa103());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "婚姻状况", list_native_place,
                        handler, 108);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Mobile phone through StudentPhonePopWindow, code 109, which takes a second text argument
        // after the title.
        OnClickListener clickListener14 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentPhonePopWindow showEditPopWindow = new StudentPhonePopWindow(context, handler, 109, (TextView) v, "手机号码", "请输入手机号码");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_basic, "婚姻状况", checkValue(detailDifficultBean.getMarriageName()), clickListener13, "手机号码",
                checkValue(detailDifficultBean.getMobilePhone()), clickListener14);

        // Free-text fields with codes 110 to 115 follow, in pairs: other contacts and health care,
        // workplace and its type, company status and start of work.
        OnClickListener clickListener15 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 110, (TextView) v, "其他联系方式");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener16 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 111, (TextView) v, "医保状况");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_basic, "其他联系方式", checkValue(detailDifficultBean.getOtherCalls()), clickListener15, "医保状况",
                checkValue(detailDifficultBean.getHealthCare()), clickListener16);

        OnClickListener clickListener17 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 112, (TextView) v, "工作单位");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener18 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 113, (TextView) v, "单位性质");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_basic, "工作单位", checkValue(detailDifficultBean.getWorkPlace()), clickListener17, "单位性质",
                checkValue(detailDifficultBean.getWorkKind()), clickListener18);

        OnClickListener clickListener19 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 114, (TextView) v, "企业状况");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener20 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 115, (TextView) v, "参加工作时间");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_basic, "企业状况", checkValue(detailDifficultBean.getCompanystatus()), clickListener19, "参加工作时间",
                checkValue(detailDifficultBean.getWorkTime()), clickListener20);

        // Money fields use PovertyIncomePopWindow: 116 for own monthly income, 117 for household
        // per-capita monthly income.
        OnClickListener clickListener21 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                PovertyIncomePopWindow showEditPopWindow = new PovertyIncomePopWindow(context, handler, 116, (TextView) v, "本人月平均收入(元)");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener22 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                PovertyIncomePopWindow showEditPopWindow = new PovertyIncomePopWindow(context, handler, 117, (TextView) v, "家庭月人均可支配收入(元)");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_basic, "本人月平均收入(元)", checkValue(detailDifficultBean.getMouthinCome()), clickListener21, "家庭月人均可支配收入(元)",
                checkValue(detailDifficultBean.getHomeinCome()), clickListener22);

        // Yes/no pick list with two fixed entries, code 118; the amount beside it uses 119.
        OnClickListener clickListener23 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_native_place = new ArrayList<String>();
                list_native_place.add("是");
                list_native_place.add("否");
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "是否分类施保", list_native_place, handler,
                        118);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener24 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                PovertyIncomePopWindow showEditPopWindow = new PovertyIncomePopWindow(context, handler, 119, (TextView) v, "分类施保金额(元)");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_basic, "是否分类施保", checkValue(detailDifficultBean.getIsCareName()), clickListener23, "分类施保金额(元)",
                checkValue(detailDifficultBean.getIscaremoney()), clickListener24);

        // Free-text reason, code 120, paired with the monthly allowance amount on 121.
        OnClickListener clickListener25 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 120, (TextView) v, "分类施保原因");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener26 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                PovertyIncomePopWindow showEditPopWindow = new PovertyIncomePopWindow(context, handler, 121, (TextView) v, "家庭月享受低保金(元)");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_basic, "分类施保原因", checkValue(detailDifficultBean.getIsCareCause()), clickListener25, "家庭月享受低保金(元)",
                checkValue(detailDifficultBean.getLowCare()), clickListener26);

        // Special-care pick list from getSpecialCareList, code 122, paired with house area on 123.
        OnClickListener clickListener27 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_native_place = new ArrayList<String>();
                List<PrepareData> list = prepareDataList.getSpecialCareList();
                if (list != null) {
                    for (PrepareData entity : list) {
                        list_native_place.add(entity.getAaa103());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "优抚对象", list_native_place,
                        handler, 122);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener28 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                PovertyIncomePopWindow showEditPopWindow = new PovertyIncomePopWindow(context, handler, 123, (TextView) v, "住房面积(平方米)");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_basic, "优抚对象", checkValue(detailDifficultBean.getSpecialCareName()), clickListener27, "住房面积(平方米)",
                checkValue(detailDifficultBean.getHouseSpace()), clickListener28);

        // House kind from getHouseList, code 124, and house property from getHousePropertyList,
        // code 125.
        OnClickListener clickListener29 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_native_place = new ArrayList<String>();
                List<PrepareData> list = prepareDataList.getHouseList();
                if (list != null) {
                    for (PrepareData entity : list) {
                        list_native_place.add(entity.getAaa103());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "住房类别", list_native_place,
                        handler, 124);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener30 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_native_place = new ArrayList<String>();
                List<PrepareData> list = prepareDataList.getHousePropertyList();
                if (list != null) {
                    for (PrepareData entity : list) {
                        list_native_place.add(entity.getAaa103());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "住房性质", list_native_place,
                        handler, 125);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_basic, "住房类别", checkValue(detailDifficultBean.getHouseKindName()), clickListener29, "住房性质",
                checkValue(detailDifficultBean.getHousePropertyName()), clickListener30);

        // Count rows with an explanation beside them. The counts use StudentPhonePopWindow on 126,
        // 128, 130 and 132, and each explanation uses a free-text popup on the next code: 127,
        // 129, 131 and 133.
        OnClickListener clickListener31 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentPhonePopWindow showEditPopWindow = new StudentPhonePopWindow(context, handler, 126, (TextView) v, "家庭中70岁以上（含）老人(人)", "请输入70岁以上老人人数");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener32 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 127, (TextView) v, "情况说明");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // addNewLinerShort gives these rows the fixed taller height.
        addNewLinerShort(liner_basic, "家庭中70岁以上（含）老人(人)", checkValue(detailDifficultBean.getOlders()), clickListener31, "情况说明",
                checkValue(detailDifficultBean.getOldersex()), clickListener32);

        OnClickListener clickListener33 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentPhonePopWindow showEditPopWindow = new StudentPhonePopWindow(context, handler, 128, (TextView) v, "家庭中重度残疾人(人)",
                        "请输入家庭中重度残疾人人数");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener34 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 129, (TextView) v, "情况说明");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLinerShort(liner_basic, "家庭中重度残疾人(人)", checkValue(detailDifficultBean.getDisablers()), clickListener33, "情况说明",
                checkValue(detailDifficultBean.getDisablerSex()), clickListener34);

        OnClickListener clickListener35 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentPhonePopWindow showEditPopWindow = new StudentPhonePopWindow(context, handler, 130, (TextView) v, "家庭中长期患重大病人(人)",
                        "请输入家庭中长期患重大病人人数");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener36 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 131, (TextView) v, "情况说明");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLinerShort(liner_basic, "家庭中长期患重大病人(人)", checkValue(detailDifficultBean.getDiseasers()), clickListener35, "情况说明",
                checkValue(detailDifficultBean.getDiseaserSex()), clickListener36);

        OnClickListener clickListener37 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentPhonePopWindow showEditPopWindow = new StudentPhonePopWindow(context, handler, 132, (TextView) v, "家庭中子女就学(人)",
                        "请输入家庭子女就学人数");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener38 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 133, (TextView) v, "情况说明");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLinerShort(liner_basic, "家庭中子女就学(人)", checkValue(detailDifficultBean.getSchoolChilds()), clickListener37, "情况说明",
                checkValue(detailDifficultBean.getSchoolChildSex()), clickListener38);

        // Yes/no rows on 134, 136 and 138, each with a free-text explanation on 135, 137 and 139.
        OnClickListener clickListener39 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                list_identity_type.add("是");
                list_identity_type.add("否");
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "是否为零就业家庭", list_identity_type,
                        handler, 134);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener40 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 135, (TextView) v, "情况说明");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLinerShort(liner_basic, "是否为零就业家庭", checkValue(detailDifficultBean.getZeroJobName()), clickListener39, "情况说明",
                checkValue(detailDifficultBean.getZerojobex()), clickListener40);

        OnClickListener clickListener41 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                list_identity_type.add("是");
                list_identity_type.add("否");
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "是否有一定自救能力", list_identity_type,
                        handler, 136);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener42 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 137, (TextView) v, "情况说明");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLinerShort(liner_basic, "是否有一定自救能力", checkValue(detailDifficultBean.getSelfSaveName()), clickListener41, "情况说明",
                checkValue(detailDifficultBean.getSelfsaveex()), clickListener42);

        // Member blocks are built after the basic fields and before income. Index j is also the
        // listLayouts position, because the list was cleared at the start of this call.
        if (prepareDataDifficultInfo != null) {
            List<MembersBean> listBeans = prepareDataDifficultInfo.getMembersList();
            if (listBeans != null && listBeans.size() > 0) {
                for (int j = 0; j < listBeans.size(); j++) {
                    addPeople(layout, liner_connect_infor, listBeans.get(j), j);
                }
            }
        }

        OnClickListener clickListener43 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                list_identity_type.add("是");
                list_identity_type.add("否");
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "是否独生子女户或两女结扎户", list_identity_type,
                        handler, 138);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener44 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 139, (TextView) v, "情况说明");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLinerShort(liner_basic, "是否独生子女户或两女结扎户", checkValue(detailDifficultBean.getOnlyChildName()), clickListener43, "情况说明",
                checkValue(detailDifficultBean.getOnlychildex()), clickListener44);
        
        // the total income is computed, so clicking it does nothing
        OnClickListener clickListener45 = new OnClickListener() {
        	@Override
        	public void onClick(View v) {
			}
		};
		// Income components a to e use codes 155 to 159. The total on the left of this row has no
		// popup.
		OnClickListener clickListener46 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                PovertyIncomePopWindow showEditPopWindow = new PovertyIncomePopWindow(context, handler, 155, (TextView) v, "a.工资性收入(元)");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // The only addNewLiner_ call. Its left cell becomes incomeTextView and shows getAllinCome,
        // or the placeholder when that is empty.
        addNewLiner_(liner_extend_infor, "1.家庭总收入(元)(a+b+c+d+e)", checkValue(famicoutBean.getAllinCome()), clickListener45, "a.工资性收入(元)",
                checkValue(famicoutBean.getSalary()), clickListener46);

        OnClickListener clickListener47 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                PovertyIncomePopWindow showEditPopWindow = new PovertyIncomePopWindow(context, handler, 156, (TextView) v, "b.家庭经营性收入(元)");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener48 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                PovertyIncomePopWindow showEditPopWindow = new PovertyIncomePopWindow(context, handler, 157, (TextView) v, "c.转移性收入(元)");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Items b and c on 156 and 157, then d and e on 158 and 159 in the next row.
        addNewLiner(liner_extend_infor, "b.家庭经营性收入(元)", checkValue(famicoutBean.getFamInCome()), clickListener47, "c.转移性收入(元)",
                checkValue(famicoutBean.getMoveInCome()), clickListener48);

        OnClickListener clickListener49 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                PovertyIncomePopWindow showEditPopWindow = new PovertyIncomePopWindow(context, handler, 158, (TextView) v, "d.财产性收入(元)");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener50 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                PovertyIncomePopWindow showEditPopWindow = new PovertyIncomePopWindow(context, handler, 159, (TextView) v, "e.其他收入(元)");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_extend_infor, "d.财产性收入(元)", checkValue(famicoutBean.getWealthinCome()), clickListener49, "e.其他收入(元)",
                checkValue(famicoutBean.getOtherInCome()), clickListener50);

        OnClickListener clickListener51 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                PovertyIncomePopWindow showEditPopWindow = new PovertyIncomePopWindow(context, handler, 160, (TextView) v, "2.生产生活费用总支出(元)");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener52 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                PovertyIncomePopWindow showEditPopWindow = new PovertyIncomePopWindow(context, handler, 161, (TextView) v, "3.家庭纯收入(元)");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Items 2 and 3 use 160 and 161. Items 4 and 5 use 162 and 163 in the taller row that
        // follows.
        addNewLiner(liner_extend_infor, "2.生产生活费用总支出(元)", checkValue(famicoutBean.getLifeOut()), clickListener51, "3.家庭纯收入(元)",
                checkValue(famicoutBean.getFamnetInCome()), clickListener52);

        OnClickListener clickListener53 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                PovertyIncomePopWindow showEditPopWindow = new PovertyIncomePopWindow(context, handler, 162, (TextView) v, "4.家庭年人均纯收入(元)");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener clickListener54 = new OnClickListener() {

            @Override
            public void onClick(View v) {
                PovertyIncomePopWindow showEditPopWindow = new PovertyIncomePopWindow(context, handler, 163, (TextView) v, "5.上年得到的项目扶持补贴资金和捐赠物资折款(元)");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLinerShort(liner_extend_infor, "4.家庭年人均纯收入(元)", checkValue(famicoutBean.getPernetInCome()), clickListener53, "5.上年得到的项目扶持补贴资金和捐赠物资折款(元)",
                checkValue(famicoutBean.getContribute()), clickListener54);

        // Poor causes: the options come from prepareDataList and the current choices from the
        // record, posting 164. The record is read directly here, so it must be non-null.
        addCheckBox(liner_traffic_infor, prepareDataDifficultInfo.getPoolCauseList(), prepareDataList.getPoolCauseList(), 164, TypePoor);
        // Help needs are built the same way, with their own group list and code 165.
        addCheckBox(liner_help, prepareDataDifficultInfo.getHelpNeedsList(), prepareDataList.getHelpNeedsList(), 165, TypeHelp);

        // The root is the single list item. The listeners above keep it as their popup anchor.
        return layout;
    }

    // Turns null and "" into "" and returns anything else unchanged, so the row helpers'
    // concatenation never shows "null".
    private String checkValue(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    // Replaces the record and redraws. getView reads the member and cause lists and the two beans
    // from this new object.
    public void changeList(PrepareDataDifficultInfo prepareDataDifficultInfo) {
        this.prepareDataDifficultInfo = prepareDataDifficultInfo;
        // A null argument stores null, but readBeans skips null, so the beans of the previous
        // record stay in place.
        readBeans(prepareDataDifficultInfo);
        notifyDataSetChanged();
    }

    // Takes the two beans from the record, with empty ones where the record lacks them.
    private void readBeans(PrepareDataDifficultInfo prepareDataDifficultInfo) {
        if (prepareDataDifficultInfo != null) {
            detailDifficultBean = prepareDataDifficultInfo.getDetailDifficultBean();
            famicoutBean = prepareDataDifficultInfo.getFamicoutBean();
            // Empty beans give getView objects to call getters on when the record has no detail or
            // income part.
            if (detailDifficultBean == null) {
                detailDifficultBean = new DetailDifficultBean();
            }
            if (famicoutBean == null) {
                famicoutBean = new FamicoutBean();
            }
        }
    }

    // Returns the record object held by the adapter, the one the constructor or changeList last
    // stored.
    public PrepareDataDifficultInfo getEntity() {
        return prepareDataDifficultInfo;
    }

    /**
     * @return the userImageView
     */
    public ImageView getUserImageView() {
        // From the latest getView, or null before the first; each rebuild replaces it.
        return userImageView;
    }

    /**
     * @return the process
     */
    public ProgressBar getProcess() {
        // The progress bar of the latest photo row, replaced on each rebuild like the image view.
        return process;
    }

	// Total-income cell of the latest build, set from addNewLiner_.
	public TextView getIncomeTextView() {
		return incomeTextView;
	}

	// addNewLiner_ calls this as well, so a value set here from outside is replaced on the next
	// getView.
	public void setIncomeTextView(TextView incomeTextView) {
		this.incomeTextView = incomeTextView;
	}

}
