/*
 * Builds a one-row form for editing a single teacher record. It reads each field from a
 * TeacherInforLook and attaches a popup editor to each value cell. getView inflates a new form on
 * every call and fills five sections: the avatar with basic details, supplementary details, a
 * variable-length list of work or study history entries, three family members, and qualification
 * certificates. Choice lists for many popups are built from the optional TeacherInforSee, and
 * those popups open with empty lists when it is null. Every popup gets the shared Handler and a
 * per-field integer, and changeList swaps the record and triggers a full rebuild.
 */
package com.lannotix.education.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fenviLia.Bean.TeacherManagement.DegreeBean;
import fenviLia.Bean.TeacherManagement.DutyBean;
import fenviLia.Bean.TeacherManagement.EcBean;
import fenviLia.Bean.TeacherManagement.IdTypeBean;
import fenviLia.Bean.TeacherManagement.MandarinLevelBean;
import fenviLia.Bean.TeacherManagement.NationBean;
import fenviLia.Bean.TeacherManagement.PhysicalconditionBean;
import fenviLia.Bean.TeacherManagement.PlBean;
import fenviLia.Bean.TeacherManagement.PostgradeBean;
import fenviLia.Bean.TeacherManagement.PtpositionsBean;
import fenviLia.Bean.TeacherManagement.TeacherInforLook;
import fenviLia.Bean.TeacherManagement.TeacherInforSee;
import fenviLia.Bean.TeacherManagement.WorkBean;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.popupwindow.SelectImagPopWindow;
import com.lannotix.education.popupwindow.StudentBirthdayPopWindow;
import com.lannotix.education.popupwindow.StudentEditListPopWindow;
import com.lannotix.education.popupwindow.StudentEditPopWindow;
import com.lannotix.education.popupwindow.StudentMailPopWindow;
import com.lannotix.education.popupwindow.StudentPhonePopWindow;
import com.lannotix.education.popupwindow.TeacherAreaPopWindow;
import com.lannotix.education.popupwindow.TeacherEditPopWindow;
import com.lannotix.education.popupwindow.TeacherTimePopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师信息编辑适配器
 */
@SuppressLint({"ViewHolder", "InflateParams"})
public class ListTeacherInforEditAdatper extends BaseAdapter {
    // Hex colour that Color.parseColor turns into the background of highlighted value cells. It is
    // parsed again at each use, so changing this one string recolours every paired row and all
    // four cells of each history entry.
    private String colour = "#37b3d5";
    // Built from the application instance rather than the constructor's context, and used for
    // every inflate in this adapter. The popups and the image loader use the constructor's context
    // instead.
    private LayoutInflater inflater;
    // History entry rows currently in the form, in display order. getView clears it before
    // rebuilding, addNewLinerLongContent appends to it, and the delete button pops its tail. Its
    // size at any moment is also the index tag given to the next entry added with the add button.
    private List<LinearLayout> listLayouts = new ArrayList<>();
    // Record whose fields fill the form. Only changeList replaces it, and the code here only reads
    // it, so cell edits never write back into this object from inside the adapter.
    private TeacherInforLook teacherInforLook;
    // Shared with every popup built in this adapter, and also used directly for the add and delete
    // messages 80 and 81 of the history list.
    private Handler handler;
    // Source of the option lists for the list-choice popups; it may be null. It also decides
    // whether existing history entries are drawn at all, because getView checks it before
    // rendering the record's work entries.
    private TeacherInforSee teacherSpinner;
    private Context context;

    // Only stores its arguments and creates the inflater; nothing is inflated until the list asks
    // for a view. teacherSpinner may be null, and each option-building listener checks for that.
    public ListTeacherInforEditAdatper(Context context, TeacherInforLook teacherInforLook, TeacherInforSee teacherSpinner, Handler handler) {
        this.teacherInforLook = teacherInforLook;
        inflater = LayoutInflater.from(MyApplication.getInstance());
        this.handler = handler;
        this.teacherSpinner = teacherSpinner;
        this.context = context;
    }

    // The whole form is a single row, so the position argument is ignored here and in getItem and
    // getItemId.
    @Override
    public int getCount() {
        return 1;
    }

    // Returns the same record for any position, matching the single row reported by getCount.
    @Override
    public Object getItem(int position) {
        return teacherInforLook;
    }

    // Constant id, which is enough for a one-row adapter.
    @Override
    public long getItemId(int position) {
        return 0;
    }

