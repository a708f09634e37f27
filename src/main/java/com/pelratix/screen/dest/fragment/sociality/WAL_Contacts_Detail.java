/*
 * Shows one contact's profile, taken from the app cache under "evaluate", and sends its action
 * buttons through status checks. onCreated sets the contact first and then calls initViews,
 * bindListeners, bindContact and updateAttentionButton; initViews reads the contact's name, so the
 * contact must already be set. Most buttons branch on the shared "trigger_id" cache value. A value
 * of 6 opens the upgrade dialog. A value of 7 or 8 runs the index-6 check and resets the value to
 * 6. Other values run a per-button check or open a list screen. A check goes from submitStatus to
 * StatusCheckApi to handleAction, which either acts (upgrade request, evaluation screen, chat) or
 * shows a dialog that leads to WAL_MyResumeEdit. Click handlers set the submit flags and
 * tempString before the check, and the requestIdentityUpgrade reply reads them and clears them.
 */
package com.pelratix.screen.dest.fragment.sociality;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.core.app.ActivityNavigator;
import com.android.core.util.ImageLoader;
import com.android.core.util.UserSession;
import com.android.screen.base.AppCache;
import com.android.screen.base.BaseActivity;
import com.android.screen.component.CommonTitleBar;
import com.android.screen.component.dialog.LoadingDialog;
import com.android.screen.component.dialog.ConfirmDialog;
import com.pelratix.job.component.dialog.ToastHelper;
import com.pelratix.job.R;
import com.pelratix.job.api.HttpFutureCallBack;
import com.pelratix.job.api.identity.check.ProfileCountApi;
import com.pelratix.job.api.identity.check.StatusCheckApi;
import com.pelratix.job.api.social.AttentionApi;
import com.pelratix.job.api.social.UpgradeApi;
import com.pelratix.job.model.ChatSession;
import com.pelratix.job.model.ContactBean;
import com.pelratix.job.model.resume.ResumeData;
import com.pelratix.screen.dest.fragment.my.WAL_MyResumeEdit;
import com.pelratix.screen.dest.fragment.position.WAL_Bole_Evaluate;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_Bole_Attention;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_Bole_Comment;
import com.pelratix.screen.dest.fragment.position.detaillist.WAL_Bole_Fans;
import com.pelratix.screen.dest.my.info.WAL_PrivateConservationActivity;

import org.json.JSONObject;

/**
 * 用于显示联系人详细信息的activity
 * 
 */
public class WAL_Contacts_Detail extends BaseActivity {

	private CommonTitleBar titleBar = null;
	/**
	 * Created in initViews and used by bindContact to fetch the avatar.
	 */
	private ImageLoader imageLoader = null;				//图片异步加载

	private ContactsView contactsView = null;					//联系人控件
	private LinearLayout hiddenLayout = null;					//默认隐藏的布局
	
	private RelativeLayout attentionLayout = null;				//关注、粉丝、评价总体的布局
	private RelativeLayout fansLayout = null;
	private RelativeLayout commentsLayout = null;
	private Button letterButton = null;							//给他写信的按钮
	private Button evaluateButton = null;						//评价他的按钮
	/**
	 * Its text and background follow the contact's follow status through updateAttentionButton. A
	 * click listener is attached only when that status is 0 at bind time.
	 */
	Button attentionButton = null;						//关注按钮
	
	private TextView selfAssessmentText = null;					//自我评价
	
	private Button lookButton = null;							//查看联系方式的button
	LinearLayout lookLayout = null;					//查看联系方式的所在的布局
	LinearLayout contactInfoYesLayout = null;          			//联系方式可见的布局
	LinearLayout contactInfoNoLayout = null;					//联系方式不可见的布局
	TextView mobileText = null;								//手机号码
	TextView emailText = null;									//邮箱
	
	private TextView locationText = null;						//地址
	private TextView nameText = null;							//名称
	private TextView positionText = null;						//头衔
	private TextView companyText = null;						//公司
	
	private LinearLayout selfAssessmentLayout = null;			//自我评价部分的布局
	private TextView attentionCountText = null;								//关注数目 
	private TextView fansCountText = null;								//粉丝数目
	private TextView commentsCountText = null;								//评价数目
	
	private ImageView headIcon = null;							//头像
	
