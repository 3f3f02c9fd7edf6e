/*
 * Shows a class's students in a pull-to-refresh list, each row with buttons to view a student's
 * evaluation history or add a new evaluation. initData takes the TeacherNjBjBean from the Intent
 * extras, titles the screen with its grade and class names, and binds its student list to
 * DetailInforAapter. The adapter reuses row views through a ViewHolder kept as the row's tag. It
 * stores each row's student bean on both buttons, so two shared click listeners can read it back
 * and start the next activity with the student's ids, name and the current teacher id.
 */
package com.lannotix.educaiton.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.BjStudentInfo.BjStudentInfoBean;
import fenviLia.Bean.BjStudentInfo.TeacherNjBjBean;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.util.Config;
import com.lannotix.util.LocalOnTouchListener;
import com.lannotix.util.SpannableUtils;
import com.lannotix.util.SystemBarTintManager;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 显示班级下学生的信息
 */
@ContentView(R.layout.activity_edu_class_mystudent_detail_infor)
public class EDU_ClassMyStudentDetailInforActivity extends BaseActivity {

    /**
     * Source of the rows; the adapter receives this same list, so adapter positions also index
     * listBeans.
     */
    private TeacherNjBjBean bean;
    private List<BjStudentInfoBean> listBeans;

    @ViewInject(R.id.titleShow)
    private TextView title;