    // Inflates one row holding two label/value pairs and appends it to linearLayout. The first
    // value cell is always highlighted and bound to clickListener. The second is highlighted
    // unless titleSub is "账号". For a trailing blank slot called with "", "" and null, the second
    // pair shows empty text and gets the highlight colour, because "" is not "账号", but no listener
    // is bound. titleSub must be non-null, since equals is called on it.
    private void addNewLiner(LinearLayout linearLayout, String title, String value, OnClickListener clickListener, String titleSub, String valueSub, OnClickListener clickListenerSub) {
        LinearLayout layoutTemp = (LinearLayout) inflater.inflate(R.layout.line_stu_infor_four, null);
        TextView show1 = (TextView) layoutTemp.findViewById(R.id.line_stu_title1);
        TextView show2 = (TextView) layoutTemp.findViewById(R.id.line_stu_title2);
        TextView value1 = (TextView) layoutTemp.findViewById(R.id.line_stu_value1);
        TextView value2 = (TextView) layoutTemp.findViewById(R.id.line_stu_value2);
        // Appending an empty string turns a null argument into the literal text null instead of
        // leaving the cell blank; the same holds for the value and both sub strings.
        show1.setText(title + "");
        value1.setText(value + "");
        // The listener receives the tapped TextView as v, and each listener in getView casts it
        // and hands it to its popup, so the cell itself is what gets edited.
        value1.setOnClickListener(clickListener);
        value1.setBackgroundColor(Color.parseColor(colour));

        show2.setText(titleSub + "");
        value2.setText(valueSub + "");
        value2.setOnClickListener(clickListenerSub);
        // 账号一栏不设置可编辑背景色
        if (!titleSub.equals("账号")) {
            value2.setBackgroundColor(Color.parseColor(colour));
        }
        // Rows are appended at the end, so the order of addNewLiner calls in getView is exactly
        // the top-to-bottom order on screen.
        linearLayout.addView(layoutTemp);
    }