	/**
	 * Passed to handleAction as its isResume argument. The requestIdentityUpgrade reply sets it
	 * true when tempString holds either of the two labels that the click handlers write.
	 */
	boolean addCheckedFirst = false;										//添加别人进去的时候判断
	/**
	 * Set true when the user confirms the upgrade dialog, just before the upgrade request goes
	 * out.
	 */
	boolean addCheckedSecond = false;										//添加别人进去的时候判断
	boolean addCheckedThird = false;										//添加别人进去的时候判断
	
	/**
	 * The click handlers set all three submit flags together before a status check. The
	 * requestIdentityUpgrade reply clears them together, and only when all three are true.
	 */
	boolean submitFirst = false;										//提交时的判断
	boolean submitSecond = false;
	boolean submitThird = false;
	/**
	 * Label written by the most recent click handler; requestIdentityUpgrade compares it with the
	 * two labels those handlers use.
	 */
	String tempString = "";
	
	/**
	 * Asks StatusCheckApi about the current session and passes the reply to handleAction. A reply
	 * of "1" counts as upgraded, and a null reply does nothing. index picks the action and status
	 * picks which dialog appears when the user is not upgraded. Every caller in this class passes
	 * status 1.
	 */
	private void submitStatus(final int index, final int status) {
		StatusCheckApi.getInstance().check(UserSession.current.getSessid(), new HttpFutureCallBack(null, (String message) -> {
			if (message != null) {
				tempInt = 0;
				handleAction(message.equals("1"), addCheckedFirst, tempString, index, status);
			}
		}));
	}
	
	/**
	 * Status 0 gives the follow style. Statuses 1 and 2 both give the followed style. Any other
	 * value leaves the button as it was. For example, after requestFollow sets status 2 the button
	 * reads "已关注".
	 */
	private void updateAttentionButton(ContactBean contact) {
		if (contact.getFollowStatus() == 0) {
			attentionButton.setBackgroundResource(R.drawable.bt_attention);
			attentionButton.setText("关注");
		} else if (contact.getFollowStatus() == 2 || contact.getFollowStatus() == 1) {
			attentionButton.setBackgroundResource(R.drawable.after_action);
			attentionButton.setText("已关注");
		}
	}
	
	/**
	 * Indices 1 and 6 request an upgrade, 2 and 7 open evaluation, and 3 and 8 open chat, each
	 * only when isUpgrade is true. When the user is not upgraded, indices 1 to 3 show the
	 * completion dialog for status 0 and the update dialog for any other status, while 6 to 8 show
	 * the update dialog whatever the status. Other index values do nothing. For example, index 2
	 * with isUpgrade false and status 1 leads to showUpdateDialog.
	 */
	final void handleAction(boolean isUpgrade, boolean isResume, String phoneAndEmail, int index, int status) {			//判断的顺序是身份升级了没   然后再判断档案完整了没
		// 交换信息
		if (index == 1) {
			if (isUpgrade) {
				requestIdentityUpgrade();
			} else {
				if (status == 0) {
					showCompleteDialog();
				} else {
					showUpdateDialog();
				}
			}
			// 评测
		} else if (index == 2) {
			if (isUpgrade) {
				openEvaluate();
			} else {
				if (status == 0) {
					showCompleteDialog();
				} else {
					showUpdateDialog();
				}
			}
			// 发送消息
		} else if (index == 3) {
			if (isUpgrade) {
				openChat();
			} else {
				if (status == 0) {
					showCompleteDialog();
				} else {
					showUpdateDialog();
				}
			}
			// 升级为伯乐
		} else if (index == 6) {
			if (isUpgrade) {
				requestIdentityUpgrade();
			} else {
				showUpdateDialog();
			}
			// 评测
		} else if (index == 7) {
			if (isUpgrade) {
				openEvaluate();
			} else {
				showUpdateDialog();
			}
			// 发送消息
		} else if (index == 8) {
			if (isUpgrade) {
				openChat();
			} else {
				showUpdateDialog();
			}
		}
	}
	
	
	/**
	 * Fetches profile counts for the current session, builds a ContactBean for the given id from
	 * them, and binds it to the views and listeners. optInt and optString read missing keys as 0
	 * or an empty string. A parse failure returns without touching the screen.
	 */
	private void loadCount(final int id) {
		ProfileCountApi.getInstance().loadCounts(UserSession.current.getSessid(), new HttpFutureCallBack(null, (String message) -> {
			if (message == null)
				return;
			try {
				JSONObject jsonObject = new JSONObject(message);
				Integer followed_count = jsonObject.optInt("followed_count");
				Integer follow_count = jsonObject.optInt("follow_count");
				Integer comment_count = jsonObject.optInt("comment_count");
				String name = jsonObject.optString("name");
				String head = jsonObject.optString("head");
				String tags = jsonObject.optString("tags");
				String last_company_name = jsonObject.optString("last_company_name");
				String last_title = jsonObject.optString("last_title");
				String location_name = jsonObject.optString("location_name");
				String location_id = jsonObject.optString("location_id");
				ContactBean bean = new ContactBean();
				bean.setUserId(String.valueOf(id));
				bean.setName(name);
				bean.setHeadUrl(head);
				bean.setTitle(last_title);
				bean.setPositionTitle(last_title);
				bean.setLocationName(location_name);
				bean.setLocationId(location_id);
				bean.setCompanyName(last_company_name);
				// follow_count feeds the attention count and followed_count feeds the fans count.
				// A missing count becomes "0", which bindContact shows as its "还没有…" text.
				bean.setAttentionCount(follow_count.toString());
				bean.setFansCount(followed_count.toString());
				bean.setCommentCount(comment_count.toString());
				bean.setTags(tags);
				bindContact(bean);
				bindListeners(bean);
				
			} catch (Exception e) {
				return;
			}
		}));
	}
	