    // listview点击处理
    private LocalOnTouchListener onTouchListener = new LocalOnTouchListener();
    @ViewInject(R.id.mylv)
    private PullToRefreshListView listView;
    private DetailInforAapter adapter;
    private Handler handler;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        SystemBarTintManager mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.blue_edu);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The student data arrives as a serialized bean under Config.bundle_content.
        bean = (TeacherNjBjBean) bundle.getSerializable(Config.bundle_content);
        String titleString = "我的学生";
        if (null != bean) {
            titleString = bean.getNjname() + bean.getBjname();
        }
        title.setText(titleString);
        listBeans = null != bean ? bean.getBjStudentInfoBean() : null;
        // With no students, no adapter or handler is created and the list stays empty.
        if ((listBeans != null) && (listBeans.size() != 0)) {
            adapter = new DetailInforAapter(this, listBeans);
            listView.setAdapter(adapter);
            // Created only when there are rows; it handles what = 0 with no action.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 0:
                            break;
                    }
                }
            };
        }
    }

    // 返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the reverse slide animation, and the key is still passed on to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // 覆盖过渡动画，跟finish结合使用
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);

    }

    // 返回
    public void backAction(View v) {
        // Dims the pressed view, closes the screen and plays the same slide-back animation as the
        // back key.
        v.setAlpha(Config.alpha);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Drops the activity's reference to the handler before the superclass teardown.
        if (handler != null) {
            handler = null;
        }
        super.onDestroy();
    }

    public class DetailInforAapter extends BaseAdapter {
        private List<BjStudentInfoBean> list;
        private Context context;
        // 监听响应
        private View.OnClickListener detailClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the evaluation history for the row's student, taking the bean from the
                // button tag. The bundle carries its srid, the teacher id from
                // MyApplication.getUser_2(), the student name and type 200; a button without a
                // bean does nothing.
                BjStudentInfoBean bean = (BjStudentInfoBean) v.getTag();
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Config.bundle_id, bean.getSrid());
                    bundle.putString(Config.bundle_code, MyApplication
                            .getUser_2().getTeach_id());
                    bundle.putString(Config.bundle_name, bean.getSrname());
                    bundle.putInt(Config.bundle_type, 200);
                    changeActivtiy(EDU_ClassTeacherJudgeHistoryActivity.class,
                            bundle);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_from_left);
                }
            }
        };

        private View.OnClickListener addClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-evaluation screen. Unlike the history button it sends the bean's
                // bsid under Config.bundle_id and the teacher id under Config.bundle_upload_id,
                // with no type value.
                BjStudentInfoBean bean = (BjStudentInfoBean) v.getTag();
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(Config.bundle_id, bean.getBsid());
                    bundle.putString(Config.bundle_upload_id, MyApplication
                            .getUser_2().getTeach_id());
                    bundle.putString(Config.bundle_name, bean.getSrname());
                    changeActivtiy(EDU_ClassTeacherJudgeAddActivity.class,
                            bundle);
                    overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_from_left);
                }

            }
        };

        public DetailInforAapter(Context context, List<BjStudentInfoBean> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows no rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder = null;
            // New rows are inflated and their child views looked up once; a recycled row gets its
            // holder back from the tag set at the end of this method.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.adapt_my_student_detail_infor, null);
                holder = new ViewHolder();
                holder.head_img = (ImageView) convertView
                        .findViewById(R.id.head_img);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.phone = (TextView) convertView.findViewById(R.id.phone);

                holder.sex = (ImageView) convertView.findViewById(R.id.sex);
                holder.detail = (Button) convertView.findViewById(R.id.detail);
                holder.add = (Button) convertView.findViewById(R.id.add);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 头像
            String url = list.get(position).getSrtxurl();
            // Every bind reloads the avatar, texts and tags, because a recycled row still shows
            // the previous student. Without a URL the bundled icon is loaded; with one, the icon
            // is only the placeholder and error image.
            if (!TextUtils.isEmpty(url)) {
                Picasso.with(EDU_ClassMyStudentDetailInforActivity.this)
                        .load(url).placeholder(R.drawable.icon_student)
                        .error(R.drawable.icon_student).fit()
                        .into(holder.head_img);
            } else {
                Picasso.with(EDU_ClassMyStudentDetailInforActivity.this)
                        .load(R.drawable.icon_student).fit()
                        .into(holder.head_img);
            }

            // Name, age and sex are read from the activity's listBeans, the same list the adapter
            // holds, so the position is valid for both.
            String className = checkValue(listBeans.get(position).getSrname());
            String old = listBeans.get(position).getSrnl();
            String classNameTotal = "";
            // A blank age or the literal text "null" gives " (年龄：)". For name "Li" and age "8",
            // the suffix " (年龄：8岁)" has 8 characters including the leading space, so start is 2,
            // end is 10, and the size argument is 22.
            if (TextUtils.isEmpty(old) || "null".equals(old)) {
                classNameTotal = " (年龄：)";
            } else {
                classNameTotal = " (年龄："
                        + listBeans.get(position).getSrnl() + "岁)";
            }
            holder.name.setText(SpannableUtils.setTextSize(
                    className + classNameTotal, className.length(), className
                            .length()
                            + classNameTotal.length(), 22));
            holder.phone.setText("家长电话："
                    + checkValue(list.get(position).getSrjhrphone()));
            // Only the exact value "男" picks the male icon; any other value, including null, gets
            // the female icon.
            if ("男".equals(listBeans.get(position).getSrsex())) {
                holder.sex.setBackground(getResources().getDrawable(
                        R.drawable.icon_man));
            } else {
                holder.sex.setBackground(getResources().getDrawable(
                        R.drawable.icon_woman));
            }

            // The bean tag is what both click listeners read; it is reset on every bind, so a
            // recycled button always points at the student now shown.
            holder.add.setTag(list.get(position));
            holder.add.setOnTouchListener(onTouchListener);
            holder.add.setOnClickListener(addClickListener);

            holder.detail.setTag(list.get(position));
            holder.detail.setOnTouchListener(onTouchListener);
            holder.detail.setOnClickListener(detailClickListener);

            // Stores the holder so the next recycle of this row can skip inflation and lookups.
            convertView.setTag(holder);
            return convertView;
        }

        /**
         * Turns null or empty text into "" so labels never show null.
         */
        public String checkValue(String content) {
            return TextUtils.isEmpty(content) ? "" : content;
        }

        /**
         * Caches one row's child views between binds.
         */
        public class ViewHolder {
            @SuppressWarnings("unused")
            private ImageView head_img, sex;
            private TextView name, phone;
            private Button detail, add;
        }
    }

    /**
     * Creates the Toast once with a fixed message and returns the same instance on later calls, so
     * repeated calls reuse one toast.
     */
    public Toast getToast() {
        if (toast == null) {
            toast = Toast.makeText(this, "非教师账号无法新增", Toast.LENGTH_SHORT);
        }
        return toast;
    }
}
