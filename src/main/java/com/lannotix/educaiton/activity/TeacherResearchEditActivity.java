/*
 * Runs a form for creating a new research task: it collects photos from the camera or from paths
 * delivered in an intent, uploads them one at a time, then submits the task. Pressing submit
 * validates the fields into submitBean and then either starts the photo chain at index 0 or
 * submits straight away. Each per-photo result message records the remote path, updates that row's
 * label, and either asks for the next photo or, after the last index, attaches the collected paths
 * and submits. The submit response clears the photos and rebuilds the form. All of this runs
 * through one main-thread handler, which onDestroy clears.
 */
package com.lannotix.educaiton.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import fenviLia.Bean.ContinuEdu.SelectTeacherBean;
import fenviLia.Bean.ContinuEdu.SrTask;
import fenviLia.Bean.ContinuEdu.TR_ALEVEL;
import fenviLia.Param.Param;
import fenviLia.Path.Path;

import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.education.adapter.TeacherResearchEditAdapter;
import com.lannotix.education.popupwindow.EditListPopWindow;
import com.lannotix.education.popupwindow.TeacherNameSelectPopWindow;
import com.lannotix.runnable.EduOssRunable;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.StringUtil;
import com.lannotix.util.UrlConnectionHandle;
import com.lannotix.util.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 教师 新增课题研究
 */
@ContentView(R.layout.activity_teacher_active_edit)
public class TeacherResearchEditActivity extends BaseActivity
{