	/**
	 * 绑定数据
	 * @param contact
	 */
	private void bindContact(ContactBean contact) {
		
		//请求数据显示可不可见，不可见显示查看联系方式按钮
		if (contact.isContactVisible()) {
			// Visible details show the mobile and email and hide the row with the look button.
			contactInfoYesLayout.setVisibility(View.VISIBLE);
			contactInfoNoLayout.setVisibility(View.GONE);
			lookLayout.setVisibility(View.GONE);
			mobileText.setText(contact.getMobile());
			emailText.setText(contact.getEmail());
		}else {
			// Hidden details show the placeholder row and the look button; taps on that button go
			// through the status checks in bindListeners.
			contactInfoYesLayout.setVisibility(View.GONE);
			contactInfoNoLayout.setVisibility(View.VISIBLE);
			lookLayout.setVisibility(View.VISIBLE);
		}
		
		//　联系人控件
		contactsView.setData(contact);
		//这是自我评价布局默认隐藏 数据不为空的时候再显示和赋值
		if (!TextUtils.isEmpty(contact.getSelfAssessment()) && !contact.getSelfAssessment().equals("null") && !contact.getSelfAssessment().equals("")) {
			// The section appears only when the text is non-empty and is not the literal "null",
			// which optString returns for a JSON null. Otherwise both the text and its layout are
			// hidden.
			selfAssessmentLayout.setVisibility(View.VISIBLE);
			selfAssessmentText.setVisibility(View.VISIBLE);
			selfAssessmentText.setText(contact.getSelfAssessment());
		} else {
			//如果没数据    选择隐藏
			selfAssessmentText.setVisibility(View.GONE);
			selfAssessmentLayout.setVisibility(View.GONE);
		}
		
		//公司
		if (!TextUtils.isEmpty(contact.getCompanyName()) && !contact.getCompanyName().equals("null")&& !contact.getCompanyName().equals("")) {
			companyText.setText(contact.getCompanyName());
		}else {
			// An empty or "null" company name falls back to the bean's default company text.
			companyText.setText(contact.getDefaultCompany());
		}
		
		//地址
		if (!TextUtils.isEmpty(contact.getLocationName()) && !contact.getLocationName().equals("null")) {
			// Location and name have no else branch, so an empty or "null" value leaves whatever
			// the view already shows.
			locationText.setText(contact.getLocationName());
		}
		
		//用户名字
		if (!TextUtils.isEmpty(contact.getName()) && !contact.getName().equals("null")) {
			nameText.setText(contact.getName());
		}
		
		//职位
		if (!TextUtils.isEmpty(contact.getTitle()) && !contact.getTitle().equals("null")&& !contact.getTitle().equals("")) {
			positionText.setText(contact.getTitle());
		}else {
			// An empty or "null" title falls back to the position title. loadCount fills both from
			// last_title.
			positionText.setText(contact.getPositionTitle());
		}
		
		//头像
		final String photo = contact.getHeadUrl();
		headIcon.setTag(photo);
		if (contact.getHeadUrl() == null || contact.getHeadUrl().equals("")) {
			headIcon.setImageResource(R.drawable.nohead);
		} else {
			Drawable drawable = imageLoader.loadDrawable(headIcon, contact.getHeadUrl(), 0, new ImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(android.graphics.Bitmap data, ImageView view) {
					if (photo == null)
						return;
					Drawable drawable = imageLoader.loadDrawable(headIcon, photo, 0, null);
					if (drawable == null) {
						headIcon.setImageResource(R.drawable.pic_nell);
					} else {
						headIcon.setImageDrawable(drawable);
					}
				}
			});

			if (drawable == null) {
				headIcon.setImageResource(R.drawable.pic_nell);
			} else {
				headIcon.setImageDrawable(drawable);
			}
		}
		