    /**
     * 添加一条工作（学习）经历条目
     *
     * @param layout     弹出框显示所依附的布局
     * @param rootLayout 新条目所添加到的布局
     * @param entity     所填信息对应的实体类，可为空
     * @param i          条目序号，作为各值控件的tag
     */
    private void addNewLinerLongContent(final LinearLayout layout, final LinearLayout rootLayout, WorkBean entity, final int i) {
        // Each history entry gets its own inflated row and its own four listener instances. The
        // listeners capture layout, which is used only as the popup anchor, and they find the
        // entry through the tag on the tapped cell rather than through i directly.
        LinearLayout layoutTemp = (LinearLayout) inflater.inflate(R.layout.line_teacher_infor_four, null);
        TextView title_one = (TextView) layoutTemp.findViewById(R.id.title_one);
        TextView title_two = (TextView) layoutTemp.findViewById(R.id.title_two);
        TextView title_three = (TextView) layoutTemp.findViewById(R.id.title_three);
        TextView title_four = (TextView) layoutTemp.findViewById(R.id.title_four);
        TextView value_one = (TextView) layoutTemp.findViewById(R.id.value_one);
        TextView value_two = (TextView) layoutTemp.findViewById(R.id.value_two);
        TextView value_three = (TextView) layoutTemp.findViewById(R.id.value_three);
        TextView value_four = (TextView) layoutTemp.findViewById(R.id.value_four);
        title_one.setText("开始时间");
        title_two.setText("结束时间");
        title_three.setText("工作(学习)单位");
        title_four.setText("工作学习内容（任职情况）");
        // Reads the entry index back from the tag. The tag is set as an Integer, so toString and
        // Integer.valueOf recover it; for example, tag 2 becomes "2" and then 2. The listener
        // opens a time popup with integer 82, the "-" argument, and that index.
        OnClickListener startTimeListener = new OnClickListener() {
            public void onClick(View v) {
                TeacherTimePopWindow showEditPopWindow = new TeacherTimePopWindow(context, handler, (TextView) v, "开始时间", 82, "-", Integer.valueOf(v.getTag().toString()));
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Same as the start-time listener but passes 83, so the two time cells of one entry can be
        // told apart by the integer while sharing the same index.
        OnClickListener endTimeListener = new OnClickListener() {
            public void onClick(View v) {
                TeacherTimePopWindow showEditPopWindow = new TeacherTimePopWindow(context, handler, (TextView) v, "结束时间", 83, "-", Integer.valueOf(v.getTag().toString()));
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Passes 84, the entry index from the tag, and the cell's current text, so the free-text
        // popup is given what is already shown in that cell.
        OnClickListener workUnitListener = new OnClickListener() {
            public void onClick(View v) {
                TeacherEditPopWindow showEditPopWindow = new TeacherEditPopWindow(context, handler, 84, (TextView) v, "工作(学习)单位", Integer.valueOf(v.getTag().toString()), ((TextView) v).getText().toString());
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Passes 85 along with the index and current text; it differs from the unit listener only
        // in the title and the integer.
        OnClickListener workContentListener = new OnClickListener() {
            public void onClick(View v) {
                TeacherEditPopWindow showEditPopWindow = new TeacherEditPopWindow(context, handler, 85, (TextView) v, "工作学习内容（任职情况）", Integer.valueOf(v.getTag().toString()), ((TextView) v).getText().toString());
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };

        // All four cells of one entry carry the same index i, so any of the four listeners can
        // report which entry was tapped. For example, the third loaded entry has tag 2 on every
        // cell.
        value_one.setTag(i);
        value_two.setTag(i);
        value_three.setTag(i);
        value_four.setTag(i);

        value_one.setOnClickListener(startTimeListener);
        value_two.setOnClickListener(endTimeListener);
        value_three.setOnClickListener(workUnitListener);
        value_four.setOnClickListener(workContentListener);
        // Every history cell is highlighted; unlike addNewLiner, there is no exception here.
        value_one.setBackgroundColor(Color.parseColor(colour));
        value_two.setBackgroundColor(Color.parseColor(colour));
        value_three.setBackgroundColor(Color.parseColor(colour));
        value_four.setBackgroundColor(Color.parseColor(colour));

        // A null entity, as when the add button creates the row, leaves the four cells with
        // whatever text the inflated layout already has. A loaded entity fills them, and any null
        // getter result shows as the text null.
        if (entity != null) {
            value_one.setText(entity.getBegaintime() + "");
            value_two.setText(entity.getEndtime() + "");
            value_three.setText(entity.getWolrplace() + "");
            value_four.setText(entity.getWorlsituation() + "");
        }
        // The row is attached to rootLayout and recorded in listLayouts in the same call. This
        // keeps the view children and the list the same length, which the delete button depends
        // on.
        rootLayout.addView(layoutTemp);
        listLayouts.add(layoutTemp);
    }

    // Avatar view from the most recent getView, exposed through getUserImageView. It is null until
    // the first getView call and is replaced on each rebuild.
    private ImageView userImageView = null;
    // Progress bar found in the avatar row. It is only stored here and handed out by getProcess.
    private ProgressBar process;

    // Ignores convertView and inflates a fresh form on every call, rebuilding all rows and
    // listeners from the current teacherInforLook. Rows are added section by section: avatar and
    // basic rows, supplementary rows, history entries, family rows, then certificate rows. Because
    // of the rebuild, anything shown only in the previous form's cells is not carried over.
    public View getView(int position, View convertView, ViewGroup parent) {
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.line_teacher_infor_edit, null);
        // Cleared so that listLayouts mirrors only the entries of this new layout. Rows left over
        // from a previous form would otherwise shift the index given to new entries and the
        // position the delete button removes.
        listLayouts.clear();

        LinearLayout liner_basic = (LinearLayout) layout.findViewById(R.id.liner_basic);
        LinearLayout liner_assist_basic = (LinearLayout) layout.findViewById(R.id.liner_assist_basic);
        // Declared final because both the add and delete listeners capture it.
        final LinearLayout liner_connect_infor = (LinearLayout) layout.findViewById(R.id.liner_connect_infor);
        LinearLayout liner_extend_infor = (LinearLayout) layout.findViewById(R.id.liner_extend_infor);
        LinearLayout liner_traffic_infor = (LinearLayout) layout.findViewById(R.id.liner_traffic_infor);

        TextView addItem = (TextView) layout.findViewById(R.id.addItme);
        TextView deleteItem = (TextView) layout.findViewById(R.id.deleteItem);
        // Deletes the most recently listed history entry. With three entries, it removes child 2
        // of liner_connect_infor and list element 2, leaving tags 0 and 1. The child index matches
        // the list position only while liner_connect_infor holds nothing but entry rows.
        deleteItem.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // An empty list makes the tap do nothing: no view is removed and no message is
                // sent.
                if (listLayouts.size() > 0) {
                    liner_connect_infor.removeViewAt(listLayouts.size() - 1);
                    listLayouts.remove(listLayouts.size() - 1);
                    // Message 81 goes out only after a row has actually been removed.
                    handler.sendEmptyMessage(81);
                }
            }
        });

        // Adds one blank entry whose index is the current list size. After two loaded entries, the
        // new row gets tag 2; a further tap gives tag 3. Message 80 is then sent, and this code
        // sets no limit on how many entries can be added.
        addItem.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                addNewLinerLongContent(layout, liner_connect_infor, null, listLayouts.size());
                handler.sendEmptyMessage(80);
            }
        });
        // All five sections are made visible on every rebuild, whatever their state in the
        // inflated layout.
        liner_basic.setVisibility(View.VISIBLE);
        liner_assist_basic.setVisibility(View.VISIBLE);
        liner_connect_infor.setVisibility(View.VISIBLE);
        liner_extend_infor.setVisibility(View.VISIBLE);
        liner_traffic_infor.setVisibility(View.VISIBLE);

        // 基本信息
        LinearLayout imageLayout = (LinearLayout) inflater.inflate(R.layout.line_img, null);
        // The avatar row comes from its own layout, and the loop below fills its title, image and
        // progress bar references.
        TextView titleView = (TextView) imageLayout.findViewById(R.id.line_stu_title2);
        userImageView = (ImageView) imageLayout.findViewById(R.id.img);
        process = (ProgressBar) imageLayout.findViewById(R.id.jindutiao);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The global ImageLoader is initialised lazily with the default configuration built from
        // context the first time a form is built; later rebuilds skip this.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
        String imagUri = teacherInforLook.getTsrc();
        // A null or empty picture address falls back to a fixed drawable URI, so the image view is
        // never given an empty address.
        if (TextUtils.isEmpty(imagUri)) {
            imagUri = "drawable://2130837623";
        }
        // Loads with null display options and null listeners, so the loader's defaults apply and
        // the progress bar is not driven by this call.
        imageLoader.displayImage(imagUri, userImageView, null, null, null);
        // Tapping the avatar opens an image-source chooser with integer 9999 and the image view
        // itself, anchored at the centre of the form.
        userImageView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SelectImagPopWindow showEditPopWindow = new SelectImagPopWindow(context, handler, 9999, "选择获取方式", userImageView);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        });
        titleView.setText("头像");
        // The avatar row is added to liner_basic before any text row, so it stays at the top of
        // that section.
        liner_basic.addView(imageLayout);

        // Like the other listeners below, this one builds a new popup on each tap and shows it
        // centred on the form. Free-text fields use StudentEditPopWindow with a field-specific
        // integer, here 101 for the name.
        OnClickListener nameListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 101, (TextView) v, "姓名");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Fixed choices are rebuilt as a fresh two-item list on every tap and passed with integer
        // 100. The same pattern is used for the yes/no, marital and family-member sex fields.
        OnClickListener sexListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                list_identity_type.add("男");
                list_identity_type.add("女");
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "性别", list_identity_type, handler, 100);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // First text row of the basic section: name paired with sex.
        addNewLiner(liner_basic, "姓名", teacherInforLook.getTcname(), nameListener, "性别", teacherInforLook.getTcsex(), sexListener);


        OnClickListener birthdayListener = new OnClickListener() {
            public void onClick(View v) {
                // This date popup receives "" as its last argument, while every other date popup
                // in the form receives "-".
                StudentBirthdayPopWindow showEditPopWindow = new StudentBirthdayPopWindow(context, handler, (TextView) v, "出生日期", 102, "");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener birthplaceListener = new OnClickListener() {
            public void onClick(View v) {
                // The area popup takes its integer, 103, before the handler, an argument order
                // that differs from the other popups.
                TeacherAreaPopWindow showEditPopWindow = new TeacherAreaPopWindow(context, 103, handler, (TextView) v, "出生地");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_basic, "出生日期", teacherInforLook.getTcbirthday(), birthdayListener, "出生地", teacherInforLook.getTcplace(), birthplaceListener);


        OnClickListener nativeListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 104, (TextView) v, "籍贯");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Option list built by mapping each bean from teacherSpinner to its name, keeping the
        // source order. With a null teacherSpinner the popup gets an empty list; the same holds
        // for every bean-mapped list below.
        OnClickListener nationListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_native_place = new ArrayList<String>();
                if (teacherSpinner != null) {
                    List<NationBean> list_nation = teacherSpinner.getTcnation();
                    for (NationBean entity : list_nation) {
                        list_native_place.add(entity.getNname());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "民族", list_native_place, handler, 99);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_basic, "籍贯", teacherInforLook.getTcnp(), nativeListener, "民族", teacherInforLook.getTcnation(), nationListener);


        // Unlike the bean lists, nationality options are already strings, so the list from
        // teacherSpinner is passed on directly without copying. A fresh empty list is used when
        // teacherSpinner is null.
        OnClickListener nationalityListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_nation = new ArrayList<String>();
                if (teacherSpinner != null) {
                    list_nation = teacherSpinner.getTcnationality();
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "国籍/地区", list_nation, handler, 105);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener homeAddressListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 108, (TextView) v, "家庭住址");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_basic, "国籍/地区", teacherInforLook.getTcnationality(), nationalityListener, "家庭住址", teacherInforLook.getTchouseadd(), homeAddressListener);


        // Certificate type options come from the type beans' names, passed with 106; the number
        // next to it is free text with 107.
        OnClickListener certTypeListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                if (teacherSpinner != null) {
                    List<IdTypeBean> list_certypes = teacherSpinner.getTccertype();
                    for (IdTypeBean entity : list_certypes) {
                        list_identity_type.add(entity.getItname());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "证件类型", list_identity_type, handler, 106);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener certNumberListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 107, (TextView) v, "证件号");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_basic, "证件类型", teacherInforLook.getTccertype(), certTypeListener, "证件号", teacherInforLook.getTccerid(), certNumberListener);


        OnClickListener nicknameListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 111, (TextView) v, "别名");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };

        // The nickname row has no partner field, so its second slot is passed blank with no
        // listener.
        addNewLiner(liner_basic, "别名", teacherInforLook.getNickname(), nicknameListener, "", "", null);

        // Yes/no choice for the staffing field, passed with 200; the full-time teacher field
        // reuses the same two options with 206.
        OnClickListener inServiceListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                list_identity_type.add("是");
                list_identity_type.add("否");
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "是否在编", list_identity_type, handler, 200);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener politicsListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                if (teacherSpinner != null) {
                    List<PlBean> list_political_status = teacherSpinner.getTcpoliticssta();
                    for (PlBean entity : list_political_status) {
                        list_identity_type.add(entity.getPname());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "政治面貌", list_identity_type, handler, 109);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // First row of the supplementary section.
        addNewLiner(liner_assist_basic, "是否在编", teacherInforLook.getTcine(), inServiceListener, "政治面貌", teacherInforLook.getTcpoliticssta(), politicsListener);


        OnClickListener healthListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                if (teacherSpinner != null) {
                    List<PhysicalconditionBean> list_health = teacherSpinner.getTchealth();
                    for (PhysicalconditionBean entity : list_health) {
                        list_identity_type.add(entity.getPcname());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "身体情况", list_identity_type, handler, 110);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Marital status uses a fixed two-item list with integer 201 rather than options from
        // teacherSpinner.
        OnClickListener maritalListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                list_identity_type.add("已婚");
                list_identity_type.add("未婚");
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "婚姻情况", list_identity_type, handler, 201);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_assist_basic, "身体情况", teacherInforLook.getTchealth(), healthListener, "婚姻情况", teacherInforLook.getTcmaritalsta(), maritalListener);


        // Professional post options are mapped from position beans and passed with 202; the duty
        // options beside it use 203.
        OnClickListener dutyPositionListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                if (teacherSpinner != null) {
                    List<PtpositionsBean> list_engage_duties = teacherSpinner.getTcnowengageduties();
                    for (PtpositionsBean entity : list_engage_duties) {
                        list_identity_type.add(entity.getPtpname());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "现任专业技术职务", list_identity_type, handler, 202);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener dutyListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                if (teacherSpinner != null) {
                    List<DutyBean> list_duty = teacherSpinner.getTcduty();
                    for (DutyBean entity : list_duty) {
                        list_identity_type.add(entity.getDutyname());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "职务", list_identity_type, handler, 203);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_assist_basic, "现任专业技术职务", teacherInforLook.getTcnowengageduties(), dutyPositionListener, "职务", teacherInforLook.getTcduty(), dutyListener);


        // Mandarin level options with 204; the post grade options in the next listener use 205.
        OnClickListener mandarinListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                if (teacherSpinner != null) {
                    List<MandarinLevelBean> list_mandarins = teacherSpinner.getTcmandarinle();
                    for (MandarinLevelBean entity : list_mandarins) {
                        list_identity_type.add(entity.getMlname());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "普通话等级", list_identity_type, handler, 204);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener postGradeListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                if (teacherSpinner != null) {
                    List<PostgradeBean> list_post_level = teacherSpinner.getTcpositionlevel();
                    for (PostgradeBean entity : list_post_level) {
                        list_identity_type.add(entity.getPgname());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "岗位等级", list_identity_type, handler, 205);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_assist_basic, "普通话等级", teacherInforLook.getTcmandarinle(), mandarinListener, "岗位等级", teacherInforLook.getTcpositionlevel(), postGradeListener);


        OnClickListener fullTimeListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                list_identity_type.add("是");
                list_identity_type.add("否");
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "专任教师", list_identity_type, handler, 206);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Phone fields use a dedicated popup that also takes a prompt string; phone one passes 212
        // and phone two passes 213.
        OnClickListener phone1Listener = new OnClickListener() {
            public void onClick(View v) {
                StudentPhonePopWindow showEditPopWindow = new StudentPhonePopWindow(context, handler, 212, (TextView) v, "电话一", "请输入电话号码");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_assist_basic, "专任教师", teacherInforLook.getTczr(), fullTimeListener, "电话一", teacherInforLook.getTcphoneo(), phone1Listener);


        OnClickListener phone2Listener = new OnClickListener() {
            public void onClick(View v) {
                StudentPhonePopWindow showEditPopWindow = new StudentPhonePopWindow(context, handler, 213, (TextView) v, "电话二", "请输入电话号码");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Email uses its own popup class with 207.
        OnClickListener emailListener = new OnClickListener() {
            public void onClick(View v) {
                StudentMailPopWindow showEditPopWindow = new StudentMailPopWindow(context, handler, 207, (TextView) v, "电子邮件");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_assist_basic, "电话二", teacherInforLook.getTcphonet(), phone2Listener, "电子邮件", teacherInforLook.getTcemail(), emailListener);


        // Date fields outside the birth date pass "-" as the last argument: 208 for work start,
        // 209 for party date, 210 for hire date.
        OnClickListener workStartListener = new OnClickListener() {
            public void onClick(View v) {
                StudentBirthdayPopWindow showEditPopWindow = new StudentBirthdayPopWindow(context, handler, (TextView) v, "参加工作时间", 208, "-");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener partyTimeListener = new OnClickListener() {
            public void onClick(View v) {
                StudentBirthdayPopWindow showEditPopWindow = new StudentBirthdayPopWindow(context, handler, (TextView) v, "入党时间", 209, "-");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_assist_basic, "参加工作时间", teacherInforLook.getTcjwt(), workStartListener, "入党时间", teacherInforLook.getTcpartytime(), partyTimeListener);


        OnClickListener hireTimeListener = new OnClickListener() {
            public void onClick(View v) {
                StudentBirthdayPopWindow showEditPopWindow = new StudentBirthdayPopWindow(context, handler, (TextView) v, "聘任时间", 210, "-");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // The education options from getTced feed four listeners: highest education with 211, and
        // first, second and third education with 216, 220 and 224. Each listener rebuilds its own
        // list from the same source on every tap.
        OnClickListener highestEduListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                if (teacherSpinner != null) {
                    List<EcBean> list_ecs = teacherSpinner.getTced();
                    for (EcBean entity : list_ecs) {
                        list_identity_type.add(entity.getEname());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "最高学历", list_identity_type, handler, 211);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_assist_basic, "聘任时间", teacherInforLook.getTcengagetime(), hireTimeListener, "最高学历", teacherInforLook.getTced(), highestEduListener);


        // Degree options come from a separate list, getTcde, and are passed with 214.
        OnClickListener highestDegreeListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                if (teacherSpinner != null) {
                    List<DegreeBean> list_degrees = teacherSpinner.getTcde();
                    for (DegreeBean entity : list_degrees) {
                        list_identity_type.add(entity.getDname());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "最高学位", list_identity_type, handler, 214);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener majorListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 215, (TextView) v, "专业");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_assist_basic, "最高学位", teacherInforLook.getTcde(), highestDegreeListener, "专业", teacherInforLook.getTcspecialty(), majorListener);


        OnClickListener firstEduListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                if (teacherSpinner != null) {
                    List<EcBean> list_ecs = teacherSpinner.getTced();
                    for (EcBean entity : list_ecs) {
                        list_identity_type.add(entity.getEname());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "第一学历", list_identity_type, handler, 216);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener firstSchoolListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 217, (TextView) v, "第一学历/毕业学校");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_assist_basic, "第一学历", teacherInforLook.getTcfirsted(), firstEduListener, "第一学历/毕业学校", teacherInforLook.getTcfedgrduateschool(), firstSchoolListener);


        // Education levels are free text through StudentEditPopWindow, even though the education
        // fields beside them are list choices.
        OnClickListener firstLevelListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 218, (TextView) v, "第一学历层次");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener firstMajorListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 219, (TextView) v, "第一学历/所学专业");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_assist_basic, "第一学历层次", teacherInforLook.getTcfedlevel(), firstLevelListener, "第一学历/所学专业", teacherInforLook.getTcfedspecialty(), firstMajorListener);


        OnClickListener secondEduListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                if (teacherSpinner != null) {
                    List<EcBean> list_ecs = teacherSpinner.getTced();
                    for (EcBean entity : list_ecs) {
                        list_identity_type.add(entity.getEname());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "第二学历", list_identity_type, handler, 220);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener secondSchoolListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 221, (TextView) v, "第二学历/毕业学校");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_assist_basic, "第二学历", teacherInforLook.getTcseconded(), secondEduListener, "第二学历/毕业学校", teacherInforLook.getTcsedgrduateschool(), secondSchoolListener);


        OnClickListener secondLevelListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 222, (TextView) v, "第二学历层次");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener secondMajorListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 223, (TextView) v, "第二学历/所学专业");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_assist_basic, "第二学历层次", teacherInforLook.getTcsedlevel(), secondLevelListener, "第二学历/所学专业", teacherInforLook.getTcsedspecialty(), secondMajorListener);


        OnClickListener thirdEduListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                if (teacherSpinner != null) {
                    List<EcBean> list_ecs = teacherSpinner.getTced();
                    for (EcBean entity : list_ecs) {
                        list_identity_type.add(entity.getEname());
                    }
                }
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "第三学历", list_identity_type, handler, 224);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener thirdSchoolListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 225, (TextView) v, "第三学历/毕业学校");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_assist_basic, "第三学历", teacherInforLook.getTcthirded(), thirdEduListener, "第三学历/毕业学校", teacherInforLook.getTctedgrduateschool(), thirdSchoolListener);


        OnClickListener thirdLevelListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 226, (TextView) v, "第三学历层次");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener thirdMajorListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 227, (TextView) v, "第三学历/所学专业");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_assist_basic, "第三学历层次", teacherInforLook.getTctedlevel(), thirdLevelListener, "第三学历/所学专业", teacherInforLook.getTctedspecialty(), thirdMajorListener);


        // Existing history entries are drawn only when teacherSpinner is non-null and the record
        // has at least one work bean. Loop index j becomes each entry's tag: three beans give tags
        // 0, 1 and 2, and leave listLayouts at size 3, so the next added entry gets tag 3.
        if (teacherSpinner != null) {
            List<WorkBean> listBeans = teacherInforLook.getWorkBean();
            if (listBeans != null && listBeans.size() > 0) {
                // Each bean is passed as the entity, so these rows are filled from the record,
                // unlike rows added with the button.
                for (int j = 0; j < teacherInforLook.getWorkBean().size(); j++) {
                    addNewLinerLongContent(layout, liner_connect_infor, teacherInforLook.getWorkBean().get(j), j);
                }
            }
        }


        // The three family members reuse the same titles, "姓名", "性别", "与本人关系" and the unit title.
        // Only the integers tell them apart: 232 to 235 for the first member, 236 to 239 for the
        // second and 240 to 243 for the third.
        OnClickListener family1NameListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 232, (TextView) v, "姓名");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener family1SexListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                list_identity_type.add("男");
                list_identity_type.add("女");
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "性别", list_identity_type, handler, 233);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Each family member takes two rows in liner_extend_infor: name with sex, then relation
        // with work unit.
        addNewLiner(liner_extend_infor, "姓名", teacherInforLook.getTccochnameo(), family1NameListener, "性别", teacherInforLook.getTccochsexo(), family1SexListener);


        OnClickListener family1RelationListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 234, (TextView) v, "与本人关系");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener family1WorkListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 235, (TextView) v, "工作（学习）单位");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_extend_infor, "与本人关系", teacherInforLook.getTcgxone(), family1RelationListener, "工作（学习）单位", teacherInforLook.getTccochuto(), family1WorkListener);


        OnClickListener family2NameListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 236, (TextView) v, "姓名");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener family2SexListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                list_identity_type.add("男");
                list_identity_type.add("女");
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "性别", list_identity_type, handler, 237);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_extend_infor, "姓名", teacherInforLook.getTccochnamew(), family2NameListener, "性别", teacherInforLook.getTccochsexw(), family2SexListener);


        OnClickListener family2RelationListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 238, (TextView) v, "与本人关系");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener family2WorkListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 239, (TextView) v, "工作（学习）单位");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_extend_infor, "与本人关系", teacherInforLook.getTcgxtwo(), family2RelationListener, "工作（学习）单位", teacherInforLook.getTccochutw(), family2WorkListener);


        OnClickListener family3NameListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 240, (TextView) v, "姓名");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener family3SexListener = new OnClickListener() {
            public void onClick(View v) {
                List<String> list_identity_type = new ArrayList<String>();
                list_identity_type.add("男");
                list_identity_type.add("女");
                StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(context, (TextView) v, "性别", list_identity_type, handler, 241);
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_extend_infor, "姓名", teacherInforLook.getTccochnamet(), family3NameListener, "性别", teacherInforLook.getTccochsext(), family3SexListener);


        OnClickListener family3RelationListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 242, (TextView) v, "与本人关系");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener family3WorkListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 243, (TextView) v, "工作（学习）单位");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_extend_infor, "与本人关系", teacherInforLook.getTcgxthree(), family3RelationListener, "工作（学习）单位", teacherInforLook.getTccochutt(), family3WorkListener);


        // The certificate section uses integers 244 to 250. Names and numbers are free text, and
        // the two dates use the date popup with "-".
        OnClickListener certNameListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 244, (TextView) v, "教师资格/证书名称");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener certDateListener = new OnClickListener() {
            public void onClick(View v) {
                StudentBirthdayPopWindow showEditPopWindow = new StudentBirthdayPopWindow(context, handler, (TextView) v, "教师资格证/书获得时间", 245, "-");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_traffic_infor, "教师资格/证书名称", teacherInforLook.getTccplm(), certNameListener, "教师资格证/书获得时间", teacherInforLook.getTccplmtime(), certDateListener);


        OnClickListener certNoListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 246, (TextView) v, "教师资格证书号");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener certOfficeListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 247, (TextView) v, "教师资格证/发证机关");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_traffic_infor, "教师资格证书号", teacherInforLook.getTccplmid(), certNoListener, "教师资格证/发证机关", teacherInforLook.getTccplmoffice(), certOfficeListener);


        OnClickListener otherCertNameListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 248, (TextView) v, "其他资格/证书名称");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        OnClickListener otherCertDateListener = new OnClickListener() {
            public void onClick(View v) {
                StudentBirthdayPopWindow showEditPopWindow = new StudentBirthdayPopWindow(context, handler, (TextView) v, "其他资格证/书获得时间", 249, "-");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        addNewLiner(liner_traffic_infor, "其他资格/证书名称", teacherInforLook.getTcorcplm(), otherCertNameListener, "其他资格证/书获得时间", teacherInforLook.getTcorcplmtime(), otherCertDateListener);


        OnClickListener otherCertNoListener = new OnClickListener() {
            public void onClick(View v) {
                StudentEditPopWindow showEditPopWindow = new StudentEditPopWindow(context, handler, 250, (TextView) v, "其他资格证书号");
                if (!showEditPopWindow.isShowing()) {
                    showEditPopWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                }
            }
        };
        // Final row of the form; its second slot is blank with no listener, as in the nickname
        // row.
        addNewLiner(liner_traffic_infor, "其他资格证书号", teacherInforLook.getTcorcplmid(), otherCertNoListener, "", "", null);

        // The assembled form is the adapter's only row; no holder is cached, so the next getView
        // builds everything again.
        return layout;
    }

    // Replaces the record and notifies the list, which leads to getView rebuilding the form from
    // the new record, including clearing and refilling listLayouts.
    public void changeList(TeacherInforLook teacherInforLook) {
        this.teacherInforLook = teacherInforLook;
        this.notifyDataSetChanged();
    }

    // Returns the record last given to the constructor or changeList. This adapter never writes
    // cell edits into it, so it does not reflect what is currently shown in the cells.
    public TeacherInforLook getEntity() {
        return teacherInforLook;
    }


    // Avatar view of the latest form; null if getView has not yet run.
    public ImageView getUserImageView() {
        return userImageView;
    }

    // Progress bar of the latest form's avatar row; null if getView has not yet run.
    public ProgressBar getProcess() {
        return process;
    }
}
