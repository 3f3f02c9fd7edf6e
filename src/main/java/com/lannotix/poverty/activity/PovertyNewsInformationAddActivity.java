/*
 * Runs the screen for composing a news article: a title, a picture-and-text body, a summary image
 * and a publishing column. Pictures come back through picker intents handled in getData, or from
 * the camera through onActivityResult. On submit, the local picture paths still marked in the body
 * are kept in text order and the summary path is added last. They are then uploaded one at a time
 * on the executor, and the handler chains each upload from the 77777 message. After the last
 * upload, the img sources in the body's HTML are replaced with the uploaded paths and the article
 * is posted. A submitResult reply with code "200" clears the form through clearData.
 */
package com.lannotix.poverty.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lannotix.activity.BaseActivity;
import com.lannotix.app.MyApplication;
import com.lannotix.chishui.R;
import com.lannotix.educaiton.activity.EduPhotoWallActivity;
import com.lannotix.education.popupwindow.StudentEditListPopWindow;
import com.lannotix.poverty.view.PictureAndTextEditorView;
import com.lannotix.runnable.EduOssRunable;
import com.lannotix.runnable.OssRunable;
import com.lannotix.util.Config;
import com.lannotix.util.CustomProgress;
import com.lannotix.util.DialogUtil;
import com.lannotix.util.ScreenUtils;
import com.lannotix.util.StringUtil;
import com.lannotix.util.UrlConnectionHandle;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import zh.CzjkApp.Beans.AppExternalColumnBean;
import zh.CzjkApp.Beans.AppExternalPropagandaBean;
import zh.CzjkApp.Beans.PrepareDataExternal;
import zh.CzjkApp.Param.CzjkParam;
import zh.CzjkApp.Path.CzjkPath;

/**
 * 类说明:新增新闻
 */