		// 加载关注数目　粉丝数目　评价数目
		final String attentionCount = contact.getAttentionCount();
		final String fansCount = contact.getFansCount();
		final String commentsCount = contact.getCommentCount();
		
		// Each count shows as the number followed by "人", or as a fixed message when it is empty
		// or "0". For example, "12" becomes "12人" and "0" becomes "还没有评价".
		if (!TextUtils.isEmpty(commentsCount) && !commentsCount.equals("0")) {
			commentsCountText.setText(commentsCount + "人");
		} else {
			commentsCountText.setText("还没有评价");
		}
		
		if (!TextUtils.isEmpty(attentionCount) && !attentionCount.equals("0")) {
			attentionCountText.setText(attentionCount + "人");
		} else {
			attentionCountText.setText("还没有关注");
		}
		
		if (!TextUtils.isEmpty(fansCount) && !fansCount.equals("0")) {
			fansCountText.setText(fansCount + "人");
		} else {
			 fansCountText.setText("还没有粉丝");
		}		
	}
	
	/**
	 * 绑定监听器，按钮跳转监听，头像等等
	 * @param contact
	 */
	private void bindListeners(ContactBean contact) {
		//注册titleBar的监听
		titleBar.setLeftBtnClickEvent(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) {
				// Going back turns a trigger_id of 7 into 6 before finishing; other values stay as
				// they are.
				if (AppCache.getInstance().get("trigger_id").equals(7)) {
					AppCache.getInstance().put("trigger_id", 6);
				}
				WAL_Contacts_Detail.this.finish();
			}
		});
		
		//显示可见联系方式的布局的监听
		contactInfoNoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the hidden-details row offers the upgrade only while the contact's
				// details are hidden; when they are visible the tap does nothing.
				if (!contact.isContactVisible()) {
					showUpgradeDialog();
				}
			}
		});
		
		//查看按钮
		lookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// trigger_id picks the path. 6 prompts for an upgrade. 7 or 8 runs the index-6
				// check and then resets to 6. Any other value runs the index-1 check.
				if (AppCache.getInstance().get("trigger_id").equals(6)) {
					showUpgradeDialog();
				} else if (AppCache.getInstance().get("trigger_id").equals(7) || AppCache.getInstance().get("trigger_id").equals(8)) {
					// The flags and the label are set before the check so that the later upgrade
					// reply can see them.
					submitFirst = true;
					submitSecond = true;
					submitThird = true;
					tempString = "联系方式提交成功";
					submitStatus(6, 1);
					// The value drops to 6 as soon as the request is sent, before any reply
					// arrives, so the next tap on any guarded button opens the upgrade dialog
					// directly.
					AppCache.getInstance().put("trigger_id", 6);
				} else {
					submitFirst = true;
					submitSecond = true;
					submitThird = true;
					tempString = "联系方式提交成功";
					submitStatus(1, 1);
				}
			}
		});
		
		//关注监听 
		if (contact.getFollowStatus() == 0) {
			// When trigger_id is not 6, 7 or 8, the follow request goes out directly, with no
			// status check.
			attentionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (AppCache.getInstance().get("trigger_id").equals(6)) {
						showUpgradeDialog();
					} else if (AppCache.getInstance().get("trigger_id").equals(7) || AppCache.getInstance().get("trigger_id").equals(8)) {
						submitFirst = true;
						submitSecond = true;
						submitThird = true;
						tempString = "关注后查看联系方式";
						submitStatus(6, 1);
						AppCache.getInstance().put("trigger_id", 6);
					} else {
						requestFollow(contact);
					}
				}
			});
		}
		
		//关注按钮监听
		attentionLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppCache.getInstance().get("trigger_id").equals(6)) {
					showUpgradeDialog();
				} else if (AppCache.getInstance().get("trigger_id").equals(7) || AppCache.getInstance().get("trigger_id").equals(8)) {
					submitFirst = true;
					submitSecond = true;
					submitThird = true;
					tempString = "关注后查看联系方式";
					submitStatus(6, 1);
					AppCache.getInstance().put("trigger_id", 6);
				} else {
					// When trigger_id is not 6, 7 or 8, this sets trigger_id to 6, caches the
					// contact's id as "uid" and opens the attention list with the "contactBean"
					// cache entry as its data. The fans and comment layouts below do the same with
					// their own screens.
					AppCache.getInstance().put("trigger_id", 6);
					AppCache.getInstance().put("uid", contact.getUserId());
					ActivityNavigator.getInstance().startWithData(WAL_Bole_Attention.class, AppCache.getInstance().get("contactBean"));
				}
			}
		});
		//粉丝按钮监听
		fansLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppCache.getInstance().get("trigger_id").equals(6)) {
					showUpgradeDialog();
				} else if (AppCache.getInstance().get("trigger_id").equals(7) || AppCache.getInstance().get("trigger_id").equals(8)) {
					submitFirst = true;
					submitSecond = true;
					submitThird = true;
					tempString = "关注后查看联系方式";
					submitStatus(6, 1);
					AppCache.getInstance().put("trigger_id", 6);
				} else {
					AppCache.getInstance().put("trigger_id", 6);
					AppCache.getInstance().put("uid", contact.getUserId());
					ActivityNavigator.getInstance().startWithData(WAL_Bole_Fans.class, AppCache.getInstance().get("contactBean"));
				}
			}
		});
		//点评按钮监听
		commentsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AppCache.getInstance().get("trigger_id").equals(6)) {
					showUpgradeDialog();
				} else if (AppCache.getInstance().get("trigger_id").equals(7) || AppCache.getInstance().get("trigger_id").equals(8)) {
					submitFirst = true;
					submitSecond = true;
					submitThird = true;
					tempString = "关注后查看联系方式";
					submitStatus(6, 1);
					AppCache.getInstance().put("trigger_id", 6);
				} else {
					AppCache.getInstance().put("trigger_id", 6);
					AppCache.getInstance().put("uid", contact.getUserId());
					ActivityNavigator.getInstance().startWithData(WAL_Bole_Comment.class, AppCache.getInstance().get("contactBean"));
				}
			}
		});
		//评价监听
		evaluateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppCache.getInstance().get("trigger_id").equals(6)) {
					showUpgradeDialog();
				} else if (AppCache.getInstance().get("trigger_id").equals(7) || AppCache.getInstance().get("trigger_id").equals(8)) {
					submitFirst = true;
					submitSecond = true;
					submitThird = true;
					tempString = "关注后查看联系方式";
					submitStatus(6, 1);
					AppCache.getInstance().put("trigger_id", 6);
				} else {
					// Index 2 opens the evaluation screen once the status reply is "1"; otherwise
					// the update dialog appears.
					submitFirst = true;
					submitSecond = true;
					submitThird = true;
					tempString = "关注后查看联系方式";
					submitStatus(2, 1);
				}
			}
		});	
		
		letterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppCache.getInstance().get("trigger_id").equals(6)) {
					showUpgradeDialog();
				} else if (AppCache.getInstance().get("trigger_id").equals(7) || AppCache.getInstance().get("trigger_id").equals(8)) {
					submitFirst = true;
					submitSecond = true;
					submitThird = true;
					tempString = "关注后查看联系方式";
					submitStatus(6, 1);
					AppCache.getInstance().put("trigger_id", 6);
				} else {	//不是伯乐，走这里
					// Index 3 opens a chat with this contact once the status reply is "1".
					submitFirst = true;
					submitSecond = true;
					submitThird = true;
					tempString = "关注后查看联系方式";
					submitStatus(3, 1);
				}
			}
		});
	}
	
	/**
	 * A reply of "1" shows a toast, sets the bean's follow status to 2 and restyles the button. An
	 * empty or other reply leaves them unchanged. The loading dialog is dismissed after every
	 * reply.
	 */
	final void requestFollow(final ContactBean contactBean)
	{
		AttentionApi.getInstance().follow(contactBean.getUserId(), new HttpFutureCallBack(null, (String message) -> {
			if (!TextUtils.isEmpty(message) && message.equals("1")) {
				ToastHelper.show(WAL_Contacts_Detail.this, "关注成功", 2000);
				contactBean.setFollowStatus(2);
				updateAttentionButton(contactBean);
			}
			dismissLoading();
		}));
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		// Must run after contact is assigned, because the title bar shows the contact's name.
		titleBar = (CommonTitleBar) findViewById(R.id.wal_contacts_detail_filter_bar);
		imageLoader = new ImageLoader(this);
		titleBar.setRightBtnVisiblity(false);
		titleBar.setBarTitle(contact.getName());

		hiddenLayout = (LinearLayout)findViewById(R.id.resume_view_basic_info_selfassessment_view);
		hiddenLayout.setVisibility(View.GONE);
		contactsView = (ContactsView)findViewById(R.id.wal_contact_detail_showview);
		
		attentionLayout = (RelativeLayout)findViewById(R.id.wal_contact_detail_bole_attention_layout);
		fansLayout = (RelativeLayout)findViewById(R.id.wal_contact_detail_bole_fans_layout);
		commentsLayout = (RelativeLayout)findViewById(R.id.wal_contact_detail_bole_comments_layout);
	
		//显示联系方式的布局
		contactInfoNoLayout = (LinearLayout)findViewById(R.id.wal_contact_detail_contact_information_no);
		contactInfoYesLayout = (LinearLayout)findViewById(R.id.wal_contact_detail_contact_information_yes);
		letterButton = (Button) findViewById(R.id.contacts_detail_letter);
		evaluateButton = (Button) findViewById(R.id.contacts_detail_evaluate);
		attentionButton = (Button) findViewById(R.id.contacts_detail_attention);
		
		headIcon = (ImageView) findViewById(R.id.wal_contact_detail_head_icon);

		selfAssessmentText = (TextView)findViewById(R.id.contacts_detail_selfassessment);
		
		companyText = (TextView)findViewById(R.id.wal_contact_detail_company);
		locationText = (TextView)findViewById(R.id.wal_contact_detail_location);
		nameText = (TextView)findViewById(R.id.wal_contact_detail_name);
		positionText = (TextView)findViewById(R.id.wal_contact_detail_position);
	
		mobileText = (TextView) findViewById(R.id.contacts_user_mobile_text_view);
		emailText = (TextView) findViewById(R.id.contacts_user_email_text_view);
		lookButton = (Button) findViewById(R.id.contacts_detail_look);
		lookLayout = (LinearLayout)findViewById(R.id.contacts_look_layout);
		
		selfAssessmentLayout = (LinearLayout)findViewById(R.id.contacts_detail_selfassessment_layout);
		attentionCountText = (TextView)findViewById(R.id.wal_contact_detail_bole_attention_count);
		fansCountText = (TextView)findViewById(R.id.wal_contact_detail_bole_fans_count);
		commentsCountText = (TextView)findViewById(R.id.wal_contact_detail_bole_comments_count);
	}

	 @Override
	 protected void onCreated(Bundle savedInstanceState)
	 {
		 super.onCreated(savedInstanceState);
		 setContentView(R.layout.wal_contacts_detail);
		 // The contact comes from the "evaluate" cache entry, which list screens such as
		 // WAL_Inserseted fill before starting this one. A missing entry shows only a retry toast:
		 // no views are looked up and no listeners are bound.
		 contact = (ContactBean)AppCache.getInstance().get("evaluate");
		 if (contact != null) {
			 this.initViews();
			 this.bindListeners(contact);
			 this.bindContact(contact);
			 updateAttentionButton(contact);
		 }else {
			 ToastHelper.show(this, "请重试", 2000);
		 }
	 }
	 
	private int tempInt = 0;
	ResumeData userInfo = null;
	/**
	 * Sends an upgrade request for the contact's user id. A null reply returns at once and skips
	 * the rebind and the dismissal. Otherwise, if all three submit flags are set, it clears them
	 * and sets addCheckedFirst for either known label. It then rebinds the same bean and dismisses
	 * loading.
	 */
	private void requestIdentityUpgrade() {
		UpgradeApi.getInstance().requestUpgrade(contact.getUserId(), new HttpFutureCallBack(null, (String message) -> {
			if (message == null) {
				tempInt = 0;
				return;
			}
			if (submitFirst && submitSecond && submitThird) {
				tempInt = 0;
				submitFirst = false;
				submitSecond = false;
				submitThird = false;
				
				if (tempString.equals("联系方式提交成功")) {
					addCheckedFirst = true;
				} else if (tempString.equals("关注后查看联系方式")) {
					addCheckedFirst = true;
				}
			}  
			bindContact(contact);
			dismissLoading();
		}));
	}
	
	/**
	 * Closes any loading dialog first. Confirming sets addCheckedSecond and sends the upgrade
	 * request. Declining only closes the dialog, because its listener is null.
	 */
	final void showUpgradeDialog()
	{
		dismissLoading();
		ConfirmDialog d = new ConfirmDialog(this);
		d.setTitle("身份升级");
		d.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				addCheckedSecond = true;
				requestIdentityUpgrade();
			}
		});
		d.setNegativeButton("暂不升级", null);
		d.setMessage("联系方式只对伯乐可见，是否升级为伯乐？");
		d.show();
	}
	
	/**
	 * Shown when a status check fails, except for indices 1 to 3 with status 0. Confirming opens
	 * WAL_MyResumeEdit.
	 */
	final void showUpdateDialog()
	{
		dismissLoading();
		ConfirmDialog d = new ConfirmDialog(this);
		d.setTitle("提示");
		d.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				WAL_Contacts_Detail.this.startActivity(new Intent(WAL_Contacts_Detail.this,WAL_MyResumeEdit.class));
			}
		});
		d.setNegativeButton("暂不更新", null);
		d.setMessage("您的招聘档案还未审核通过，是否更新并提交招聘档案？");
		d.show();
	}
	
	// 档案信息不完整时的提示
	private void showCompleteDialog() {
		// Same flow as showUpdateDialog with profile-completion text. handleAction picks it for
		// indices 1 to 3 with status 0.
		dismissLoading();
		ConfirmDialog d = new ConfirmDialog(this);
		d.setTitle("提示");
		d.setPositiveButton("立即完善", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				WAL_Contacts_Detail.this.startActivity(new Intent(WAL_Contacts_Detail.this, WAL_MyResumeEdit.class));
			}
		});
		d.setNegativeButton("暂不完善", null);
		d.setMessage("您的求职档案还不完善，请先完善求职档案");
		d.show();
	}
	
	/**
	 * Passes two values to the evaluation screen through the cache: the name as nameText currently
	 * shows it, rather than the bean's field, and the contact's id.
	 */
	private void openEvaluate() {
		dismissLoading();
		String bolename = nameText.getText().toString();
		AppCache.getInstance().put("bolename", bolename);
		AppCache.getInstance().put("uid", contact.getUserId());
		ActivityNavigator.getInstance().start(WAL_Bole_Evaluate.class);
	}
	
	/**
	 * The chat screen finds its peer through the "chat" cache entry, a new ChatSession that holds
	 * only this contact's id.
	 */
	private void openChat() {
		dismissLoading();
		ChatSession roomBean = new ChatSession();
		roomBean.setPeerId(contact.getUserId());
		AppCache.getInstance().put("chat", roomBean);
		ActivityNavigator.getInstance().start(WAL_PrivateConservationActivity.class);
	}
	 
	 
	 /**
	  * Held so that dismissLoading can close it. dismissLoading checks for null and clears the
	  * field, so calling it again does nothing.
	  */
	 private LoadingDialog loadingDialog = null;
	 
	 final void showLoading() {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
		}

		final void dismissLoading() {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
	/**
	 * Assigned in onCreated and read later by initViews, the upgrade request, and the evaluation
	 * and chat launches.
	 */
	private ContactBean contact = null;
}