    /**
     * Injected by xUtils in onCreate, so it is null before that call.
     */
    @ViewInject(R.id.titleShow)
    private TextView title;
    @ViewInject(R.id.train_edit_list)
    private ListView listView;
    /**
     * Builds the form rows and exposes the inner photo grid through getLocalGridView and
     * getAdapter. It is replaced with a new instance after a successful submit so the form starts
     * empty.
     */
    private TeacherResearchEditAdapter editAdapter;
    /**
     * Main-thread dispatcher for every message code below. onDestroy sets it to null, and the
     * upload chain checks for null before posting its next step.
     */
    private Handler handler;
    /**
     * Level id chosen from the level popup. It stays 0 until the user picks one and is sent as a
     * string through setLevel_id.
     */
    private Long typeId = (long) 0;
    /**
     * Cap for paths merged in getData. The camera path in onActivityResult uses
     * MyApplication.getMax_pic() instead.
     */
    private static final int maxPic = 9;
    private int request_code = 120;
    /**
     * Where the camera is told to write its image. onActivityResult reads it back, so it must keep
     * its value while the camera activity runs.
     */
    private String fileSavePath = "";
    /**
     * Local photo paths in order. Index i here matches index i in List and child i of the photo
     * grid, and the upload chain walks these indexes.
     */
    private ArrayList<String> listPhoto = new ArrayList<String>();
    /**
     * Row maps backing the adapter, each with a "path" and a "text" upload status. The adapter
     * holds this same list, so changes show up after a notify.
     */
    private ArrayList<Map<String, Object>> List = new ArrayList<Map<String, Object>>();
    /**
     * Message codes handled by the handler. The per-photo upload result uses the literal 77777.
     */
    private static final int getTrainType = 1;
    private static final int addTrain = 2;
    private static final int uploadPic = 3;
    /**
     * Passed to the level popup together with the handler. The handler reads msg.arg1 as the index
     * of the chosen entry in listType.
     */
    private static final int selectType = 222;// 选择教研级别
    private List<TR_ALEVEL> listType;
    /**
     * Kept after the first fetch so a later tap reopens it without another request. It is set to
     * null after a submit.
     */
    private EditListPopWindow typePopWindow;
    private TextView typeTextView;
    private TeacherNameSelectPopWindow nameSelectPopWindow;
    /**
     * Remote paths of photos that finished uploading. Failed photos are not added, so this can be
     * shorter than listPhoto.
     */
    private ArrayList<String> picUploadList = new ArrayList<>();
    private Toast uploadToast;
    /**
     * Set to true when the upload chain starts and false when the last photo reports back. While
     * it is true, the submit button only shows a toast.
     */
    private boolean uploadFlag = false;// 标识当前是否在上传数据
    private CustomProgress mCustomProgress;

    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        // Must run before initData, which uses the injected title and listView.
        x.view().inject(this);
        initData();
        // Handles the launching intent the same way onNewIntent handles a later one.
        getData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        Log.d(MyApplication.TAG, "PhotoMainActivity  onNewIntent");
        // When the activity is reused, the new selection is merged into the photos already listed.
        getData(intent);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Merges selected paths only when bundle_code is 100. Paths already in the list are skipped,
     * and merging stops at maxPic. Example: with 8 photos and 3 new paths, the first is added
     * (giving 9), the second finds size == 9, shows the toast and breaks.
     */
    private void getData(Intent intent)
    {
        Log.d(MyApplication.TAG, "PhotoMainActivity  getData");
        if (intent != null && intent.getExtras() != null)
        {
            if (intent.getIntExtra(Config.bundle_code, -1) == 100)
            {
                ArrayList<String> paths = intent.getStringArrayListExtra(Config.bundle_select_pic_path);
                boolean hasUpdate = false;
                for (String path : paths)
                {
                    if (listPhoto.contains(path))
                    {
                        continue;
                    }
                    if (listPhoto.size() == maxPic)
                    {
                        Utility.showToast(this, "最多可添加" + maxPic + "张图片。");
                        break;
                    }
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("path", path);
                    // Every new row starts with the not-uploaded status.
                    map.put("text", Config.Upload_Status.UploadNo.getId());
                    listPhoto.add(path);
                    List.add(map);
                    hasUpdate = true;
                }
                if (hasUpdate)
                {
                    // The grid sits inside a list row, so its height is resized for the new count
                    // before both adapters are notified.
                    TeacherResearchEditAdapter.setListViewHeightBasedOnChildren(editAdapter.getLocalGridView(),
                            List.size());
                    if (editAdapter.getAdapter() != null)
                    {
                        editAdapter.getAdapter().notifyDataSetChanged();
                    }
                    editAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void initData()
    {
        title.setText("新增科研课题");
        ScreenUtils.initScreen(this);
        // The adapter gets the shared clickListener and the live List, so the form buttons route
        // back to this activity.
        editAdapter = new TeacherResearchEditAdapter(this, clickListener, List);
        listView.setAdapter(editAdapter);
        handler = new Handler()
        {

            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what)
                {

                    case selectType:// 选择教研级别
                        // msg.arg1 is the index of the chosen popup entry. It is ignored if the
                        // level list was never loaded.
                        if (listType != null)
                        {
                            typeId = listType.get(msg.arg1).getLid();
                        }
                        break;
                    case uploadPic:// 上传按钮位置，获取第几个上传了
                        // msg.obj is the boxed index of the photo to upload next. The size check
                        // stops the chain if the index is past the end of listPhoto.
                        int attr = (int) msg.obj;
                        if (listPhoto.size() > attr)
                        {
                            // Uses the progress bar in the grid child at the same index as the
                            // photo and resets it to 0 before the upload starts.
                            ProgressBar progressbar = (ProgressBar) editAdapter.getLocalGridView().getChildAt(attr)
                                    .findViewById(R.id.jindutiao);
                            progressbar.setVisibility(View.VISIBLE);
                            progressbar.setProgress(0);
                            // Each photo gets its own executor. The runnable receives the handler
                            // to report back and the progress bar to update.
                            ExecutorService executorService = Executors.newCachedThreadPool();
                            executorService.execute(new EduOssRunable(listPhoto.get(attr), handler, progressbar,
                                    "upload/continuEdu/trainingFile/", attr));
                        }
                        break;
                    case 77777:// 单张图片上传结果回调
                        // Per-photo result: arg1 is the photo index, arg2 the upload status, and
                        // obj the remote path when the status is finished.
                        int position = msg.arg1;// 上传到第几个了
                        int result = msg.arg2; // 上传结果
                        if (result == Config.Upload_Status.UploadFinish.getId())
                        {
                            String savePath = (String) msg.obj;
                            MyApplication.LogD(savePath);
                            picUploadList.add(savePath);
                        }
                        TextView textView = (TextView) editAdapter.getLocalGridView().getChildAt(position)
                                .findViewById(R.id.textView);
                        if (result == Config.Upload_Status.UploadFinish.getId())
                        {
                            textView.setText("上传成功");
                            textView.setTextColor(Color.parseColor("#3F9F00"));
                        }
                        else if (result == Config.Upload_Status.UploadFailure.getId())
                        {
                            textView.setText("上传失败");
                            textView.setTextColor(Color.parseColor("#CC0909"));
                        }
                        // A failed photo does not stop the chain. Example with 3 photos: results
                        // for 0 and 1 each post uploadPic with the next index, and the result for
                        // 2 equals List.size() - 1, so the task is submitted with whatever paths
                        // succeeded.
                        if (position == List.size() - 1)
                        {// 这次网络全部上传完毕
                            uploadFlag = false;
                            submitBean.setAnnex(picUploadList);
                            uploadService();
                        }
                        else
                        {// 这次网络上传还没结束
                            position += 1;
                            if (handler != null)
                            {
                                handler.obtainMessage(uploadPic, position).sendToTarget();
                            }
                        }
                        break;
                    case getTrainType:
                        // The level-list response always dismisses the loading dialog first,
                        // whether or not the request succeeded.
                        if (mCustomProgress != null)
                        {
                            mCustomProgress.dismiss();
                        }
                        Bundle bundle = msg.getData();
                        String code = (String) bundle.get("code");
                        String message = (String) bundle.get("msg");
                        // Per the inline comment, "502" marks a successful level list. Any other
                        // code shows the server message.
                        if (code.equals("502"))
                        {// 成功获取到科研课题类型列表
                            listType = (List<TR_ALEVEL>) msg.obj;
                            if (listType == null || listType.size() == 0)
                            {
                                MyApplication.LogD("list为空");
                                // Returns with no popup created, so the next tap on the level
                                // field fetches the list again.
                                return;
                            }
                            List<String> listStr = new ArrayList<String>();
                            for (TR_ALEVEL entity : listType)
                            {
                                listStr.add(entity.getLname() + "");
                            }
                            if (typeTextView != null)// 显示科研课题类型
                            {
                                // The popup is given the handler and selectType so that picking an
                                // entry posts back to the selectType case.
                                typePopWindow = new EditListPopWindow(TeacherResearchEditActivity.this, typeTextView,
                                        listStr, handler, selectType);
                                typePopWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
                            }
                        }
                        else
                        {
                            Toast.makeText(MyApplication.getInstance(), message, 0).show();
                        }
                        break;
                    case addTrain:// 提交科研课题成功
                        // Submit succeeded: dismiss the dialog, clear every photo list, drop the
                        // cached popup so levels are fetched again, and install a fresh adapter to
                        // reset the form.
                        if (mCustomProgress != null)
                        {
                            mCustomProgress.dismiss();
                        }
                        clearAllSelectImg();
                        Toast.makeText(MyApplication.getInstance(),
                                (String) msg.getData().get("msg") + "", 0).show();
                        listPhoto.clear();
                        List.clear();
                        picUploadList.clear();
                        typePopWindow = null;
                        // 重新加载数据
                        editAdapter = new TeacherResearchEditAdapter(TeacherResearchEditActivity.this, clickListener,
                                List);
                        listView.setAdapter(editAdapter);
                        editAdapter.notifyDataSetChanged();
                        break;
                }
            }

        };
    }

    /**
     * Clears the local paths and the grid's views and restores the grid's normal height. The
     * caller clears List and the remote paths afterwards.
     */
    private void clearAllSelectImg()
    {
        listPhoto.clear();
        editAdapter.getAdapter().clearAllView();
        editAdapter.setListViewHeightNormal();
    }

    /**
     * Posts submitBean to the add-task endpoint with the user id and level id as parameters, and
     * addTrain is the success message. Only the submit path and the last upload result call it,
     * and both come after submitBean has been built.
     */
    private void uploadService()
    {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService
                .execute(new UrlConnectionHandle(MyApplication.getInstance(), handler, submitBean, String.class)
                        .setServiceType(1)
                        .setSerletUrlPattern(Path.fenviLia_addSrTask_srTask)
                        .addParam(Param.usid, MyApplication.getInstance().getUser_2().getUser_id())
                        .addParam(Param.csid, MyApplication.getInstance().getUser_2().getUser_level_id())
                        .setMsgSuccess(addTrain));
    }

    /**
     * Needs mounted external storage. It creates the cache folder if needed and names the file
     * from the current time. EXTRA_OUTPUT makes the camera write the full image to fileSavePath,
     * which onActivityResult then reads.
     */
    private void takePhoto()
    {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED))
        {
            String mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + Config.cacheFileName;
            File outFilePath = new File(mFilePath);
            if (!outFilePath.exists())
            {
                outFilePath.mkdirs();
            }
            fileSavePath = mFilePath + File.separator + StringUtil.formatTime(new Date()) + ".jpg";
            File outFile = new File(fileSavePath);
            Uri uri = Uri.fromFile(outFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, request_code);
        }
        else
        {
            Toast.makeText(MyApplication.getInstance(), "sdcard不可用", 0).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only acts on this activity's camera request when it returns OK. A cancelled capture
        // changes nothing.
        if (requestCode == request_code && resultCode == RESULT_OK)
        {
            File file = new File(fileSavePath);
            if (!file.exists())
            {
                Toast.makeText(getApplicationContext(), "图片保存失败", 0).show();
            }
            else if (!listPhoto.contains(fileSavePath))
            {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("path", fileSavePath);
                map.put("text", Config.Upload_Status.UploadNo.getId());
                // Unlike getData, which rejects extra photos, this keeps the newest. Example with
                // a max of 9: 9 photos plus a new shot removes index 0 from both lists, then
                // appends the new one, leaving 9.
                if (listPhoto.size() == MyApplication.getInstance().getMax_pic())
                {
                    Utility.showToast(this, "最多可添加" + MyApplication.getInstance().getMax_pic() + "张图片。");
                    listPhoto.remove(0);
                    List.remove(0);
                }
                listPhoto.add(fileSavePath);
                List.add(map);
                TeacherResearchEditAdapter.setListViewHeightBasedOnChildren(editAdapter.getLocalGridView(),
                        listPhoto.size());
                editAdapter.getAdapter().notifyDataSetChanged();
                editAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Rebuilt on every submit tap and filled field by field during validation. The annex is added
     * only after the uploads finish.
     */
    private SrTask submitBean;// 提交的课题信息

    /**
     * Shared with the adapter. It dispatches by the id of the tapped view.
     */
    private View.OnClickListener clickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.button_take_photo:// 选择图片
                    takePhoto();
                    break;
                case R.id.active_submit:// 提交
                    // Blocks a second submit while photos are still uploading, which would
                    // otherwise start a second chain.
                    if (uploadFlag)
                    {
                        getUploadToast().show();
                        break;
                    }
                    // The submit button's tag is read as the form's root view, and every field is
                    // looked up from it.
                    View rootView = (View) v.getTag();
                    submitBean = new SrTask();
                    // Fields are checked in order. The first empty one shows a toast and breaks,
                    // so later fields are not checked, and the partly filled bean is replaced on
                    // the next tap.
                    if (TextUtils.isEmpty(((TextView) rootView.findViewById(R.id.research_holder_name)).getText()
                            .toString().trim()))
                    {
                        showToas("请输入主持人姓名");
                        break;
                    }

                    submitBean.setHost(((TextView) rootView.findViewById(R.id.research_holder_name)).getText()
                            .toString().trim());
                    if (TextUtils.isEmpty(((TextView) rootView.findViewById(R.id.research_title)).getText().toString()
                            .trim()))
                    {
                        showToas("请输入教研主题");
                        break;
                    }
                    submitBean.setTask_name(((TextView) rootView.findViewById(R.id.research_title)).getText()
                            .toString().trim());
                    // The level counts as unselected while the field still shows its placeholder
                    // text. Otherwise the stored typeId is used.
                    if (((TextView) rootView.findViewById(R.id.research_level)).getText().toString().trim()
                            .equals("点击选择教研级别"))
                    {
                        showToas("请选择选择教研级别");
                        break;
                    }
                    submitBean.setLevel_id(typeId + "");
                    if (TextUtils.isEmpty(((TextView) rootView.findViewById(R.id.research_time)).getText().toString()
                            .trim()))
                    {
                        showToas("请输入研究周期");
                        break;
                    }
                    submitBean.setResearch_period(((TextView) rootView.findViewById(R.id.research_time)).getText()
                            .toString().trim());
                    // Only checks that the budget is non-empty. The text is stored as entered.
                    if (TextUtils.isEmpty(((TextView) rootView.findViewById(R.id.research_budget)).getText().toString()
                            .trim()))
                    {
                        showToas("经费预算格式不正确请重新输入");
                        break;
                    }
                    submitBean.setAppropriation_budget(((TextView) rootView.findViewById(R.id.research_budget))
                            .getText().toString().trim());

                    @SuppressWarnings("unchecked")
                    List<SelectTeacherBean> resultBeans = (List<SelectTeacherBean>) rootView.findViewById(R.id.research_member).getTag();
                    if (resultBeans == null || resultBeans.size() == 0)
                    {
                        showToas("请点击选择参与人");
                        break;
                    }
                    String result = "";
                    String nameResult = "";
                    // Joins ids and names into parallel comma-separated strings. Example: ids 3
                    // and 7 give "3,7,", which the trim below turns into "3,7".
                    for (SelectTeacherBean bean : resultBeans)
                    {
                        result += bean.getTcid() + ",";
                        nameResult += bean.getTcname() + ",";
                    }
                    if (result.endsWith(","))
                    {
                        result = result.substring(0, result.length() - 1);
                        nameResult = nameResult.substring(0, nameResult.length() - 1);
                    }
                    submitBean.setTcids(result);
                    submitBean.setParticipant(nameResult);

                    if (TextUtils.isEmpty(((TextView) rootView.findViewById(R.id.research_hope_result)).getText()
                            .toString().trim()))
                    {
                        showToas("请输入预期成果");
                        break;
                    }
                    submitBean.setExpected_results(((TextView) rootView
                            .findViewById(R.id.research_hope_result)).getText()
                            .toString().trim());

                    // Shows the progress dialog only if it is not already showing, so there is
                    // never a second dialog on top.
                    if (mCustomProgress == null || !mCustomProgress.isShowing())
                    {
                        mCustomProgress = CustomProgress.show(TeacherResearchEditActivity.this, "提交中...", false, null);
                    }
                    // With photos, the upload chain starts at index 0 and the task is submitted
                    // when it ends. Without photos, the task is submitted right away.
                    if (listPhoto.size() > 0)
                    {
                        uploadFlag = true;
                        handler.obtainMessage(uploadPic, 0).sendToTarget();
                    }
                    else
                    {
                        uploadService();
                    }
                    break;
                case R.id.research_level:
                    // Reuses the cached level popup. Otherwise it remembers the tapped view, shows
                    // a loading dialog and requests the level list, whose reply arrives in the
                    // getTrainType case.
                    if (typePopWindow != null)
                    {
                        typePopWindow.showAtLocation((TextView) v, Gravity.CENTER, 0, 0);
                        break;
                    }
                    typeTextView = (TextView) v;
                    if (mCustomProgress == null || !mCustomProgress.isShowing())
                    {
                        mCustomProgress = CustomProgress.show(TeacherResearchEditActivity.this, "加载中...", false, null);
                    }
                    ExecutorService executorService = Executors.newCachedThreadPool();
                    executorService.execute(new UrlConnectionHandle(MyApplication.getInstance(), handler,
                            new TypeToken<List<TR_ALEVEL>>()
                            {
                            })
                            .setServiceType(1)
                            .setSerletUrlPattern(Path.appfindAppKyActiveAll)
                            .setMsgSuccess(getTrainType));
                    break;
                case R.id.research_member:
                    // Creates a new teacher-selection popup on each tap and gives it the tapped
                    // field and the teacher-list endpoint.
                    nameSelectPopWindow = new TeacherNameSelectPopWindow(TeacherResearchEditActivity.this,
                            (TextView) v, Path.fenviLia_listTeacherByCsid_srTask);
                    nameSelectPopWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Back finishes with the slide-out animation and still passes the key to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Click handler that takes a View: it dims the tapped view by Config.alpha, then closes with
     * the same animation as Back.
     */
    public void backAction(View view)
    {
        view.setAlpha(Config.alpha);
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
    }

    /**
     * Short toast (duration 0) on the application context.
     */
    private void showToas(String content)
    {
        Toast.makeText(MyApplication.getInstance(), content, 0).show();

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Creates the "still uploading" toast once and reuses it, so repeated taps do not stack new
     * toast objects.
     */
    public Toast getUploadToast()
    {
        if (uploadToast == null)
        {
            uploadToast = Toast.makeText(MyApplication.getInstance(), "正在上传请稍后再试试", 0);
        }
        return uploadToast;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Removes pending messages for every code and sets the handler to null. Upload steps check
        // for null before posting, so the chain stops after destroy.
        if (handler != null)
        {
            handler.removeMessages(getTrainType);
            handler.removeMessages(addTrain);
            handler.removeMessages(uploadPic);
            handler.removeMessages(selectType);// 选择教研级别
            handler.removeMessages(77777);
            handler = null;
        }
    }
}