@ContentView(R.layout.activity_poverty_news_add)
public class PovertyNewsInformationAddActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(R.id.textImag)
	private Button textImag;// 图片
	@ViewInject(R.id.button_insert)
	private Button button_insert;// 插入图片
	@ViewInject(R.id.editContent)
	private PictureAndTextEditorView editText;// 编辑框
	@ViewInject(R.id.editTitle)
	private EditText editTitle;
	@ViewInject(R.id.editStatus)
	private EditText editStatus;
	@ViewInject(R.id.zhaiyao)
	private ImageView zhaiyao;// 摘要
	private CustomProgress mCustomProgress;// 上传进度
	public static final int TYPE_ZHAI_YA = 1;
	/**
	 * localGet and takePhote are passed to DialogUtil.selectDialog as the message codes the
	 * handler receives for the two choices, so all handler codes in this class must stay distinct.
	 */
	private static final int localGet = 222;// 本地
	private static final int takePhote = 223;// 拍照
	@ViewInject(R.id.submit)
	private Button submit;
	private static final int selectColum = 224;// 展示选择的栏目
	private static final int submitResult = 225;// 提交结果
	private static final int clearData = 226;// 清空数据
	@ViewInject(R.id.titleRight)
	private Button titleRight;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.selectCloumn)
	private Button selectCloumn;
	@ViewInject(R.id.titleInfor)
	private TextView titleInfor;
	private Toast toast, toastCloumn;
	private DisplayImageOptions options = null;// 显示图片的配置
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * fileSavePath holds the camera output file between takePhoto and onActivityResult, so it must
	 * not change while the camera is open.
	 */
	private String photoPath = "", fileSavePath = "";// 临时路径,文件保存路径
	/**
	 * Request code matched in onActivityResult to recognise the camera result.
	 */
	private int request_code = 120;
	private Handler handler;
	private String columnId = "";// 栏目id
	/**
	 * Holds every picture inserted into the body, including ones deleted later. On submit it is
	 * rebuilt to the pictures still present, in text order, and upload indexes refer to it.
	 */
	private List<String> photoLocalPath = new ArrayList<>();// 上传文章是获取本地图片,用于匹配存在于文本的本地图片
	/**
	 * Filled in upload order by the 77777 branch, so its index i matches photoLocalPath index i;
	 * replaceFilePath later consumes it from the front.
	 */
	private List<String> ossPath = new ArrayList<>();// oss路径
	private List<AppExternalColumnBean> list;
	/**
	 * Local path of the summary image, set by the picker with type 1 or by the camera; empty means
	 * no summary image.
	 */
	private String zyPath = "";// 摘要路径
	private ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * Forms the upload key prefix "upload/External/" followed by the day and an underscore.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
			Locale.CHINA);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);// 注入view和事件
		// The launching intent is parsed the same way as later picker results delivered to
		// onNewIntent.
		getData(getIntent());
		initData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent is only parsed here and is not stored, so getIntent keeps returning the
		// launching intent.
		getData(intent);
	}

	@Override
	protected void initData() {
		super.initData();
		ScreenUtils.initScreen(this);
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		}
		String imagUri = "drawable://2130837869";
		imageLoader.displayImage(imagUri, zhaiyao, null, null, null);
		// Replaces the pool created at field initialisation; uploads and the submit request all
		// run on this pool.
		executor = Executors.newCachedThreadPool();
		list = MyApplication.getInstance().getClnumList();// 获取栏目
		title.setText("新增新闻文章");
		titleRight.setVisibility(View.GONE);
		textImag.setOnClickListener(this);
		zhaiyao.setOnClickListener(this);
		selectCloumn.setOnClickListener(this);
		button_insert.setOnClickListener(this);
		submit.setOnClickListener(this);
		handler = new Handler() {
			@Override
			@SuppressLint("NewApi")
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Opens the picture wall with type 1, the same type getData treats as the summary
				// image. backActivity is set first so the picker can return to this class.
				case localGet:
					MyApplication.getInstance().backActivity = PovertyNewsInformationAddActivity.class;
					Intent mIntent = new Intent(
							PovertyNewsInformationAddActivity.this,
							EduPhotoWallActivity.class);
					mIntent.putExtra(Config.bundle_type, 1);
					mIntent.putExtra(Config.bundle_content, true);
					startActivity(mIntent);
					break;
				case takePhote:
					takePhoto();
					break;
				// Upload report: arg1 is the index into photoLocalPath, arg2 the status and obj
				// the stored path on success. On failure the progress closes, collected paths are
				// dropped, and the early break skips the chaining below.
				case 77777:
					int position = msg.arg1;
					int result = msg.arg2;
					if (result == Config.Upload_Status.UploadFinish.getId()) {// 上传成功
						String savePath = (String) msg.obj;
						ossPath.add(savePath);
					} else {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						ossPath.clear();
						Toast.makeText(MyApplication.getInstance(), "图片上传失败",
								Toast.LENGTH_SHORT).show();
						break;
					}
					// Uploads run one after another. Each finished upload posts this message with
					// the index it just handled in arg1, and only the last index triggers the
					// final submit. A failed upload stops the chain and nothing is submitted.
					if (position == photoLocalPath.size() - 1) {
						if (mCustomProgress != null) {
							mCustomProgress.setMessage("图片上传完成正在同步服务器");
						}
						System.out.println("上传完成，替换oss路径并同步服务器");
						// Example: two body pictures plus a summary give ossPath [a, b, s]. The
						// two img tags take a and b, leaving [s] for submit to use as the show
						// URL.
						String resultXml = replaceFilePath(ossPath);// 上传完成获取最新的文本内容
						submit(resultXml);
					} else {
						// Moves to the next index; the message shows position + 1 because users
						// count pictures from 1.
						position++;
						if (mCustomProgress != null) {
							mCustomProgress.setMessage("正在上传第" + (position + 1)
									+ "张图片");
						}
						OssRunable ossRunable = new OssRunable(
								photoLocalPath.get(position), handler, null,
								"upload/External/"
										+ dateFormat.format(new Date()) + "_",
								position);
						executor.execute(ossRunable);
					}
					break;
				case selectColum:// 展现选择的栏目
					int positionTemp = msg.arg1;
					// arg1 is the row picked in the column popup. An index outside the list leaves
					// columnId unchanged.
					if (list != null && list.size() > positionTemp) {
						columnId = list.get(positionTemp).getColumnId();
					}
					break;
				case submitResult:// 提交返回结果
					try {
						if (mCustomProgress != null) {
							mCustomProgress.dismiss();
						}
						Bundle bundle = msg.getData();
						String code = (String) bundle.get("code");
						String message = (String) bundle.get("msg");
						// Any exception here, such as a missing code entry, is only printed, and
						// then no toast is shown.
						if (code.equals("200")) {// 保存成功，清空数据
							// Clearing goes through the handler as a separate message, so the form
							// resets after this toast is queued.
							PovertyNewsInformationAddActivity.this.handler
									.sendEmptyMessage(clearData);
						}
						Toast.makeText(MyApplication.getInstance(), message,
								Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case clearData:
					// Resets every piece of state a submit reads, so the next article starts with
					// no stale pictures, summary or column.
					editText.setText("");
					editTitle.setText("");
					photoLocalPath.clear();
					ossPath.clear();
					zyPath = "";
					columnId = "";
					selectCloumn.setText("--发布栏目--");
					if (zhaiyao != null) {
						String imagUri = "drawable://2130837518";
						imageLoader.displayImage(imagUri, zhaiyao, null, null,
								null);
					}
					break;
				}
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void getData(Intent intent) {
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				int requestCode = intent.getIntExtra(Config.bundle_code, -1);
				// Only intents carrying code 100 are treated as picker results. Type 1 sets the
				// summary image from the first path; any other type inserts every path into the
				// body and records it for later matching.
				if (requestCode == 100) {
					int type = intent.getIntExtra(Config.bundle_type, 0);
					if (type != 1) {
						ArrayList<String> paths = intent
								.getStringArrayListExtra(Config.bundle_select_pic_path);
						for (String path : paths) {
							photoLocalPath.add(path);
							// Each inserted path is also kept in photoLocalPath, because
							// matchLocalPath can only keep paths recorded here.
							getEditText().insertBitmap(path);
						}
						System.out.println("添加的图片数量："
								+ photoLocalPath.size());
					} else {
						ArrayList<String> paths = intent
								.getStringArrayListExtra(Config.bundle_select_pic_path);
						if (paths.size() > 0) {
							imageLoader.displayImage("file://" + paths.get(0),
									zhaiyao, options);
							zyPath = paths.get(0);
						}
					}
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the slide-out animation and still passes the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_from_right);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void backAction(View view) {
		this.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			if (TextUtils.isEmpty(editTitle.getText().toString().trim())
					|| TextUtils.isEmpty(getEditText().getText().toString()
							.trim())) {
				getToast().show();
				return;
			}
			// A column counts as chosen only when the column button's text differs from this
			// placeholder. The same text is restored in clearData.
			if ("--发布栏目--".equals(selectCloumn.getText())) {
				getToastCloumn().show();
				return;
			}
			// 插入的图片在文本中以星号标记,
			// 只保留仍存在于文本编辑框中的本地图片路径
			photoLocalPath = matchLocalPath(photoLocalPath, getEditText()
					.getText().toString());
			if (!TextUtils.isEmpty(zyPath)) {// 摘要也列入上传范围
				// Added last, so its uploaded path ends up last in ossPath, where submit looks for
				// the show URL.
				photoLocalPath.add(zyPath);
			}
			// Cleared so ossPath indexes line up with this run's photoLocalPath.
			ossPath.clear();
			if (photoLocalPath.size() == 0) {// 如果没有图片,直接提交内容
				String html = Html.toHtml(getEditText().getText()).toString();// 文本内容
				submit(html);
			} else {
				// A progress dialog that is already showing is reused, not stacked.
				if (mCustomProgress == null || !mCustomProgress.isShowing()) {
					mCustomProgress = CustomProgress.show(this,
							"正在上传第1张图片", false, null);
				}
				// Starts the chain at index 0; the handler starts each later index after the
				// previous one reports success.
				EduOssRunable ossRunable = new EduOssRunable(photoLocalPath
						.get(0), handler, null, "upload/External/"
						+ dateFormat.format(new Date()) + "_", 0);
				executor.execute(ossRunable);
			}
			break;
		case R.id.selectCloumn:
			List<String> list_native_place = new ArrayList<>();
			if (list != null && list.size() > 0) {
				for (AppExternalColumnBean entity : list) {
					list_native_place.add(entity.getColumName());
				}
				StudentEditListPopWindow showEditPopWindow = new StudentEditListPopWindow(
						this, (TextView) v, "选择栏目", list_native_place, handler,
						selectColum);
				if (!showEditPopWindow.isShowing()) {
					showEditPopWindow.showAsDropDown(v);
				}
			}
			break;
		case R.id.textImag:// 添加图片
			DialogUtil.selectDialog(this, "本地获取1", "拍照获取2", handler, localGet,
					takePhote, true);
			break;
		case R.id.button_insert:
			MyApplication.getInstance().backActivity = PovertyNewsInformationAddActivity.class;
			Intent mIntent = new Intent(this, EduPhotoWallActivity.class);
			mIntent.putExtra(Config.bundle_content, false);
			startActivity(mIntent);
			break;
		}
	}

	private void takePhoto() {
		// 检查sdcard是否存在
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 创建files文件夹
			String mFilePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator + Config.cacheFileName;
			File outFilePath = new File(mFilePath);
			if (!outFilePath.exists()) {
				outFilePath.mkdirs();
			}

			// 设置图片的保存路径
			fileSavePath = mFilePath
					+ File.separator
					+ StringUtil.formatTime(new Date())
					+ ".jpg";// 以当前时间命名图片
			File outFile = new File(fileSavePath);
			Uri uri = Uri.fromFile(outFile);

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			this.startActivityForResult(intent, request_code);
		} else {
			Toast.makeText(MyApplication.getInstance(), "sdcard不可用",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == request_code) {
			if (resultCode == RESULT_OK) {
				// The camera's returned data is not read; success is judged by whether the output
				// file exists.
				File file = new File(fileSavePath);
				if (!file.exists()) {
					Toast.makeText(getApplicationContext(), "图片保存失败",
							Toast.LENGTH_SHORT).show();
				} else {
					if (!imageLoader.isInited()) {
						imageLoader.init(ImageLoaderConfiguration
								.createDefault(this));
					}
					photoPath = fileSavePath;
					// A camera photo always becomes the summary image, replacing any picked
					// earlier.
					zyPath = fileSavePath;
					imageLoader.displayImage("file:///" + fileSavePath, zhaiyao,
							options, null, null);
				}
			}
		}
	}

	/**
	 * 提交数据到服务器
	 * 
	 * @param html
	 */
	private void submit(String html) {
		PrepareDataExternal prepareDataExternal = new PrepareDataExternal();
		AppExternalPropagandaBean bean = new AppExternalPropagandaBean();
		bean.setPropagandaContent(html);// 文章内容
		// With a summary image, this is its uploaded path. Without one, whatever in-body path
		// replaceFilePath left unused would be taken here.
		if (!ossPath.isEmpty()) {
			bean.setShowUrl(ossPath.get(ossPath.size() - 1));// 展现路径摘要
		}
		bean.setAddUsers(MyApplication.getPovertyBean().getUsid());// 操作人
		bean.setColumnId(columnId);// 展示栏目
		bean.setExternalPropagandaTitle(editTitle.getText().toString().trim());
		prepareDataExternal.setAppExternalPropagandaBean(bean);
		// Service type 5 posts the bean to the add-propaganda path with the user id. A successful
		// reply comes back to the handler as submitResult.
		executor.execute(new UrlConnectionHandle(MyApplication.getInstance(),
				handler, prepareDataExternal, String.class).addParam(
				CzjkParam.usid, MyApplication.getPovertyBean().getUsid())
				.setServiceType(5)
				.setSerletUrlPattern(CzjkPath.addAppExternalPropagandaPath)
				.setMsgSuccess(submitResult));// 提交
	}

	/**
	 * 替换文本中全部oss路径
	 */
	private String replaceFilePath(List<String> list) {
		// Re-reads the editor at upload end, so edits made during the upload are included in what
		// is sent.
		String html = Html.toHtml(getEditText().getText()).toString();// 文本内容
		String result = html;
		String regEx = "<img src=\"[^\"]*\"";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(html);
		// Tags are handled in document order. Each one replaces the first still-unreplaced
		// occurrence and removes the used path from the caller's list. Tags beyond the list's
		// length keep their local source.
		while (m.find()) {
			String temp = html.substring(m.start(), m.end());
			if (list.size() >= 1) {
				result = result.replaceFirst(temp, "<img src=\"" + list.get(0)
						+ "\"");
				list.remove(0);
			}
		}
		return result;
	}

	/**
	 * 匹配本地文件名称，查看文本编辑框内存在的本地图片
	 * 
	 * @param photoLocalPath
	 * @param content
	 * @return
	 */
	private List<String> matchLocalPath(List<String> photoLocalPath,
			String content) {
		List<String> resultList = new ArrayList<>();
		if (!TextUtils.isEmpty(content)) {
			// Inserted pictures appear in the text as a path between two ☆ characters. Only paths
			// that were recorded are kept.
			String regEx = "☆[^☆]*☆";
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(content);
			while (m.find()) {
				String temp = content.substring(m.start(), m.end());
				temp = temp.replaceAll("☆", "");
				if (photoLocalPath.contains(temp)) {
					resultList.add(temp);
				}
			}
		}
		return resultList;
	}

	/**
	 * @param span
	 * @param content
	 * @return 拼凑标签span+content
	 */
	private String spanContent(String span, String content) {
		// Returns an empty string if either part is empty; for example, "p" and "hi" give
		// "<p>hi</p>".
		return TextUtils.isEmpty(content) || TextUtils.isEmpty(span) ? "" : "<"
				+ span + ">" + content + "</" + span + ">";
	}

	public Toast getToast() {
		// Created once and reused, so repeated taps reuse a single toast.
		if (toast == null) {
			toast = Toast.makeText(this, "请输入标题以及内容", Toast.LENGTH_SHORT);
		}
		return toast;
	}

	public PictureAndTextEditorView getEditText() {
		return editText;
	}

	public Toast getToastCloumn() {
		// Created lazily on the first invalid submit, then reused the same way as getToast.
		if (toastCloumn == null) {
			toastCloumn = Toast.makeText(this, "请选择栏目", Toast.LENGTH_SHORT);
		}
		return toastCloumn;
	}
}
